// Stand-in for China Unicom's billing SDK (a billing service, not rebuilt here). It answers
// unpaid (2) unless a test's own call to setPayResult says otherwise.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	private static final Utils instance = new Utils();
	private static int payResult = 2;

	public static Utils getInstances() {
		return instance;
	}

	public static void setPayResult(int flag) {
		payResult = flag;
	}

	public void pay(Context context, final String paycode, final UnipayPayResultListener listener) {
		Log.i("Utils", "pay " + paycode);
		final int flag = payResult;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.PayResult(paycode, flag, 0, flag == 1 ? "" : "unpaid");
			}
		});
	}
}
