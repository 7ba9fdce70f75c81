/*
 * Runs one order through CasgameInterface for a price given in yuan and turns the answer into
 * SDKControler's success or failure callback. The answer handler is bound to the main looper, so
 * it is handled on the UI thread whichever thread run() is called on.
 */
package com.SyriTo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.gu.game.sdk.CasgameInterface;

class SDK_LCCPAOrder implements Runnable {
	private final Activity activity;
	private final String payCode;
	private final float mylocalprice;
	private final int CMCC_CU_CT;

	SDK_LCCPAOrder(Activity activity, String payCode, float mylocalprice,
			int CMCC_CU_CT) {
		this.activity = activity;
		this.payCode = payCode;
		this.mylocalprice = mylocalprice;
		this.CMCC_CU_CT = CMCC_CU_CT;
	}

	public void run() {
		// 元换回分
		int price = Math.round(this.mylocalprice * 100);
		Log.e("liny", "EgCPA order payCode=" + this.payCode + ",price=" + price
				+ ",type=" + this.CMCC_CU_CT);
		CasgameInterface.order(this.activity, price, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only what 1 counts as paid; every other answer is reported as a failure.
				if (msg.what == 1) {
					SDKControler.buySuccess();
				} else {
					SDKControler.buyFailed();
				}
			}
		}, null);
	}
}
