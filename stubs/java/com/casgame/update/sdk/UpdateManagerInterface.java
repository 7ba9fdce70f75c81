// Stand-in for the update service's SDK (a server that can't be had here): it finds no update.
package com.casgame.update.sdk;

import android.app.Activity;
import android.util.Log;

public class UpdateManagerInterface {
	public static void checkAppUpdate(Activity activity) {
		Log.i("UpdateManager", "checkAppUpdate " + activity.getPackageName() + ": no update");
	}
}
