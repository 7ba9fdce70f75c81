/*
 * Runs each entry point that the game or Android calls, once each, on a freshly launched calnoria.
 * It checks what comes out: logged SDK calls, dialogs, toasts and the lines the native side
 * receives. The SIM code chooses the path: 46000 goes through GameInterface, 46001 through the
 * dcLoader store, and 46003 through CasgameInterface. Where an answer is posted to the main
 * looper, the test idles it before reading.
 */
package com.SyriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.calnoria.sdk.SdkManager;
import com.gu.game.sdk.CasgameInterface;
import com.valvitec.calnoria.free.calnoria;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** One test for each job that the game or Android starts. */
public class JobsTest extends AppCase {
	@Test
	public void startInitialisesEveryBillingSdkAndAsksOfflineChinaMobileToGoOnline() {
		// d1 0 is saved before launch so the start-up read of the switches sees the buy window
		// off, which getBuyWinOpen then reports as 0.
		setting("d1", 0);
		launch("46000", false);
		// Every one of these start-up log prefixes must appear by the time launch returns, even
		// when offline.
		for (String init : new String[] { "initializeApp", "apple-初始化2--开始", "apple-初始化3", "init", "payReg" }) {
			assertTrue(init, logged(init));
		}
		// Offline on 46000, start-up asks for a network with this dialog.
		assertEquals("请联网:", title(dialog()));
		assertEquals(0, SdkManager.getBuyWinOpen());
	}

	@Test
	public void purchaseOnChinaMobileGoesThroughTheBillingSdkAndReportsItsAnswer() {
		launch("46000", true);
		// Index 1 bills pay code 001. The answer is the default unpaid one, so the toast, the game
		// line and the stats figure 1630 are all those of a failure.
		buy(1);
		assertTrue(logged("doBilling 001"));
		assertEquals("购买失败！", toast());
		assertEquals(Arrays.asList("GetFailure"), game());
		assertTrue(logged("apple-TongJi-prices=1630"));
	}

	@Test
	public void quitConfirmedOnAnotherCarrierFinishesTheActivity() {
		calnoria activity = launch("46001", true);
		// QuitGame posts its dialog, so the looper is idled before the dialog is read.
		SdkManager.QuitGame();
		ShadowLooper.idleMainLooper();
		assertEquals("确定要退出游戏吗?", title(dialog()));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		// On 46001, confirming the game's own dialog ends the activity, with no GameInterface exit
		// dialog after it.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void redeemCodeAnswerReachesTheGameOnItsThread() {
		launch("46000", true);
		SdkManager.SendRedeemCode("GIFT2026");
		ShadowLooper.idleMainLooper();
		// The regex allows any result from 1 to 10, so the test does not depend on which one comes
		// back.
		assertTrue(game().toString(), game().get(0).matches("GetRedeemResult ([1-9]|10)"));
	}

	@Test
	public void lotteryDrawReachesTheGame() {
		launch("46000", true);
		SdkManager.SendLottery();
		// Either no prize (0 0) or a win with a prize from 1 to 3 passes.
		assertTrue(game().toString(), game().get(0).matches("GetLotteryResult (0 0|1 [1-3])"));
	}

	@Test
	public void contactInfoAnswerReachesTheGame() {
		launch("46000", true);
		SdkManager.SendInfo("13800000000,13900000000");
		// Two numbers separated by a comma are answered with 1.
		assertEquals(Arrays.asList("GetInfoResult 1"), game());
	}

	@Test
	public void gameQuestionsTipDialogAndMoreGames() {
		launch("46000", true);
		// These are the values the game gets with no switches saved.
		assertEquals(1, SdkManager.getSmsUIType());
		assertEquals(1, SdkManager.getBuyWinOpen());
		assertEquals(Arrays.asList(1, 0, -1), Arrays.asList(SdkManager.getSmsFree(), SdkManager.GetFree(), SdkManager.GetSound()));
		SdkManager.showTipDialog("提示", "明天再来");
		ShadowLooper.idleMainLooper();
		assertEquals("提示", title(dialog()));
		assertEquals("明天再来", shadowOf(dialog()).getMessage());
		SdkManager.MoreGames();
		ShadowLooper.idleMainLooper();
		assertTrue(logged("viewMoreGames"));
	}

