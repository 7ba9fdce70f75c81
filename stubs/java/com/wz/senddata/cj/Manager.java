// Stand-in for the game server's client SDK (the game's server is not rebuilt here): each answer
// is worked out here from the request, in the JSON form that the server gives.
package com.wz.senddata.cj;

import android.content.Context;

import java.util.Random;

public class Manager {
	private static final Random random = new Random();

	/** Draws a prize: level 0 (none) to 3; result 1 when a prize is won. */
	public static void sendLotteryRequest(Context context, String userId, ResultInterface callback) {
		int level = random.nextInt(4);
		callback.result("[{\"result\":" + (level > 0 ? 1 : 0) + "},{\"level\":" + level + "}]");
	}

	/** result 1 when every number given is a mobile number, else 0. */
	public static void sendContactInfoRequest(Context context, String userId, String phones,
			ResultInterface callback) {
		boolean valid = phones != null && phones.matches("1\\d{10}([,; ]+1\\d{10})*");
		callback.result("[{\"result\":" + (valid ? 1 : 0) + "}]");
	}

	/**
	 * No request (null answer) for an empty code, an error text for a malformed one, else the
	 * id of the gift that the code stands for, 1 to 10.
	 */
	public static void sendRedeemcodeRequest(Context context, String code, ResultInterface callback) {
		if (code == null || code.trim().isEmpty()) {
			callback.result(null);
		} else if (!code.matches("[A-Za-z0-9]{4,16}")) {
			callback.result("invalid code");
		} else {
			int codeID = (code.toUpperCase().hashCode() & 0x7fffffff) % 10 + 1;
			callback.result("[{\"codeID\":" + codeID + "}]");
		}
	}
}
