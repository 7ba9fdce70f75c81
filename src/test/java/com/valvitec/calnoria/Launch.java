/*
 * Runs one start and one purchase with the SIM, network and item taken from system properties; the
 * defaults are 46000, online and item 1. Every log line is printed to standard output. After each
 * step it prints every dialog shown with its state, and the latest toast. It asserts nothing, so
 * it passes unless the app throws.
 */
package com.valvitec.calnoria;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.calnoria.sdk.SdkManager;
import com.valvitec.calnoria.free.calnoria;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric: mvn -B test -Dtest=Launch -Dsim=46000 -Donline=true -Ditem=1
 * (sim: the SIM's operator code; online: network state; item: the game's item index, 0 to 14).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		// Log lines go to standard output as they are written, so they interleave with the printed
		// markers.
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(System.getProperty("sim", "46000"));
		// Only the text true, in any case, keeps the network; any other value, a typo included,
		// runs offline.
		if (!Boolean.parseBoolean(System.getProperty("online", "true"))) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		System.out.println("== start calnoria");
		Robolectric.buildActivity(calnoria.class).setup();
		show();
		// Integer.getInteger falls back to 1 when the property is missing or not a number.
		int item = Integer.getInteger("item", 1);
		System.out.println("== the game buys item " + item);
		SdkManager.setSMS(item);
		show();
	}

	private static void show() {
		ShadowLooper.idleMainLooper();
		// This lists every dialog shown so far, not only those of this step, so the second listing
		// repeats the start-up dialogs.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog is checked first because it is itself an AlertDialog.
			if (dialog instanceof ProgressDialog) {
				System.out.println("[dialog] " + shadowOf((ProgressDialog) dialog).getMessage()
						+ (dialog.isShowing() ? " (showing)" : " (closed)"));
			} else if (dialog instanceof AlertDialog) {
				System.out.println("[dialog] " + shadowOf((AlertDialog) dialog).getTitle() + " "
						+ shadowOf((AlertDialog) dialog).getMessage() + (dialog.isShowing() ? " (showing)" : " (closed)"));
			}
		}
		// Only the latest toast is printed. After a purchase that shows none, it is still the one
		// from start-up.
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		}
	}
}
