/*
 * Bridges the game to the billing, exit, redeem, lottery and info services through static methods
 * and shared static fields. Sdk_Init must run first, because it sets the context and the Handler
 * that every message passes through. Requests post a message code to PayHandler, which runs
 * billing, the exit dialog, more games, or a result callback into native code. Network requests
 * parse a JSON array reply and report a fallback value to native code when the reply is null or
 * malformed.
 */
package com.calnoria.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.SyriTo.SDKControler;
import com.SyriTo.SDK_Jd;
import com.SyriTo.ServiceControler;
import com.LCSDK.TelephoneUtils;
import com.valvitec.calnoria.free.calnoria;
import com.wz.senddata.cj.Manager;
import com.wz.senddata.cj.ResultInterface;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;

public class SdkManager{  
	// carrier type reported by the SDK
	static int type;
	
	/**
	 * Creates PayHandler with the no-argument Handler constructor, so it binds to the calling
	 * thread's Looper. That thread therefore needs a Looper. Until this runs, handler and context
	 * are null, and sendHandleMsg and the network requests would fail.
	 */
	public static void Sdk_Init(){
		context = calnoria.activity;
		handler = new PayHandler((calnoria)context);
		
		type = TelephoneUtils.getProvidersType(context);
		
		Log.e("SDK", "init-------------");
	}
	
	/**
	 * Inverts the flag: a g1 of 1 gives 0, and any other value, including 0, gives 1.
	 */
	public static int getSmsUIType() {//0为无“查看计费点”UI，1为有计费点ＵＩ 	
		Log.e("*getSmsUIType()*", "g1 = "+ServiceControler.g1 );
		if(ServiceControler.g1==1){
			return 0;
		}
		return 1;
	}
	public static int getBuyWinOpen() {//0为关，1为打开购买窗口
		Log.e("*getBuyWinOpen()*", "d1 = "+ServiceControler.d1 );
		return ServiceControler.d1;
	}
	
	public static int getSmsFree() {//0为计费，1为免费！
		return 1;
	}
	
