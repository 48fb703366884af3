/*
 * Tests AccessPlatform's login and pay flows against SDK classes whose outcome comes from the
 * static fields AccountHelper.signedIn and WandouPayImpl.paid, and tests GameUrl's crash log
 * files. Those fields are read when the SDK is called, but the answer is posted to the main
 * looper, so each check follows idle(). @Before starts the game and clears the log so that only
 * the test's own lines remain. @After resets both fields so they don't carry over into the next
 * test.
 */
package org.galbera.platform;

import static java.util.Arrays.asList;
import static org.galbera.cardgame.wdj.CardgameTest.gameLog;
import static org.galbera.cardgame.wdj.CardgameTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.wandoujia.login.AccountHelper;
import com.wandoujia.paydef.User;
import com.wandoujia.paysdkimpl.WandouPayImpl;

import java.io.File;
import java.nio.file.Files;

import org.galbera.cardgame.wdj.CardgameTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	/**
	 * A four-digit group, five "-dd" groups, then "-" and a number that the crash test reads as
	 * milliseconds.
	 */
	private static final String CRASH_LOG = "crash-\\d{4}(-\\d\\d){5}-\\d+\\.log";

	@Before
	public void startGame() {
		CardgameTest.startGame();
		// Drops startup lines such as "SetLoginType wandoujia".
		ShadowLog.clear();
	}

	@After
	public void signOut() {
		AccountHelper.signedIn = null;
		WandouPayImpl.paid = false;
	}

	@Test
	public void loginHandsTheUserToTheGame() {
		AccountHelper.signedIn = new User(42, "nick");
		AccessPlatform.PlatformLogin("account", "password");
		idle();
		// User(42, "nick") supplies both the account and nick names from its nick, and the sid
		// from its uid.
		assertEquals(asList("SetAccountName nick", "SetNickName nick", "SetSid 42", "PlatformLogin_CallBack  5"), gameLog());
	}

	@Test
	public void paidOrderReachesTheGame() {
		WandouPayImpl.paid = true;
		AccessPlatform.PlatformSetServerID("s7");
		AccessPlatform.PlatformPay(30);
		idle();
		String tradeNo = PlatFormOperation.order.out_trade_no;
		// 32 lowercase hex digits, then "-" and the server ID set just above.
		assertTrue(tradeNo, tradeNo.matches("[0-9a-f]{32}-s7"));
		assertEquals(asList("SetPayPrice 30", "SetPayWayId 0", "PlatformPay_CallBack " + tradeNo), gameLog());
	}

	@Test
	public void unpaidOrdersFollowThePriceTableAndReachNothing() {
		// Money is the amount × 100, for example 30 gives 3000, and desc is amount × 10 followed
		// by "元宝". The amount 7 is not in the table and gets 600, the same as 6.
		int[] amounts = {6, 30, 68, 128, 328, 648, 7};
		long[] money = {600, 3000, 6800, 12800, 32800, 64800, 600};
		for (int i = 0; i < amounts.length; i++) {
			AccessPlatform.PlatformPay(amounts[i]);
			idle();
			assertEquals(money[i], PlatFormOperation.order.money);
			assertEquals(amounts[i] * 10 + "元宝", PlatFormOperation.order.desc);
		}
		// Unpaid answers send nothing to the game.
		assertTrue(gameLog().isEmpty());
	}

	@Test
	public void openLoginOrPayIgnoresASecondCallAndAFailedLoginAllowsAnother() {
		AccessPlatform.PlatformLogin("account", "password");
		idle();
		// No user is signed in, so the login fails and nothing is logged.
		assertTrue(gameLog().isEmpty());

		AccountHelper.signedIn = new User(42, "nick");
		AccessPlatform.PlatformLogin("account", "password");
		AccessPlatform.PlatformLogin("account", "password");
		AccessPlatform.PlatformPay(6);
		AccessPlatform.PlatformPay(30);
		idle();
		// The second login and the second pay are ignored while the first is open. The 4 lines
		// come from one successful login, as in loginHandsTheUserToTheGame, and the 600 shows that
		// the order from pay(6) was kept.
		assertEquals(4, gameLog().size());
		assertEquals(600, PlatFormOperation.order.money);
	}

	@Test
	public void nativeCrashIsSavedWhenStorageIsMounted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Only files named after this moment count, so crash files from earlier runs are skipped.
		long since = System.currentTimeMillis();
		GameUrl.onNativeCrashed();
		File[] logs = new File("/mnt/sdcard/sgsdp/").listFiles((dir, name) -> name.matches(CRASH_LOG)
				&& Long.parseLong(name.replaceAll(".*-|\\.log", "")) >= since);
		assertEquals(1, logs.length);
		String text = new String(Files.readAllBytes(logs[0].toPath()));
		// Deleted so it can't match in later runs.
		logs[0].delete();
		assertTrue(text.contains("crashed here") && text.contains("GameUrl.onNativeCrashed"));
	}

	@Test
	public void crashLogIsOnlyNamedWhenStorageIsMissing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// The name is returned even though nothing is written.
		String name = GameUrl.saveCatchInfo2File("trace");
		assertTrue(name, name.matches(CRASH_LOG));
		assertFalse(new File("/mnt/sdcard/sgsdp/", name).exists());
	}
}
