// Stand-in for the Cocos2d-x WeChat social plug-in (not served): its app id and one instance.
package org.cocos2dx.plugin;

public class SocialWeixin {
	public static final String APP_ID = "wx0000000000000000";
	private static SocialWeixin sInstance;

	public static SocialWeixin GetInstance() {
		if (sInstance == null) {
			sInstance = new SocialWeixin();
		}
		return sInstance;
	}
}
