/*
 * Hosts the game's native Cocos2d-x activity and lets native code lay a web page over it. onCreate
 * stores the running instance in a static field, adds a full-screen FrameLayout above the game
 * view and starts the platform layer, so every static entry point here needs onCreate to have run.
 * OpenUrlInGame and CloseUrlInGame move to the UI thread, where a WebView is wrapped in a vertical
 * LinearLayout and attached to or detached from that FrameLayout. Volume keys are handled here,
 * and onDestroy shuts the platform layer down before the base class tears the activity down.
 */
package org.galbera.cardgame.wdj;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.galbera.platform.AccessPlatform;

public class cardgame extends Cocos2dxActivity{
	/**
	 * Current in-game web page; null when none is shown.
	 */
	private WebView m_webView =null;
	/**
	 * Full-screen container added in onCreate; it stays attached while the activity lives and only
	 * its child changes.
	 */
	private FrameLayout m_webLayout = null;
	/**
	 * Vertical wrapper that holds m_webView inside m_webLayout.
	 */
	private LinearLayout m_topLayout = null;
	MyHandler mHandler = null;
	/**
	 * Set in onCreate; static callers reach the activity through getInstance.
	 */
	private static cardgame me = null;
	AudioManager audio = null;
	View mGameView = null;
	
	static {   
        // Loads the native game library when the class is first used, before any native code can
        // run.
        System.loadLibrary("game");  
    }    
	
	@Override
	protected void onCreate(Bundle savedInstanceState){  
	    super.onCreate(savedInstanceState);
	    // Saves whichever view has focus now so removeWebView can give focus back once the page
	    // closes; this may be null.
	    mGameView = this.getCurrentFocus();
		me=this;
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		m_webLayout = new FrameLayout(this);
		// addContentView lays the container over the existing game view instead of replacing it.
		addContentView(m_webLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
					
		// Runs after me is set, because platform setup reads cardgame.getInstance().
		AccessPlatform.PlatformInit();
		
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}
	
	public static cardgame getInstance(){
		return me;
	}
	
	/**
	 * Entry point for native code that can be called from any thread, since openWebView posts its
	 * work to the UI thread.
	 */
	public static void OpenUrlInGame(final String url, final int left, final int top, final int right, final int bottom){
		cardgame game = cardgame.getInstance();	
		game.openWebView(url, left, top, right, bottom);
	
	}
	
	public static void CloseUrlInGame(){
		cardgame game = cardgame.getInstance();		
		game.removeWebView();
	}
	
	
	/**
	 * Builds a new WebView on each call; the margins are in pixels and shrink a MATCH_PARENT view,
	 * so left 0, top 100, right 0, bottom 0 leaves a 100-pixel strip of the game visible at the
	 * top.
	 */
	public void openWebView(final String url, final int left, final int top, final int right, final int bottom){
			runOnUiThread(new Runnable() {
				/**
				 * all of the UI operations on the webview must run on the main thread
				 */
				@Override
				public void run() {
					m_webView = new WebView(cardgame.getInstance());
					
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					lp1.setMargins(left, top, right, bottom);
					m_webView.setLayoutParams(lp1);
					
					m_webView.getSettings().setJavaScriptEnabled(false);
					m_webView.getSettings().setUseWideViewPort(true);
					m_webView.getSettings().setLoadWithOverviewMode(true);
					m_webView.clearCache(true);
					m_webView.loadUrl(url);
					m_webView.requestFocus(); 
					m_webView.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Links with "tel:" anywhere in them are neither loaded here nor
							// passed to the system, because both branches return true; every other
							// link loads in the same view.
							if(url.indexOf("tel:") < 0) {
								view.loadUrl(url);
							}
							return true;
						}
					});
					
					m_topLayout = new LinearLayout(cardgame.getInstance());				
					m_topLayout.setOrientation(LinearLayout.VERTICAL);
					// The web view goes into the wrapper first, then the wrapper into the overlay;
					// removeWebView undoes these two steps in reverse order.
					m_topLayout.addView(m_webView);	
					m_webLayout.addView(m_topLayout);	
				}

			});
	}

	public void removeWebView()
	{
			// When nothing is open, both null checks fail and only the focus step runs.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if( cardgame.this.m_topLayout != null && cardgame.this.m_webView != null)
					{
						cardgame.this.m_topLayout.removeView(cardgame.this.m_webView);
						// destroy runs after removeView, so the view is detached before its
						// resources are released; clearing the field stops a later call from
						// destroying it again.
						cardgame.this.m_webView.destroy();					
						cardgame.this.m_webView = null;
					}
					
					if( cardgame.this.m_topLayout != null && cardgame.this.m_webLayout != null )
					{
						cardgame.this.m_webLayout.removeView(cardgame.this.m_topLayout);
						cardgame.this.m_topLayout.destroyDrawingCache();
						cardgame.this.m_topLayout = null;
					}
					if( mGameView != null ){
						// Gives key focus back to the view saved in onCreate, after requestFocus
						// in openWebView took it.
						mGameView.requestFocus();
					}
				}
			});			
	}
	/**
	 * Same teardown as removeWebView but run on the calling thread, so the caller must already be
	 * on the UI thread; it is called from MyHandler and ends by dropping the handler reference.
	 */
	public void removeWebView2()
	{  		
		    if( cardgame.this.m_topLayout != null && cardgame.this.m_webView != null)
			{
				cardgame.this.m_topLayout.removeView(cardgame.this.m_webView);
				cardgame.this.m_webView.destroy();					
				cardgame.this.m_webView = null;
			}
			
			if( cardgame.this.m_topLayout != null && cardgame.this.m_webLayout != null )
			{
				cardgame.this.m_webLayout.removeView(cardgame.this.m_topLayout);
				cardgame.this.m_topLayout.destroyDrawingCache();
				cardgame.this.m_topLayout = null;
			}
			mHandler = null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean result = true; 
        // Volume keys are consumed (result stays true) and change the music stream, with the
        // system slider and a feedback tone; other keys go to the base activity.
        switch (keyCode) {
        
        
        case KeyEvent.KEYCODE_VOLUME_UP:
        	audio.adjustStreamVolume (AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND); 
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        	audio.adjustStreamVolume (AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        	break;
        default:  
        	result = super.onKeyDown(keyCode, event);  
            break;  
        }  
        return result;  
	}
		
	/**
	 * Hands the URL to whatever app handles ACTION_VIEW; it starts that activity through me, so
	 * onCreate must have run.
	 */
	public static void openURL(String url){
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(url));
	    me.startActivity(i);
	}
	
	
	
	@Override  
	protected void onDestroy(){
	    System.out.println("============onDestroy=============");
		// Platform shutdown runs while the activity is still alive, before the base class tears it
		// down.
		AccessPlatform.PlatformDestory();
	    super.onDestroy();	  
	}
	
	/**
	 * Every message, whatever it holds, triggers removeWebView2 on the handler's looper thread.
	 */
	class MyHandler extends Handler{     
	    @Override  
	    public void handleMessage(Message msg)  
	    {
	        removeWebView2();
	    }
	}
	
}
