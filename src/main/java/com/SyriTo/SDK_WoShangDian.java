/*
 * Starts a billing flow for one pay code. order can show a non-cancellable spinner and arms a
 * 60-second timeout on a shared daemon Timer. It then posts SDK_WoShangDianPay on the UI thread
 * with the same dialog. If the dialog is still showing when the timer fires, the purchase is
 * reported as failed. init only sets the isWoInit flag.
 */
package com.SyriTo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.LCSDK.TelephoneUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SDK_WoShangDian {
	public static final String TAG = "*** SDK_WoShangDian";
	public static int isWoInit = 0;

	/**
	 * Every pay code maps to itself.
	 */
	static Map<String, String> WoSDPayCodes = new HashMap<String, String>() {
		{
			put("001", "001");
			put("002", "002");
			put("003", "003");
			put("004", "004");
			put("005", "005");
			put("006", "006");
			put("007", "007");
			put("008", "008");

			put("009", "009");
			put("010", "010");
			put("011", "011");
			put("012", "012");
			put("013", "013");
			put("014", "014");
			put("015", "015");
		}
	};

	public static void init(Activity activity) {
		Log.i(TAG, "apple-初始化2--开始");
		// The flag is set at most once, and only when getProvidersType returns 2.
		if (TelephoneUtils.getProvidersType(activity) == 2
				&& isWoInit != 1) {
			isWoInit = 1;// 是否进行wo初始化
			Log.i(TAG, "apple-初始化2--结束");
		} else {
			Log.i(TAG, "apple-不初始化Wo");
		}
	}

	public static void preorder(final Activity actInstance,
			final String PayCode) {

		order(actInstance, PayCode, true);
		Log.i(TAG, "apple-执行2");
	}

	public static void order(final Activity activity, final String paycode,
			boolean isLoading) {
		Log.i(TAG, "apple-进入2");
		// SDK_WoShangDianPay receives this dialog even when isLoading is false and it is not shown
		// here; in that case no timeout is armed.
		final ProgressDialog loadingDialog = new ProgressDialog(activity);
		if (isLoading) {
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog.setMessage("处理中...");
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(false);
			loadingDialog.show();

			closeDialogAfter60s(loadingDialog);
		}

		activity.runOnUiThread(new SDK_WoShangDianPay(activity, paycode,
				loadingDialog));
	}

	static Timer timer = null;

	public static void closeDialogAfter60s(final ProgressDialog loadingDialog) {
		Log.e(TAG, "apple-Timer1");
		// 60秒后关闭计费弹窗
		TimerTask task = new TimerTask() {
			public void run() {
				try {
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();

						Log.e(TAG, "apple-timer-time out 超时");
						SDKControler.buyFailed();
						SDKControler.TongJi(30);
					}

					// Cancelling the shared timer also drops any other timeout still pending on
					// it; nulling it lets the next order create a new one.
					timer.cancel();// 彻底关闭timer
					timer = null;
				} catch (Throwable th) {
					Log.e(TAG, "apple-timer异常-e=" + th);
				}
			}
		};

		Log.e(TAG, "apple-timer 1min later task:" + task.toString());
		// The timer is reused while it is non-null, and true makes its thread a daemon so it does
		// not keep the process alive.
		if (timer == null) {
			// daemon 守护程序：
			/*
			 * Boolean 值，指示定时器线程是否作为守护线程运行。
			 * 如果定时器需要独立于应用程序终止的事件安排无限循环（"守护程序"），
			 * 则为 true；否则为 false。
			 */
			timer = new Timer(true);
			Log.e(TAG, "apple-initiation timer");
		}
		// 1000(=1s) * 60
		timer.schedule(task, 1000 * 60);
		Log.e(TAG, "apple-Timer3");
	}

}
