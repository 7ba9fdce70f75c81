/*
 * Wraps a carrier billing library for in-game purchases. Static tables map pay codes to item names
 * and per-carrier prices, and order passes name, price, appname and company to
 * CasgameInterface.orderView. The selector CMCC_CU_CT picks the price table in showPrice and the
 * strings in appname and company. Results reach the game only through SDKControler.buySuccess or
 * buyFailed, on the UI thread. A pair of dialogs keeps asking for network access until the player
 * is online or quits.
 */
package com.SyriTo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.LCSDK.LoadingProgressDialog;
import com.LCSDK.NetStateManager;
import com.gu.game.sdk.CasgameInterface;
import com.valvitec.calnoria.free.calnoria;

import java.util.HashMap;
import java.util.Map;

public class SDK_LC {

	/**
	 * Keys "001" to "015" also appear in both price tables, so a new item needs an entry in all
	 * three maps.
	 */
	public static Map<String, String> goodNames = new HashMap<String, String>() {
		{
			put("001", "角色一键满级");
			put("002", "解锁神童");
			put("003", "解锁BLUE");
			put("004", "全角色解锁");

			put("005", "能量大礼包");
			put("006", "钱币大礼包");
			put("007", "新手礼包");
			put("008", "限时礼包");
			put("009", "超值礼包");
			put("010", "人气礼包");
			put("011", "豪华礼包");
			put("012", "100钻石");
			put("013", "388钻石");
			put("014", "1000钻石");

			put("015", "立即复活");
		}
	};
	public static Map<String, Integer> CU_prices = new HashMap<String, Integer>() {
		{
			put("001", 1600);
			put("002", 800);
			put("003", 1800);
			put("004", 2800);

			put("005", 2000);
			put("006", 2001);
			put("007", 10);
			put("008", 801);
			put("009", 1500);
			put("010", 1801);
			put("011", 2801);
			put("012", 600);
			put("013", 1601);
			put("014", 2802);

			put("015", 200);
		}
	};
	/**
	 * Same keys as CU_prices, but codes 004, 005, 006, 011 and 014 have different values, so the
	 * amount charged depends on the selector.
	 */
	public static Map<String, Integer> CT_prices = new HashMap<String, Integer>() {
		{
			put("001", 1600);
			put("002", 800);
			put("003", 1800);
			put("004", 2000);

			put("005", 2001);
			put("006", 2002);
			put("007", 10);
			put("008", 801);
			put("009", 1500);
			put("010", 1801);
			put("011", 2003);
			put("012", 600);
			put("013", 1601);
			put("014", 2004);

			put("015", 200);
		}
	};

	public static void onCreate(Activity actInstance) {
		Log.i("", "apple-初始化4");
		// Both calls share one catch of Throwable, so a setup failure is only logged and later
		// order calls still go ahead.
		try {
			CasgameInterface.init(actInstance, true);
			CasgameInterface.payReg(actInstance, null);
		} catch (Throwable e) {
			Log.i("", "apple-4-init异常Throwable=" + e);
		}
	}

	/**
	 * Selector 2 reads CU_prices and 3 reads CT_prices; any other value, including 1, leaves price
	 * at 0. For example, showPrice("012", 2) returns 600.
	 */
	static int showPrice(String payCode, int CMCC_CU_CT) {
		int price = 0;
		switch (CMCC_CU_CT) {
		case 2:
			price = CU_prices.get(payCode);
			Log.e("", "联通CU-price=" + price);

			break;
		case 3:
			price = CT_prices.get(payCode);
			Log.e("", "电信CT-price=" + price);

			break;
		}
		return price;
	}