	@Test
	public void operatorFromTheSubscriberIdAndImei() {
		launch("46000", true);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is set after launch; getIMEI still returns it, so it is read at call time.
		shadowOf(tm).setDeviceId("861234567890123");
		int[] sims = new int[3];
		// The three subscriber ids map in order to operators 0, 1 and 2.
		String[] ids = { "460001234567890", "460061234567890", "460111234567890" };
		for (int i = 0; i < 3; i++) {
			shadowOf(tm).setSubscriberId(ids[i]);
			sims[i] = SdkManager.getOperator();
		}
		assertEquals("[0, 1, 2]", Arrays.toString(sims));
		assertEquals("861234567890123", SdkManager.getIMEI());
	}

	@Test
	public void networkCheckOpensSettingsAsksAgainAndCanQuit() {
		calnoria activity = launch("46000", false);
		AlertDialog ask = dialog();
		// Positive opens the wireless settings, and the question then comes back as a new dialog.
		click(ask, DialogInterface.BUTTON_POSITIVE);
		// SDKControler asks through the first activity, so the settings are opened from there.
		Instrumentation first = ReflectionHelpers.getField(SDKControler.activity, "mInstrumentation");
		// The intent is read by reflection from the first activity's instrumentation shadow; it is
		// what that activity started.
		Intent settings = ReflectionHelpers.callInstanceMethod(shadowOf(first), "getNextStartedActivity");
		assertEquals("android.settings.WIRELESS_SETTINGS", settings.getAction());
		assertTrue(dialog() != ask && "请联网:".equals(title(dialog())));
		// Negative asks whether to leave. Negative there returns to the network dialog, and
		// negative then positive quits.
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("您将退出游戏？", shadowOf(dialog()).getMessage());
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("请联网:", title(dialog()));
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void chinaMobileExtrasMusicAndStatsOnlyBilling() {
		calnoria activity = launch("46000", true);
		assertTrue(SDK_Jd.isMusicOpen());
		// orderL is called directly, so the pay code that setSMS would record is set by hand.
		SDKControler.lcPayCode = "002";
		ShadowLog.clear();
		SDK_Jd.orderL(activity, "002");
		ShadowLooper.idleMainLooper();
		// This path only logs a stats figure: the game hears nothing and no timer is left behind.
		assertTrue(logged("apple-TongJi-prices=830"));
		assertEquals(Arrays.asList(), game());
		assertEquals(null, SDK_Jd.timer);
	}

	@Test
	public void telecomSingleBillingShowsOnlyAToast() {
		calnoria activity = launch("46003", true);
		// The answer is paid, yet this path only shows a toast. The game hears nothing, even after
		// the timeout has run.
		CasgameInterface.setPaid(true);
		ShadowLog.clear();
		SDK_AiYouXi.orderSL(activity, "002");
		ShadowLooper.idleMainLooper();
		assertEquals("支付成功", toast());
		assertFalse(SDK_AiYouXi.loadingDialog.isShowing());
		clock.pass();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(), game());
	}

	@Test
	public void cpaOrderPaysThePriceConvertedToYuanAndBack() {
		calnoria activity = launch("46003", true);
		CasgameInterface.setPaid(true);
		ShadowLog.clear();
		// The price must reach CasgameInterface as 2000 fen after the trip through yuan, and the
		// paid answer must reach the game as GetBuy.
		SDK_LC.CPAorder(activity, "006", 3);
		ShadowLooper.idleMainLooper();
		assertTrue(logged("order price=2000"));
		assertEquals("购买成功！", toast());
		assertEquals(Arrays.asList("GetBuy"), game());
	}
}
