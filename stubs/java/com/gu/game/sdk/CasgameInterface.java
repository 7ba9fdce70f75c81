// Stand-in for China Telecom's game billing SDK (a billing service, not rebuilt here). It answers
// unpaid unless a test's own call to setPaid says otherwise.
package com.gu.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CasgameInterface {
	private static final String TAG = "CasgameInterface";
	private static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity, boolean showLogo) {
		Log.i(TAG, "init");
	}

	public static void payReg(Activity activity, HashMap<String, String> params) {
		Log.i(TAG, "payReg");
	}

	public static void setIsFilterSMS(Context context, boolean filter) {
		Log.i(TAG, "setIsFilterSMS " + filter);
	}

	/** Answers on the handler: what 1 paid, -1 not paid. */
	public static void order(Activity activity, int price, Handler handler, Map<String, String> params) {
		Log.i(TAG, "order price=" + price);
		handler.sendEmptyMessage(paid ? 1 : -1);
	}

	/** Answers on the handler: what 0 paid, 1 not paid. */
	public static void orderView(Activity activity, String name, int price, String appName, String company,
			String phone, Handler handler, int a, int b, int c, int d, int e, int f) {
		Log.i(TAG, "orderView " + name + " price=" + price);
		handler.sendEmptyMessage(paid ? 0 : 1);
	}
}