	/**
	 * Posts the dialog to the UI thread, so callers on any thread can use it. The OK button has no
	 * listener and only closes the dialog.
	 */
	public static void showTipDialog(final String title,final String message){
		calnoria.activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(calnoria.activity).setTitle(title).setMessage(message)
						.setPositiveButton("确定", null).show();
			}
		});
	}
	
	public static int GetFree(){
		return 0;
	}
	public static int GetSound(){
		return -1;
	}
	
	public static Handler handler = null;
	public static final int MSG_DOBILLING = 0;
	public static final int MSG_EXITGAME = 1;
	public static final int MSG_MOREGAMES = 2;
	public static final int MSG_REDEEMCODE = 3;
	/**
	 * These two codes lie outside 0 to 3, so they cannot collide with the MSG_ codes in
	 * PayHandler's switch.
	 */
	public static final int Buy_Success=111;
	public static final int Buy_Failure=222;
	
	/**
	 * The parameter named type hides the static carrier field of the same name. Calling this with
	 * a null handler throws NullPointerException.
	 */
	public static void sendHandleMsg(int type){
		Message msg  = new Message();
		msg.what = type;
		handler.sendMessage(msg);
	}
	public static Context context = null;
	

	/**
	 * Holds the billing point id set by setSMS until doBilling turns it into a pay code.
	 */
	public static int  chargeSMSId = 0;
	public static String payCode = "";
	public static int redeemCode = 0;
	/**
	 * Index must be 0 to 14, or the array lookup throws. For example, Index 2 maps to id 8, which
	 * doBilling later sends as pay code "009".
	 */
	public static void setSMS(int Index){
		Log.i("pxh", "Index ="+ Index);
		// maps the game's item index to the billing point id
		int [] ids = new int[15];
		ids[0]=14;
		ids[1]=0;
		ids[2]=8;
		ids[3]=10;
		ids[4]=4;
		ids[5]=5;
		ids[6]=9;
		ids[7]=7;
		ids[8]=6;
		ids[9]=3;
		ids[10]=12;
		ids[11]=1;
		ids[12]=2;
		ids[13]=11;
		ids[14]=13;
		
		chargeSMSId=ids[Index];

		Log.i("pxh", "chargeSMSId ="+ chargeSMSId);

		// Billing is deferred to the handler thread rather than run on the caller's thread.
		sendHandleMsg(MSG_DOBILLING);
	}
	
	public static void QuitGame(){
		sendHandleMsg(MSG_EXITGAME);	
	}

	
	/**
	 * The ID goes into a shared field before posting, and the handler reads it later. A second
	 * call made before handling overwrites the first ID.
	 */
	public static void redeemResult(int ID){
		redeemCode = ID;
		sendHandleMsg(MSG_REDEEMCODE);
		
	}

	
	public static void doBilling(){
		
		Log.i("", "apple-支付doBilling");	
		
		// The increment is written back to the field, so a second doBilling call without a new
		// setSMS sends the next code. Id 14 becomes 15, then "015".
		chargeSMSId=chargeSMSId+1;
		payCode=String.format("%03d", chargeSMSId); //取3位
		Log.i("", "apple-setSMS-payCode="+payCode); 
		
		SDKControler.pay_LC(calnoria.activity,payCode);	// ***call SDK	pay
		
	}
	

	/**
	 * Routes the purchase result through the handler, so GetBuy runs on the handler thread.
	 */
	public static void BuySuccess(){
		sendHandleMsg(Buy_Success);
	}
	
	public static void BuyFailure(){
		sendHandleMsg(Buy_Failure);
		
	}
	
    public static native void	GetFailure();
    public static native void	GetBuy();
			    
    public static native void ExitApp();
    
	public static native void GetLotteryResult(int result, int level);
	public static native void GetInfoResult(int result);
	public static native void GetRedeemResult(int result);
    
	/**
	 * Dispatches the message codes. Billing and the exit dialog run here, while redeem results are
	 * forwarded to the GL thread.
	 */
	public static class PayHandler extends Handler{
		
		WeakReference<calnoria> mActivity;  
		
		PayHandler(calnoria activity){
			mActivity = new WeakReference<calnoria>(activity);
		}
		
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
			case MSG_DOBILLING:
				SdkManager.doBilling();	
				break;
			case MSG_EXITGAME:	
				SdkManager. QuitGameDialog();
				break;
			case MSG_MOREGAMES:
				SDK_Jd.moreGame(calnoria.activity);
				break;
			case MSG_REDEEMCODE:	
				Log.e("code:", "code:" + redeemCode);
				// the result is passed to native code on the GL thread
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					  public void run() {
						// redeemCode is read when this runnable runs on the GL thread, not when it
						// is queued.
						GetRedeemResult(redeemCode);
					  }
					});
				
				break;
			case Buy_Success:
				SdkManager.GetBuy();
				
				break;
			case Buy_Failure:
				SdkManager.GetFailure();
				break;	
				
			}
		}
	}

	/**
	 * AlertDialog must be built on the UI thread, so exitGame is posted there.
	 */
	public static void QuitGameDialog(){
		Log.i("", "apple-退出");
		
		calnoria.activity.runOnUiThread(new Runnable() { 
			 public void run() {
					exitGame();
					return;    
			 }
		  });

	}

			
	/**
	 * The dialog cannot be cancelled, so only its two buttons close it. Any exception during exit
	 * is printed and swallowed after the dialog has already been dismissed.
	 */
	public static void exitGame()	{	
		AlertDialog.Builder builder = new AlertDialog.Builder(calnoria.activity);
		builder.setTitle("确定要退出游戏吗?");
		builder.setCancelable(false);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
								Log.e("", "apple-退出-ExitApp");
								
								// A carrier type of 1 from getProvidersType hands exit to SDK_Jd.
								// Every other type finishes the activity directly.
								if(type == 1){
									SDK_Jd.exitGame(calnoria.activity);
								}else{
									calnoria.activity.finish();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
				});
		builder.create().show();

 	}
			
	public static void MoreGames(){
		sendHandleMsg(MSG_MOREGAMES);
	}
	

	// lottery request
	public static void SendLottery(){
		// Reads result from element 0 and level from element 1. A null answer, bad JSON, or an
		// array shorter than two elements throws or falls through, and reports 0,0.
		Manager.sendLotteryRequest(context, "", new ResultInterface() {

			@Override
			public void result(String answer) {
				// expected: [{"result":...},{"level":...}]
				if (answer != null) {
					try {
						final JSONArray json = new JSONArray(answer);	
						
					
						GetLotteryResult(json.getJSONObject(0)
								.getInt("result"), json.getJSONObject(1).getInt("level"));
						
					} catch (JSONException e) {
						e.printStackTrace();
						GetLotteryResult(0,0);
					}
					
				} else {
					GetLotteryResult(0,0);
				}
			}
		});
	}
	
	// contact info request
	public static void SendInfo(String phonenumbers){
		// Reads result from element 0. A null answer or any JSON error reports 0.
		Manager.sendContactInfoRequest(context, "", phonenumbers, new ResultInterface() {
			@Override
			public void result(String answer) {
				if (answer != null) {
					try {
						final JSONArray json = new JSONArray(answer);		
						GetInfoResult(json.getJSONObject(0)
								.getInt("result"));
						
					} catch (JSONException e) {
						e.printStackTrace();
						GetInfoResult(0);
					}
					
				} else {
					GetInfoResult(0);
				}
					
			}
		});
	}
	
	/**
	 * A null answer reports 0 and malformed JSON reports 992, so native code can tell a missing
	 * reply from a malformed one.
	 */
	public static void SendRedeemCode(String redeemcode){
		Log.e("redeemcode", "redeemcode : " + redeemcode);		
		Manager.sendRedeemcodeRequest(context, redeemcode, new ResultInterface() {
			
			@Override
			public void result(String answer) {
			//[{\"codeID\":1}]
				if (answer != null) {
					try {
						Log.e("answer", "answer : " + answer);	
						final JSONArray json = new JSONArray(answer);		
						redeemResult(json.getJSONObject(0).getInt("codeID"));
						
					} catch (JSONException e) {
						e.printStackTrace();
						redeemResult(992);
					}
					
				} else {
					redeemResult(0);
				}
				
			}
		});
	}
	
	/**
	 * Maps the subscriber ID prefix to 0, 1 or 2. For example, "46001..." gives 1. A null ID or an
	 * unmatched prefix also gives 0, the same value as the first group.
	 */
	public static int getOperator(){
		int sim = 0;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String str = tm.getSubscriberId();
		getIMEI();
		if (null != str) {
			Log.e("operator", str);
			if (str.startsWith("46000") || str.startsWith("46002") || str.startsWith("46007") || str.startsWith("46020")){
				sim = 0;
			}
			else if (str.startsWith("46001") || str.startsWith("46006")){
				sim = 1;
			}
			else if (str.startsWith("46003") || str.startsWith("46005") || str.startsWith("46011")){
				sim = 2;
			}
		}
		return sim;

	}
	
	/**
	 * Requires context to be set by Sdk_Init, because the TelephonyManager lookup uses it.
	 */
	public static String getIMEI() {
		
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		return tm.getDeviceId();

	}

}
