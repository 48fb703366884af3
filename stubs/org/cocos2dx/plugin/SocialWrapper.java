// Stand-in for the Cocos2d-x plug-in framework (not served): a share result goes to the game on
// the GL queue. The game here is the native stand-in, so it is logged under the tag "game".
package org.cocos2dx.plugin;

import android.util.Log;

public class SocialWrapper {
	public static void onShareResult(final Object plugin, final int code, final String msg) {
		PluginWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.i("game", "onShareResult " + plugin.getClass().getName() + " " + code + " " + msg);
			}
		});
	}
}