	public static void order(final Activity actInstance, final String paycode,
			final int CMCC_CU_CT) {
		Log.i("", "apple-执行4");
		// Only selector 3 checks connectivity first; when offline it reports failure and shows a
		// toast without calling the billing library.
		if (CMCC_CU_CT == 3 && !NetStateManager.isOnline(actInstance)) {
			actInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SDKControler.buyFailed();
					Toast.makeText(actInstance, "支付失败，请检查联网配置！",
							Toast.LENGTH_SHORT).show();
					Log.i("", "apple-4-获取失败=" + showPrice(paycode, CMCC_CU_CT));
				}
			});
		} else {
			final LoadingProgressDialog loadingDialog = new LoadingProgressDialog(
					actInstance);
			CasgameInterface.orderView(actInstance, SDK_LC.goodNames
					.get(paycode), showPrice(paycode, CMCC_CU_CT),
					SDK_LC.appname(CMCC_CU_CT), SDK_LC.company(CMCC_CU_CT),
					"4000000000", new Handler(Looper.getMainLooper()) {
						// The handler is bound to the main looper, and what is copied to a final
						// local so the posted Runnable does not read the Message after dispatch.
						@Override
						public void handleMessage(Message msg) {
							final int what = msg.what;

							actInstance.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (loadingDialog != null
											&& loadingDialog.isShowing()) {
										loadingDialog.dismiss();
									}

									// Only 0 counts as success; every other value is reported as a
									// failure.
									if (what == 0) {
										SDKControler.buySuccess();
										Log.i("", "apple-4"
												+ "获取成功="
												+ showPrice(paycode, CMCC_CU_CT));
									} else {
										SDKControler.buyFailed();
										Log.i("", "apple-4"
												+ "获取失败="
												+ showPrice(paycode, CMCC_CU_CT));
									}

								}
							});

						}

					}, 1, 1, 1, 0, 3, 1);
		}
	}

	/**
	 * Selectors 1 to 3 give the same text; any other value gives an empty string, which order
	 * still passes on.
	 */
	public static String company(int CMCC_CU_CT) {
		String company = "";
		switch (CMCC_CU_CT) {
		case 1:
			company = "示例游戏工作室";
			break;
		case 2:
			company = "示例游戏工作室";
			break;
		case 3:
			company = "示例游戏工作室";
			break;
		}

		return company;
	}

	public static String appname(int CMCC_CU_CT) {
		String appname = "";
		switch (CMCC_CU_CT) {
		case 1:
			appname = "室友一起宅";
			break;
		case 2:
			appname = "室友一起宅";
			break;
		case 3:
			appname = "室友一起宅";
			break;
		}

		return appname;
	}

	public static void CPAorder(Activity activity, String payCode,
			int CMCC_CU_CT) {
		Log.e("liny", "EgCPA CPAorder");
		float mylocalprice = 0.1F;
		// A price of 1 maps straight to 0.1, since 1 / 10 in integer division would give 0. Larger
		// prices are truncated first: 2001 / 10 = 200, times 0.1 gives about 20.0.
		if (showPrice(payCode, CMCC_CU_CT) == 1) {
			mylocalprice = 0.1F;
		} else {
			// 按比例换算，例：100/10*0.1=1
			mylocalprice = (showPrice(payCode, CMCC_CU_CT) / 10) * 0.1F;
		}
		activity.runOnUiThread(new SDK_LCCPAOrder(activity, payCode, mylocalprice,
				CMCC_CU_CT));
	}

	/**
	 * Does nothing when online. The dialog cannot be dismissed without a choice: confirm opens
	 * wireless settings and shows it again if still offline, and cancel goes to showExit.
	 */
	public static void show_DialogCheckNet(final Context context) {
		if (!NetStateManager.isOnline(context)) {
			new AlertDialog.Builder(context).setTitle("请联网:").setMessage(
					"    为了更好的游戏体验，请联网!").setCancelable(false).setPositiveButton(
					"确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (!NetStateManager.isOnline(context)) {
								context
										.startActivity(new Intent(
												"android.settings.WIRELESS_SETTINGS"));
								show_DialogCheckNet(context);
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					SDK_LC.showExit(context);
				}
			}).show();
		}
	}

	/**
	 * Exit finishes calnoria.activity rather than the given context; return reopens the network
	 * check, which shows nothing once online.
	 */
	private static void showExit(final Context context) {
		new AlertDialog.Builder(context).setMessage("您将退出游戏？")
				.setCancelable(false).setPositiveButton("退出",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								calnoria.activity.finish();
							}
						}).setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								SDK_LC.show_DialogCheckNet(context);
							}
						}).show();
	}
}
