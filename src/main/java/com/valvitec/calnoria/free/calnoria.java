/*
 * Game activity that loads the native library game when the class loads. On each creation it keeps
 * itself in a static field, then initialises SdkManager before SDKControler.
 */
package com.valvitec.calnoria.free;

import android.app.Activity;
import android.os.Bundle;

import com.SyriTo.SDKControler;
import com.calnoria.sdk.SdkManager;

public class calnoria extends Activity {
	public static Activity activity;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		SdkManager.Sdk_Init();
		SDKControler.onCreate();
	}
}
