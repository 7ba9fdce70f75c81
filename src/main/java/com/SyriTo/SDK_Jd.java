package com.SyriTo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.LCSDK.MyProgressDialog;
import com.LCSDK.ParamTool;
import com.LCSDK.TelephoneUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**基地计费*/
public class SDK_Jd {
	public final static String TAG = "*** SDK_Jd";
	/**基地计费点*/
	public static Map<String, String> mmJiDiPayCodes = new HashMap<String, String>() {
		{
			put("001", "001");put("002", "002");put("003", "003");put("004", "004");put("005", "005");
			put("006", "006");put("007", "007");put("008", "008");put("009", "009");put("010", "010");
			put("011", "011");put("012", "012");put("013", "013");put("014", "014");put("015", "015");
		}
	};
	/**计费点*/
	public static Map<String,String> JiDiPayCodes1 = new HashMap<String, String>(){
		{
			put("001", "001");put("002", "002");put("003", "003");put("004", "004");put("005", "005");
			put("006", "006");put("007", "007");put("008", "008");put("009", "009");put("010", "010");
			put("011", "011");put("012", "012");put("013", "013");put("014", "014");put("015", "015");
		}
	};
	/**
	 * Init errors are caught so start-up goes on; a failed init shows up only when billing is
	 * attempted.
	 */
	public static void onCreate(Activity activity) {
		Log.i("", "apple-初始化1");
		try{
			GameInterface.initializeApp(activity);
		}catch(Throwable e){
			Log.i("", "apple-1-init异常Throwable="+e);
		}
	}
	/**
	 * Builds and shows dialogs directly, so it must be called on the UI thread; pay_LC calls it
	 * from inside runOnUiThread.
	 */
	public static void order(final Activity activity, final String orderIndex) {
	Log.i("", "apple-执行1");
	if(ServiceControler.h1==0){
			MyProgressDialog dialog = new MyProgressDialog(activity);
			try {
				ParamTool.e(dialog);//美化借用类1
			} catch (Throwable e) {
				e.printStackTrace();
				Log.i("", "apple-Throwable="+e.getStackTrace());
			}
	}
	// Final so the pay callback and the timeout task can both capture it.
	final ProgressDialog loadingDialog = new ProgressDialog(activity);//需要final
	loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	loadingDialog.setMessage("处理中...");
	loadingDialog.setCanceledOnTouchOutside(false);
	loadingDialog.setCancelable(false);
	loadingDialog.show();
	WindowManager.LayoutParams p = loadingDialog.getWindow().getAttributes();//获取对话框当前的参数值
	// LayoutParams width is in pixels, so the dialog is 400 px wide whatever the screen density.
	p.width = 400;//宽度固定为400
	loadingDialog.getWindow().setAttributes(p);//将属性设置给窗体
	// Started before doBilling; SDK_JdPayCallback cancels the timer when a result arrives.
	closeDialogAfter60s(loadingDialog);//回调收不到时的超时处理
	activity.runOnUiThread(new Runnable() {
	public void run(){
			GameInterface.IPayCallback  callback = new SDK_JdPayCallback(loadingDialog);
		// Build.VERSION.SDK is a string, so it is parsed here; GINGERBREAD is API 9. Below that,
		// billing runs without its own dialog and Show_Dialog_toto_sendFalse is shown instead.
		if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD){//如果sdk版本不低于9
			GameInterface.doBilling(activity, true, true, orderIndex, TelephoneUtils.getCpparam(activity), callback);
			/**参数说明：arg0是否用户手动触发 arg1是否要显示对话框 arg2指定指令代码 arg3扩展参数 arg4回调函数*/
		}else{
				GameInterface.doBilling(activity, true, false, orderIndex, TelephoneUtils.getCpparam(activity), callback);
				Show_Dialog_toto_sendFalse.showDialog(activity);//低版本时的处理
		}
	}});
	}
	public static void orderL(final Activity activity, final String orderIndex) {
		if(ServiceControler.h1==0){
			MyProgressDialog dialog = new MyProgressDialog(activity);
			try {
				ParamTool.e(dialog);//美化借用类1
			} catch (Throwable e) {
				e.printStackTrace();
				Log.i("", "apple-Throwable="+e.getStackTrace());
			}
		}
		// This dialog is never shown. It only serves as the handle that the timeout task
		// dismisses.
		final ProgressDialog loadingDialog = new ProgressDialog(activity);//需要final
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		closeDialogAfter60s(loadingDialog);//回调收不到时的超时处理
		// Reports stats only, with the same code mapping as SDK_JdPayCallback. The game gets no
		// buySuccess or buyFailed from this path except through the timeout.
		final GameInterface.IPayCallback  callback = new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex,Object arg) {//billingIndex計費代碼 arg計費額度
				if(loadingDialog != null || loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				if(timer != null){
					timer.cancel();//销毁timer
					timer = null;
				}
				if (resultCode == 1) {
					SDKControler.TongJi(20);//给卡钱统计发消息
					Log.i("", "apple-1-3-成="+String.valueOf(SDK_LC.CU_prices.get(SDKControler.lcPayCode)));//道具下发成功
				} else if (resultCode == 2) {//道具下发失败
					SDKControler.TongJi(30);//给卡钱统计发消息
					Log.i("", "apple-1-3-失");
				} else if (resultCode == 3) {//用户选择不需要购买
					SDKControler.TongJi(40);//给卡钱统计发消息
					Log.i("", "apple-1-3-取消");
				} else {
					SDKControler.TongJi(30);//给卡钱统计发消息
					Log.i("", "apple-1-3-else");
				}
			}
		};
		activity.runOnUiThread(new Runnable() {
			public void run(){
					GameInterface.doBilling(activity, true, true, orderIndex,	TelephoneUtils.getCpparam(activity), callback);
					Log.i("", "apple-执行1-3-SL-orderIndex="+orderIndex);
			}});
		}
	public static void exitGame(Activity activity) {
		//游戏退出调用
		GameInterface.GameExitCallback callback = new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				Log.i("基地", "确认退出");
				activity.finish();// 确定要退出！
				// Ends the whole process after finish, so no later lifecycle code runs.
				System.exit(0);
			}
			public void onCancelExit() {
				Log.i("基地", "取消退出");
				Toast.makeText(activity, "取消退出", Toast.LENGTH_SHORT).show();
			}
		};
		GameInterface.exit(activity, callback);
	}

	public static boolean isMusicOpen() {
		//判断music是否打开, false为关闭, true为打开, 供游戏中music开关时使用
		return GameInterface.isMusicEnabled();
	}
	// 更多游戏
	public static void moreGame(final Context context) {
		GameInterface.viewMoreGames(context);
	}

	/**
	 * Shared with SDK_JdPayCallback, which cancels it and sets it to null on every billing result.
	 */
	static Timer timer = null;
	/** 60秒后关闭对话框并按支付失败处理 */
	public static void closeDialogAfter60s(final ProgressDialog loadingDialog){
		Log.e(TAG, "apple-Timer1");
			TimerTask task = new TimerTask() {
				public void run() {
						try{
							if(loadingDialog != null || loadingDialog.isShowing()){
								loadingDialog.dismiss();//超时的情况肯定做为支付失败的处理
								Log.e(TAG, "apple-timer-time out 超时");
								SDKControler.buyFailed();//翻译为支付失败的返回,且支付计费界面消失
								SDKControler.TongJi(30);//给卡钱统计发消息
							}
							timer.cancel();//销毁timer
							timer = null;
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
			timer.schedule(task, 60000);// 在延迟后执行，只执行一次
			Log.e(TAG, "apple-Timer3");
	}
}
