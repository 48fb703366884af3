/*
 * Robolectric tests that start the cardgame activity and check what it passes to the game, read
 * back as the messages logged under the tag "game". They also cover volume keys, the in-game web
 * view, opening a URL outside the game, and WeChat share results. startGame, idle and gameLog are
 * shared helpers, and PlatformTest uses them too. Work handed to the game's GL queue and SDK
 * answers are posted to the main looper, so they reach the log only after idle() runs.
 */
package org.galbera.cardgame.wdj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.tencent.mm.sdk.openapi.BaseResp;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.galbera.cardgame.wdj.wxapi.WXEntryActivity;
import org.galbera.platform.GameUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CardgameTest {

	/** Starts cardgame as the launcher does and runs what it queued for the game. */
	public static cardgame startGame() {
		// setup() runs create, start and resume, but what those steps post to the main looper
		// still waits, so idle() is needed before the startup log lines exist.
		cardgame game = Robolectric.buildActivity(cardgame.class).setup().get();
		idle();
		return game;
	}

	public static void idle() {
		// Runs the tasks now queued on the main looper; every assertion on gameLog() that follows
		// a login, pay, share or GL-queue call depends on this first.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the native game stand-in received, a line a call. */
	public static List<String> gameLog() {
		List<String> lines = new ArrayList<>();
		// Items come back in logging order, so the newest line is the last one; nothing here
		// clears them, which PlatformTest does before each test.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void startsGame() {
		ActivityController<cardgame> controller = Robolectric.buildActivity(cardgame.class).setup();
		idle();
		// The login type is the first thing the game receives at startup.
		assertEquals("SetLoginType wandoujia", gameLog().get(0));
		controller.destroy();
	}

	@Test
	public void volumeKeysChangeMusicVolume() {
		cardgame game = startGame();
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// Starting from 5, one volume-up gives 6 and two volume-downs give 4; KEYCODE_A is not
		// handled, so it returns false and leaves 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void inGameWebViewKeepsLinksButTelAndCloses() {
		cardgame game = startGame();
		GameUrl.OpenUrlInGame("http://localhost/news", 0, 100, 10, 20);
		// Child 0 of the content view is the game view set in Cocos2dxActivity.onCreate, so the
		// web overlay is child 1.
		ViewGroup overlay = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
		WebView web = (WebView) ((ViewGroup) overlay.getChildAt(0)).getChildAt(0);
		LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) web.getLayoutParams();
		// OpenUrlInGame's last four arguments become the left, top, right and bottom margins, in
		// that order.
		assertArrayEquals(new int[] {0, 100, 10, 20},
				new int[] {margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin});
		assertEquals("http://localhost/news", shadowOf(web).getLastLoadedUrl());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// Both links are consumed, but only the one without "tel:" is loaded, so the last loaded
		// URL stays /next.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://localhost/next"));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://localhost/call?tel:123"));
		assertEquals("http://localhost/next", shadowOf(web).getLastLoadedUrl());

		GameUrl.CloseUrlInGame();
		assertEquals(0, overlay.getChildCount());
		// Closing empties the overlay and gives focus back to the game view.
		assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());

		GameUrl.OpenUrlInGame("http://localhost/news", 0, 0, 0, 0);
		// removeWebView2 empties the overlay the same way as CloseUrlInGame.
		game.removeWebView2();
		assertEquals(0, overlay.getChildCount());
	}

	@Test
	public void outsideUrlOpensAViewActivity() {
		cardgame game = startGame();
		GameUrl.openURL("http://localhost/page");
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/page"), started.getData());
	}

	@Test
	public void shareResultsReachTheSocialPluginAndFinish() {
		startGame();
		// -3 is not one of the named codes and is expected to map to "1 Error"; each code pairs
		// with the result at the same index.
		int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -3};
		String[] results = {"0 Success", "2 Cancel", "1 Denied", "1 Error"};
		for (int i = 0; i < codes.length; i++) {
			Intent result = new Intent().putExtra("errCode", codes[i]);
			// With an "errCode" extra, handleIntent delivers the result and the activity finishes.
			assertTrue(Robolectric.buildActivity(WXEntryActivity.class, result).setup().get().isFinishing());
			// The share result is posted through PluginWrapper to the view's queue, which is the
			// main looper.
			idle();
			List<String> log = gameLog();
			// Lines from earlier iterations stay in the log, so only the last line is checked.
			assertEquals("onShareResult org.cocos2dx.plugin.SocialWeixin " + results[i], log.get(log.size() - 1));
		}
		int lines = gameLog().size();
		// Without the extra, handleIntent returns false, the activity stays open and no log line
		// is added.
		assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
		idle();
		assertEquals(lines, gameLog().size());
	}
}
