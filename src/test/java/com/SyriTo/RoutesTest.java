/*
 * Exercises each branch of the purchase routes: every carrier's paid, failed and cancelled
 * answers, switches that are saved or forced, no SIM, no network, the timeout, and the item to pay
 * code table. Each buy clears the logs, so stats figures and game lines are read one purchase at a
 * time. Switches forced on ServiceControler's static fields are set back by hand because they
 * outlive the test.
 */
package com.SyriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import cn.cmgame.billing.api.GameInterface;
import com.calnoria.sdk.SdkManager;
import com.gu.game.sdk.CasgameInterface;
import com.unicom.dcLoader.Utils;
import com.valvitec.calnoria.free.calnoria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;

/** The purchase routes, their answers and stats figures, and the other branches the jobs rest on. */
public class RoutesTest extends AppCase {
	@Test
	public void chinaMobilePaidAndCancelled() {
		launch("46000", true);
		// 1 is paid and 3 is cancelled. For item 1 they log the figures 1620 and 1640, against
		// 1630 for unpaid.
		GameInterface.setPayResult(1);
		buy(1);
		assertEquals("购买成功！", toast());
		assertEquals(Arrays.asList("GetBuy"), game());
		assertTrue(logged("apple-TongJi-prices=1620"));
		GameInterface.setPayResult(3);
		buy(1);
		assertEquals(Arrays.asList("GetFailure"), game());
		assertTrue(logged("apple-TongJi-prices=1640"));
	}

	@Test
	public void unicomPaidAndUnpaidThroughItsStore() {
		launch("46001", true);
		Utils.setPayResult(1);
		// Item 11 goes through the store's pay call with code 002. Paid and unpaid give the
		// figures 820 and 830.
		buy(11);
		assertTrue(logged("pay 002"));
		assertEquals(Arrays.asList("GetBuy"), game());
		assertTrue(logged("apple-TongJi-prices=820"));
		Utils.setPayResult(2);
		buy(11);
		assertEquals("购买失败！", toast());
		assertEquals(Arrays.asList("GetFailure"), game());
		assertTrue(logged("apple-TongJi-prices=830"));
	}

