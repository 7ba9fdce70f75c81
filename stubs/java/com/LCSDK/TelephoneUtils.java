// Stand-in for the billing partner's phone helper (outside code, not to be had here).
package com.LCSDK;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class TelephoneUtils {
	private static TelephonyManager tm(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 anything else, from the SIM's operator code. */
	public static int getProvidersType(Context context) {
		String op = tm(context).getSimOperator();
		if (op == null) {
			return 0;
		}
		switch (op) {
		case "46000": case "46002": case "46007": case "46020":
			return 1;
		case "46001": case "46006":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	public static boolean getSimUsable(Context context) {
		return tm(context).getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** An order parameter, new for each billing. */
	public static String getCpparam(Context context) {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
	}
}
