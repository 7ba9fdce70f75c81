/*
 * Base for Robolectric tests that start calnoria and drive it from the game's side. launch sets
 * the SIM and network, builds the activity and replaces SDK_AiYouXi's timer with a Clock that the
 * test advances by hand. SDKControler keeps the first activity, so once any launch has happened,
 * sim and setting write to that activity; the static started flag records this across tests. After
 * each test every billing answer goes back to unpaid and the saved switches are cleared. buy
 * clears the logs first, so the readers see one purchase at a time: log lines tagged game, toasts
 * and dialogs.
 */
package com.SyriTo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import com.calnoria.sdk.SdkManager;
import com.gu.game.sdk.CasgameInterface;
import com.unicom.dcLoader.Utils;
import com.valvitec.calnoria.free.calnoria;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Launches calnoria as Android does and reads what the player and the game's native side get. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	/** SDKControler keeps the first activity, and with it that activity's TelephonyManager. */
	private static boolean started;
	final Context app = RuntimeEnvironment.getApplication();
	/** The China Telecom purchases' timer, set at each launch. */
	Clock clock;

	/** A timer that holds its tasks until the test lets their time pass. */
	static class Clock extends Timer {
		/**
		 * Tasks are only kept in this list. schedule never hands them to the timer's thread, so
		 * nothing runs until pass.
		 */
		private final List<TimerTask> scheduled = new ArrayList<>();

		Clock() {
			// super(true) makes the timer's thread a daemon, so it never keeps the test JVM alive.
			super(true);
		}

		@Override
		public void schedule(TimerTask task, long delay) {
			scheduled.add(task);
		}

		@Override
		public void cancel() {
			// The list is cleared first, so a timeout that an answer cancelled no longer runs at
			// pass.
			scheduled.clear();
			super.cancel();
		}

		/** The 60 s go by: each task still scheduled runs in turn, as the timer's thread would run it. */
		void pass() {
			// Tasks are taken from the front, so they run in the order they were scheduled. A task
			// that schedules another also runs it within the same pass.
			while (!scheduled.isEmpty()) {
				scheduled.remove(0).run();
			}
		}
	}

	@After
	public void answerUnpaid() {
		// The answers are static and would otherwise carry into the next test.
		GameInterface.setPayResult(2);
		Utils.setPayResult(2);
		CasgameInterface.setPaid(false);
		// The switches are cleared through SDKControler.activity because that first activity's
		// preferences are where they are read.
		PreferenceManager.getDefaultSharedPreferences(SDKControler.activity).edit().clear().commit();
	}

	calnoria launch(String simOperator, boolean online) {
		sim(simOperator);
		// Offline is set before the activity is built, so the start-up network check already sees
		// no network.
		if (!online) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		calnoria activity = Robolectric.buildActivity(calnoria.class).setup().get();
		// The Clock replaces the timer after setup, so every timeout scheduled later in the test
		// waits for clock.pass.
		SDK_AiYouXi.timer = clock = new Clock();
		// Set only after the first build, so the first launch's sim and setting calls still go to
		// the application context.
		started = true;
		// Runs what start-up posted to the main looper, such as the network dialog, before the
		// test reads anything.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	void sim(String simOperator) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		// After the first launch the SIM is also set on that activity's TelephonyManager, since
		// SDKControler reads the operator through it.
		if (started) {
			shadowOf((TelephonyManager) SDKControler.activity.getSystemService(Context.TELEPHONY_SERVICE))
					.setSimOperator(simOperator);
		}
	}

	/** A switch as the billing service leaves it in the settings that SDKControler's activity reads. */
	void setting(String key, int value) {
		// The key and value must match a ServiceControler field, e.g. j1 0.
		PreferenceManager.getDefaultSharedPreferences(started ? SDKControler.activity : app).edit().putInt(key, value)
				.commit();
	}

	/** The game buys the item at this index. */
	static void buy(int index) {
		// Logs are cleared first so logged and game see only this purchase.
		ShadowLog.clear();
		SdkManager.setSMS(index);
		// Idling delivers any answer posted to the main looper, so it has arrived before buy
		// returns.
		ShadowLooper.idleMainLooper();
	}

	/** What the game's native side received, in order. */
	static List<String> game() {
		List<String> calls = new ArrayList<>();
		// Each message logged under the tag game is one call to the native side, e.g. GetBuy or
		// GetFailure.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			calls.add(item.msg);
		}
		return calls;
	}

	static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// This is a prefix match, so logged("doBilling") matches any billing index.
			if (item.msg.startsWith(message)) {
				return true;
			}
		}
		return false;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling shows whatever the click leads to, such as the next dialog, before the test reads
		// it.
		ShadowLooper.idleMainLooper();
	}
}
