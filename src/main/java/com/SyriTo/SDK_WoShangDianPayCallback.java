/*
 * Turns the store's pay answer into SDKControler's success or failure plus a stats figure. Flag 1
 * reports success with TongJi(20), flag 3 reports failure with 40, and flag 2 or any other flag
 * reports failure with 30. Before reporting, it closes the loading dialog and stops
 * SDK_WoShangDian's shared timer.
 */
package com.SyriTo;

import android.app.ProgressDialog;
import android.util.Log;

import com.unicom.dcLoader.Utils;

class SDK_WoShangDianPayCallback implements Utils.UnipayPayResultListener {
	final SDK_WoShangDianPay outer;
	private final ProgressDialog loadingDialog;

	SDK_WoShangDianPayCallback(SDK_WoShangDianPay outer,
			ProgressDialog loadingDialog) {
    this.outer = outer;
    this.loadingDialog = loadingDialog;
  }

	/**
	 * 支付结果回调 flag :支付状态 1 成功 2 失败 3 取消
	 */

	public void PayResult(String paycode, int flag, int flag2, String error) {
		Log.e("*** SDK_WoShangDian", "apple-2-pay callback-计费回调");

		// The isShowing check lets an answer arrive when the dialog is already closed, or was
		// never given, without calling dismiss.
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}

		// The timer is static and shared. Nulling it after cancel makes this null check skip it on
		// any later answer.
		if (SDK_WoShangDian.timer != null) {
			SDK_WoShangDian.timer.cancel();
			SDK_WoShangDian.timer = null;
		}

		Log.e(SDK_WoShangDian.TAG, "apple-paycode:" + paycode);
		Log.e(SDK_WoShangDian.TAG, "apple-flag:" + flag);
		Log.e(SDK_WoShangDian.TAG, "apple-flag2:" + flag2);
		Log.e(SDK_WoShangDian.TAG, "apple-error:" + error);
		switch (flag) {
		case 1:
			SDKControler.buySuccess();
			SDKControler.TongJi(20);
			Log.i(SDK_WoShangDian.TAG, "apple-2" + "获取成功");
			break;

		case 3:
			SDKControler.buyFailed();
			SDKControler.TongJi(40);
			Log.i(SDK_WoShangDian.TAG, "apple-2" + "取消");
			break;

		case 2:
			SDKControler.buyFailed();
			SDKControler.TongJi(30);
			Log.i(SDK_WoShangDian.TAG, "apple-2" + "获取失败-error=" + error);
			break;

		default:
			SDKControler.buyFailed();
			SDKControler.TongJi(30);
			Log.i(SDK_WoShangDian.TAG, "apple-2" + "default-error=" + error);
			break;
		}
		return;
	}
}
