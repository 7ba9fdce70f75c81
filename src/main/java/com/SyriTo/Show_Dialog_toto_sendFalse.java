/*
 * Shows an alert that a purchase request could not be sent. The alert cannot be dismissed by back
 * or outside touch, so the failure is reported through SDKControler.buyFailed only when the player
 * presses its one button.
 */
package com.SyriTo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**购买请求未能发送时的提示*/
public class Show_Dialog_toto_sendFalse {
	public static void showDialog(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("购买请求未能发送，请检查网络后重试！")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						SDKControler.buyFailed();
					}
				}).show();
	}
}
