/*
 * Receives the result that comes back from a share request and reports it to the social plugin.
 * onCreate creates an API object with the plugin's app id and passes the launching intent to
 * handleIntent, which calls onReq or onResp on this object. onResp turns the response code into a
 * share result and closes the activity, so it lives for one response.
 */
package org.galbera.cardgame.wdj.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.plugin.SocialWeixin;
import org.cocos2dx.plugin.SocialWrapper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;   

	private static WXEntryActivity me = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	me = this;
    	
    	//Weixin start
	    api = WXAPIFactory.createWXAPI(this, SocialWeixin.APP_ID,false);
        api.handleIntent(this.getIntent(), this);					    	
    }
	
	public static WXEntryActivity getInstance(){
		return me;
	}
	
	@Override
	public void onReq(BaseReq req) {	
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("onResp", "onResp..................................................");
		// Maps the response to plugin result codes: 0 for success, 2 for user cancel, and 1 for
		// both auth denial and any other error, each with a short label.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:		
			SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 1, "Denied");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:			
			SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 2, "Cancel");
			break;
		case BaseResp.ErrCode.ERR_OK:			
			SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 0, "Success");	
			break;
		default:		
			SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 1, "Error");		
			break;
		}
			
		// Closes after every response, whatever the code.
		WXEntryActivity.this.finish();
	}
}
