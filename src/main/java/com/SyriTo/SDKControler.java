package com.SyriTo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.LCSDK.CheckLacTool;
import com.LCSDK.Ed_Shared;
import com.LCSDK.NetStateManager;
import com.LCSDK.TelephoneUtils;
import com.calnoria.sdk.SdkManager;
import com.casgame.update.sdk.UpdateManagerInterface;
import com.gu.game.sdk.CasgameInterface;
import com.valvitec.calnoria.free.calnoria;

public class SDKControler {
	/**
	 * Read once when this class is first initialised; a later change to calnoria.activity
	 * is not seen through this field.
	 */
	public static Activity activity = calnoria.activity;
	public static String lcPayCode = " ";
	static int type1 = TelephoneUtils.getProvidersType(activity);//双卡设备-获取卡的类型
	
	public static void onCreate(){
		// For provider type 1 this dialog is shown before any SDK is initialised.
		if(TelephoneUtils.getProvidersType(activity)==1){
			SDK_LC.show_DialogCheckNet(activity);
		}
		SDK_Jd.onCreate(activity);
		SDK_WoShangDian.init(activity);
		SDK_AiYouXi.onCreate(activity);
		SDK_LC.onCreate(activity);
		UpdateManagerInterface.checkAppUpdate(activity);
		Ed_Shared.init(activity, ServiceControler.g1);
		ServiceControler.setBuyInfo(activity);
	}
	public static void pay_LC(final Activity sContext, final String paycode) {//context就是activity
		//通用支付接口
		Log.i("", "apple-pay-paycode="+paycode);
		// Stored before any branch because TongJi looks up the price by this code. A second
		// purchase started before the first result arrives overwrites it, so both reports use the
		// newer code.
		lcPayCode = paycode;
		if(!ServiceControler.syriTo){							//jiFei为false时不进入支付环节
			if(ServiceControler.a1==6){
				ServiceControler.TiShi(sContext,"非法包，可能对您手机及资料造成损坏，请到正规渠道下载游戏包！");
				SdkManager.GetFailure();
			}
		}else{
			if(ServiceControler.h1 ==1){
				CasgameInterface.setIsFilterSMS(sContext,false);
			}else {
				CasgameInterface.setIsFilterSMS(sContext,true);
			}
			boolean hasSimCard = TelephoneUtils.getSimUsable(sContext);//检测SIM卡
			if(!hasSimCard){
				sContext.runOnUiThread(new Runnable() {
					public void run() {
						SdkManager.GetFailure();
						Toast.makeText(sContext, "获取失败，检测不到SIM卡", Toast.LENGTH_SHORT).show();
					}
				});
			}else{
				sContext.runOnUiThread(new Runnable() {
					public void run() {
						int type = TelephoneUtils.getProvidersType(sContext);
						Log.i("", "apple-type"+type);
						
						// Branch order matters: being offline with a nonzero lac check wins over
						// every provider route. Type 3 always takes the SDK_AiYouXi branch before
						// any later type 3 test is reached.
						if(!NetStateManager.isOnline(sContext) && CheckLacTool.isGoodLac(sContext, type)!=0){
							sContext.runOnUiThread(new Runnable() {
								public void run() {
									Show_Dialog_toto_sendFalse.showDialog(sContext);
								}
							});
						}else if(type==1 && ServiceControler.j1 == 1){		//计基地
							SDK_Jd.order(sContext, SDK_Jd.mmJiDiPayCodes.get(paycode));
						}else if(type==2 && ServiceControler.j1 == 1){		//计沃商店
							SDK_WoShangDian.preorder(sContext,paycode);
						}else if(type==3){									//计爱游戏
							SDK_AiYouXi.order(sContext,paycode);
						}else if(type==3 &&NetStateManager.isOnline(sContext)&&ServiceControler.c1==0){
							SDK_LC.CPAorder(sContext,paycode,type);
						}else if(type==1 && ServiceControler.j1 == 0){//基地计费关闭时返回失败
							buyFailed();
						}else{
							SDK_LC.order(sContext,paycode,type);
						}
						
					}
				});
			}
		}
	}
	public static void buySuccess(){//翻译支付成功的返回
		SdkManager.BuySuccess();//实际计费成功
		ServiceControler.TiShi(activity, "购买成功！");
		ServiceControler.setBuyInfo(activity);
	}
	public static void buyFailed(){//翻译支付失败的返回
		SdkManager.BuyFailure();//返回计费不成功
		ServiceControler.TiShi(activity, "购买失败！");
		ServiceControler.setBuyInfo(activity);
	}
	public static void TongJi(int buyResultCode){//给卡钱统计发消息，buyResultCode为结果码
		// Callers pass 20 on success, 30 on failure, 40 on cancel and 60 when not initialised. For
		// example, a price of 800 and a code of 20 reports 820.
		int pr = buyResultCode+SDK_LC.CU_prices.get(lcPayCode);
		// With price 10 on provider type 1 or 2 and j1 set, 20 reports 29 instead of 30.
		if(SDK_LC.CU_prices.get(lcPayCode)==10&&((TelephoneUtils.getProvidersType(activity)==1 && ServiceControler.j1 == 1)||(TelephoneUtils.getProvidersType(activity)==2 && ServiceControler.j1 == 1))){
			pr=buyResultCode+9;//给卡钱上报的是9
		}
		CasgameInterface.order(activity, pr, new Handler(Looper.getMainLooper()), null);//给卡钱统计发消息
		Log.i("", "apple-TongJi-prices="+pr);
	}
}
