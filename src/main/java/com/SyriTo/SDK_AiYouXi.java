package com.SyriTo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.LCSDK.TelephoneUtils;
import com.gu.game.sdk.CasgameInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Payments for provider type 3 through CasgameInterface.order, with a spinner and a 60 second
 * timeout.
 */
public class SDK_AiYouXi {
	public final static String TAG = "*** SDK_AiYouXi";
	/**
	 * Starts at 1, and onCreate can only lower it to 0. Nothing shown sets it back, so a device
	 * whose provider type was not 3 at start fails every order here.
	 */
	public static int isAiYouXi = 1;//是否可以计爱游戏的开关
	public static ProgressDialog loadingDialog = null;
	/**
	 * Maps a paycode to the amount passed to CasgameInterface.order. The keys match the paycodes
	 * that pay_LC routes here.
	 */
	public static Map<String, Integer> prices=new HashMap<String, Integer>(){{
		put("001",1600);put("002",800);put("003",1800);put("004",2000);put("005",2001);
		put("006",2002);put("007",10);put("008",801);put("009",1500);put("010",1801);
		put("011",2003);put("012",600);put("013",1601);put("014",2004);put("015",200);
	}};
	public static void onCreate(Activity actInstance) {
		Log.i("", "apple-初始化3");
		int type = TelephoneUtils.getProvidersType(actInstance);
		if (type!= 3) {
			isAiYouXi=0;
			Log.i("", "apple-isAiYouXi="+isAiYouXi+"-不初始化");
		}
	}
	public static void order(final Activity actInstance, final String paycode) {
		Log.i("", "apple-执行3");
		Log.i("", "apple-isAiYouXi="+isAiYouXi);
		if(isAiYouXi==0){//没初始化
			actInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SDKControler.buyFailed();// 翻译支付失败的返回
					Toast.makeText(actInstance,"支付失败，请重启游戏！",Toast.LENGTH_SHORT).show();
					SDKControler.TongJi(60);
				}
			});
		}else{
			actInstance.runOnUiThread(new Runnable() {
				public void run() {
					final ProgressDialog dialog = loadingDialog = new ProgressDialog(actInstance);
					loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					loadingDialog.setMessage("处理中...");
					loadingDialog.setCanceledOnTouchOutside(false);
					loadingDialog.setCancelable(false);
					loadingDialog.show();
					closeDialogAfter60s(loadingDialog);//回调收不到时的超时处理
					// A main-looper Handler makes the result cases run on the UI thread, where
					// buySuccess and buyFailed show their toasts.
					CasgameInterface.order(actInstance, prices.get(paycode),new Handler(Looper.getMainLooper()){
						@Override
						public void handleMessage(Message msg) {
							closeDialog(dialog);
							switch (msg.what) {
							case -1:// 支付失败(无网络，鉴权失败，支付失败等原因导致)
								Log.i("", "apple-msg=失败 ");// 支付失败提示
								SDKControler.buyFailed();// 翻译支付失败的返回
								SDKControler.TongJi(30);// 给卡钱统计发消息
								break;
							case 1:// 支付成功(计费成功)
								Log.i("", "apple-msg=成功 ");// 支付成功提示
								SDKControler.buySuccess();// 翻译支付成功的返回
								SDKControler.TongJi(20);// 给卡钱统计发消息
								break;

							default:
								Log.i("", "apple-msg=else ");// default
								SDKControler.buyFailed();// 翻译支付失败的返回
								SDKControler.TongJi(60);// 给卡钱统计发消息
								break;
							}
						}
					}, null);
				}
			});
		}
	}
	/**单独进行计费
	 * paycode 为计费点代码
	 * */
	public static void orderSL(final Activity actInstance, String paycode) {
		// Shows the result only as a toast, with no buySuccess, buyFailed or TongJi. The timeout
		// scheduled below reports a failure through SDKControler when no answer comes.
		Log.i("", "apple-执行3-s");
		actInstance.runOnUiThread(new Runnable() {
			public void run() {
				final ProgressDialog dialog = loadingDialog = new ProgressDialog(actInstance);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setMessage("处理中...");
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.setCancelable(false);
				loadingDialog.show();
				closeDialogAfter60s(loadingDialog);//回调收不到时的超时处理
				CasgameInterface.order(actInstance, prices.get(paycode),new Handler(Looper.getMainLooper()){
					@Override
					public void handleMessage(Message msg) {
						closeDialog(dialog);
						switch (msg.what) {
						case -1:// 支付失败(无网络，鉴权失败，支付失败等原因导致)
							Log.i("", "apple-msg=失败 ");// 支付失败提示
							Toast.makeText(actInstance, "支付失败", Toast.LENGTH_SHORT).show();
							break;
						case 1:// 支付成功(计费成功)
							Log.i("", "apple-msg=成功 ");// 支付成功提示
							Toast.makeText(actInstance, "支付成功", Toast.LENGTH_SHORT).show();
							break;

						default:
							Log.i("", "apple-msg=else ");// default
							break;
						}
					}
				}, null);
			}
		});

	
	}
	/** 收到计费结果时关闭这次计费的对话框，它的超时任务随之不再处理 */
	static void closeDialog(ProgressDialog dialog){
		if(dialog.isShowing()){
			dialog.dismiss();
		}
	}
	/**
	 * One daemon Timer shared by every pending dialog in this class; it does not keep the process
	 * alive.
	 */
	static Timer timer = null;
	/** 60秒后关闭对话框并按支付失败处理 */
	public static void closeDialogAfter60s(final ProgressDialog loadingDialog){
		Log.e(TAG, "apple-Timer1");
			TimerTask task = new TimerTask() {
				public void run() {
					try{
						if(loadingDialog != null && loadingDialog.isShowing()){
							loadingDialog.dismiss();//超时的情况肯定做为支付失败的处理
							Log.e(TAG, "apple-timer-time out 超时");
							SDKControler.buyFailed();//翻译为支付失败的返回,且支付计费界面消失
							SDKControler.TongJi(30);//给卡钱统计发消息
						}
						// Ends only this task; other purchases' timeouts stay queued on the shared timer.
						cancel();
					}catch(Throwable e){
						Log.e(TAG, "apple-timer异常-e="+e);
					}
				}
			};// 创建定时任务
			Log.e(TAG, "apple-timer 1min later task:" + task.toString());
			if (timer == null){
				timer = new Timer(true);
				Log.e(TAG, "apple-initiation timer");
			}
			// 60000 ms = 60 s, run once.
			timer.schedule(task, 60000);// 在延迟后执行，只执行一次
		Log.e(TAG, "apple-Timer3");
	}
}
