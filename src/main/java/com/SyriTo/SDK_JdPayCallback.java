package com.SyriTo;

import android.app.ProgressDialog;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

/**
 * Result handler for SDK_Jd.order. It dismisses the dialog and cancels SDK_Jd.timer before
 * reporting, so the 60 second timeout does not report a second failure.
 */
class SDK_JdPayCallback implements GameInterface.IPayCallback{//基地支付回调
	private final ProgressDialog loadingDialog;

	SDK_JdPayCallback(ProgressDialog progressdialog) {
		loadingDialog = progressdialog;
	}

	public void onResult(int resultCode, String billingIndex,Object arg) {//billingIndex計費代碼 arg計費額度
		Log.i("", "apple-1-resultCode=" + resultCode +"，billingIndex=" + billingIndex +"，arg=" + arg);
		if(loadingDialog != null || loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		if(SDK_Jd.timer != null){
			SDK_Jd.timer.cancel();//销毁timer
			SDK_Jd.timer = null;
		}
		// Code 1 reports 20; 2 reports 30; 3, a user cancel, reports 40; anything else reports 30.
		// Every result other than 1 calls buyFailed.
		if (resultCode==1) {
			Log.i("", "apple-1道具下发成功="+String.valueOf(SDK_LC.CU_prices.get(SDKControler.lcPayCode)));//道具下发成功
			SDKControler.buySuccess();//翻译支付成功的返回
			SDKControler.TongJi(20);//给卡钱统计发消息
		} else if (resultCode==2) {
			Log.i("", "apple-1道具下发失败");
			SDKControler.buyFailed();//翻译支付失败的返回
			SDKControler.TongJi(30);//给卡钱统计发消息
		} else if (resultCode==3) {
			Log.i("", "apple-1取消");
			SDKControler.buyFailed();//翻译支付失败的返回
			SDKControler.TongJi(40);//给卡钱统计发消息
		} else {
			Log.i("", "apple-1-else");
			SDKControler.buyFailed();//翻译支付失败的返回
			SDKControler.TongJi(30);//给卡钱统计发消息
		}
	}
}
