/*
 * Starts one purchase through the dcLoader Utils pay call, looking the game's pay code up in
 * SDK_WoShangDian.WoSDPayCodes for the code the store is given. The loading dialog is handed to
 * the callback so the answer can close it.
 */
package com.SyriTo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.unicom.dcLoader.Utils;

class SDK_WoShangDianPay implements Runnable {
	private final Activity activity;
	private final String paycode;
	private final ProgressDialog loadingDialog;

	SDK_WoShangDianPay(Activity activity, String paycode,
			ProgressDialog loadingDialog) {
		this.activity = activity;
		this.paycode = paycode;
		this.loadingDialog = loadingDialog;
	}

	public void run() {
		Log.i(SDK_WoShangDian.TAG, "apple-2-pay-paycode=" + paycode);
		Utils.getInstances().pay(this.activity,
				SDK_WoShangDian.WoSDPayCodes.get(this.paycode),
				new SDK_WoShangDianPayCallback(this, this.loadingDialog));
	}
}