	@Test
	public void telecomAnswersAndTimeoutsCloseEachPurchaseOnceAndFailWhenNotInitialised() {
		calnoria activity = launch("46003", true);
		// isAiYouXi set to 1 marks the CasgameInterface route as ready. The end of this test shows
		// the failure when it is not ready.
		SDK_AiYouXi.isAiYouXi = 1;
		CasgameInterface.setPaid(true);
		buy(1);
		assertFalse(SDK_AiYouXi.loadingDialog.isShowing());
		// The answer has already closed the spinner and reached the game. Running the timeout
		// afterwards must add nothing, so the game sees GetBuy only once.
		clock.pass();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("GetBuy"), game());
		CasgameInterface.setPaid(false);
		buy(1);
		assertEquals(Arrays.asList("GetFailure"), game());
		// Two purchases started together: each answer closes its own spinner, and with no answer
		// each one's timeout closes it.
		SDK_AiYouXi.order(activity, "001");
		ProgressDialog first = SDK_AiYouXi.loadingDialog;
		SDK_AiYouXi.order(activity, "002");
		// Idling delivers both answers. The first order's spinner, since replaced in loadingDialog
		// by the second, must still be closed.
		ShadowLooper.idleMainLooper();
		assertFalse(first.isShowing());
		SDK_AiYouXi.order(activity, "001");
		first = SDK_AiYouXi.loadingDialog;
		SDK_AiYouXi.order(activity, "002");
		// No answer is idled this time, so only the timeouts can close both spinners.
		clock.pass();
		assertFalse(first.isShowing() || SDK_AiYouXi.loadingDialog.isShowing());
		// After a launch on 46000, switching the SIM to 46003 reaches the not-ready branch: a
		// restart toast, the figure 1660 and a failure.
		launch("46000", true);
		sim("46003");
		buy(1);
		assertEquals("支付失败，请重启游戏！", toast());
		assertTrue(logged("apple-TongJi-prices=1660"));
		assertEquals(Arrays.asList("GetFailure"), game());
	}

	@Test
	public void otherCarrierAndUnicomWithItsStoreOffOrderThroughTheOrderView() {
		// 310260 maps to no carrier here, so the purchase goes through CasgameInterface.orderView,
		// where item 1 is 角色一键满级 at 1600 fen.
		launch("310260", true);
		CasgameInterface.setPaid(true);
		buy(1);
		assertTrue(logged("orderView 角色一键满级"));
		assertEquals(Arrays.asList("GetBuy"), game());
		// With j1 0 saved, 46001 takes the same orderView route instead of its store.
		setting("j1", 0);
		launch("46001", true);
		CasgameInterface.setPaid(false);
		buy(1);
		assertTrue(logged("orderView 角色一键满级 price=1600"));
		assertEquals(Arrays.asList("GetFailure"), game());
	}

	@Test
	public void chinaMobileWithItsBillingOffFails() {
		// With j1 0 on 46000, doBilling is never called and the game gets a failure.
		setting("j1", 0);
		launch("46000", true);
		buy(1);
		assertFalse(logged("doBilling"));
		assertEquals(Arrays.asList("GetFailure"), game());
	}

	@Test
	public void billingSwitchedOffWarnsOnlyAnIllegalPackage() {
		launch("46000", true);
		// With billing off, a1 6 (the illegal package) shows a warning and fails. With a1 0 the
		// purchase is dropped and the game hears nothing.
		ServiceControler.syriTo = false;
		ServiceControler.a1 = 6;
		buy(1);
		assertEquals("非法包，可能对您手机及资料造成损坏，请到正规渠道下载游戏包！", toast());
		assertEquals(Arrays.asList("GetFailure"), game());
		ServiceControler.a1 = 0;
		buy(1);
		assertEquals(Arrays.asList(), game());
		ServiceControler.syriTo = true;
	}

	@Test
	public void noUsableSimFails() {
		launch("46000", true);
		// Any SIM state other than ready counts as unusable.
		Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		buy(1);
		assertEquals("获取失败，检测不到SIM卡", toast());
		assertEquals(Arrays.asList("GetFailure"), game());
	}

	@Test
	public void offlineOnAKnownCellCannotSendTheOrder() {
		calnoria activity = launch("46001", false);
		buy(1);
		// Offline with no cell known, the store's pay call still goes out.
		assertTrue(logged("pay 001"));
		GsmCellLocation cell = new GsmCellLocation();
		// Once a cell with area code 4100 is known, the offline purchase stops before paying and
		// shows the send-failed prompt. Its button reports the failure.
		cell.setLacAndCid(4100, 1);
		Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
		buy(1);
		assertFalse(logged("pay 001"));
		assertEquals("提示", title(dialog()));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("GetFailure"), game());
	}

	@Test
	public void statsFigureOfTheTenFenItemOnChinaMobileAndFromATimerThread() throws Exception {
		launch("46000", true);
		// Item 8 is the ten-fen item; its failure figure on 46000 is 39.
		buy(8);
		assertTrue(logged("apple-TongJi-prices=39"));
		ShadowLog.clear();
		// TongJi called from a thread other than the main one, as a timer's thread would call it,
		// must log the same figure.
		Thread timer = new Thread(new Runnable() {
			public void run() {
				SDKControler.TongJi(30);
			}
		});
		timer.start();
		timer.join();
		assertTrue(logged("apple-TongJi-prices=39"));
		launch("46003", true);
		SDK_AiYouXi.isAiYouXi = 1;
		// On 46003 the same item logs 40.
		buy(8);
		assertTrue(logged("apple-TongJi-prices=40"));
	}

	@Test
	public void setSmsMapsEachItemToItsPayCode() {
		launch("46000", true);
		// With syriTo off, each purchase stops after its pay code is logged, so only the mapping
		// is read.
		ServiceControler.syriTo = false;
		List<String> payCodes = new ArrayList<>();
		for (int index = 0; index < 15; index++) {
			buy(index);
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				if (item.msg.startsWith("apple-setSMS-payCode=")) {
					// 21 is the length of the prefix apple-setSMS-payCode=.
					payCodes.add(item.msg.substring(21));
				}
			}
		}
		// Entry n is index n's pay code, e.g. index 0 bills 015 and index 1 bills 001.
		assertEquals(Arrays.asList("015", "001", "009", "011", "005", "006", "010", "008", "007", "004", "013", "002",
				"003", "012", "014"), payCodes);
		ServiceControler.syriTo = true;
	}

	@Test
	public void redeemAnswersThatDoNotParseOrNeverCome() {
		launch("46000", true);
		SdkManager.SendRedeemCode("no such code!");
		ShadowLooper.idleMainLooper();
		SdkManager.SendRedeemCode("");
		ShadowLooper.idleMainLooper();
		// An answer that does not parse reaches the game as 992, and an empty code, whose answer
		// never comes, reaches it as 0.
		assertEquals(Arrays.asList("GetRedeemResult 992", "GetRedeemResult 0"), game());
	}

	@Test
	public void quitOnChinaMobileGoesThroughItsSdkAndBothCanBeCancelled() {
		calnoria activity = launch("46000", true);
		SdkManager.QuitGame();
		ShadowLooper.idleMainLooper();
		// First the game's own confirm dialog is cancelled. Confirming it the second time opens
		// the GameInterface exit dialog, whose cancel shows 取消退出 and keeps the activity.
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		SdkManager.QuitGame();
		ShadowLooper.idleMainLooper();
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("取消退出", toast());
		assertFalse(activity.isFinishing());
	}
}
