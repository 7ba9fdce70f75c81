// Stand-in for the game server's client SDK (the game's server is not rebuilt here).
package com.wz.senddata.cj;

public interface ResultInterface {
	void result(String answer);
}
