/*
 * Holds the billing switches as static fields that the rest of the package reads. The fields keep
 * their defaults until setBuyInfo copies the saved values from the activity's default
 * SharedPreferences. Each key there has its field's name, and a missing key falls back to the same
 * default. TiShi shows a short toast from any thread by posting it to the activity's UI thread.
 */
package com.SyriTo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**计费开关，保存在应用的SharedPreferences中*/
public class ServiceControler {
	public static boolean syriTo = true;//是否进入支付环节
	public static int a1 = 0;//6为非法包
	public static int c1 = 0;
	public static int d1 = 1;//0为关，1为打开购买窗口
	public static int g1 = 0;//1为无“查看计费点”UI
	public static int h1 = 0;//1为不过滤短信，0时美化对话框
	public static int j1 = 1;//基地、沃商店计费开关

	public static void TiShi(final Activity activity, final String text) {//提示，可在任意线程调用
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void setBuyInfo(Activity activity) {//读取当前开关
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		syriTo = sp.getBoolean("syriTo", true);
		a1 = sp.getInt("a1", 0);
		c1 = sp.getInt("c1", 0);
		d1 = sp.getInt("d1", 1);
		g1 = sp.getInt("g1", 0);
		h1 = sp.getInt("h1", 0);
		j1 = sp.getInt("j1", 1);
	}
}
