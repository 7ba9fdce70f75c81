// Stand-in for the billing partner's settings helper (outside code, not to be had here).
package com.LCSDK;

import android.content.Context;
import android.preference.PreferenceManager;

public class Ed_Shared {
	public static void init(Context context, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("Ed_Shared", value).apply();
	}
}
