// Stand-in for Wandoujia's pay SDK set-up (a billing service, not served): there is no server to
// register the app with, so it keeps nothing.
package com.wandoujia.paysdk;

import android.content.Context;

public class PayConfig {
	public static void init(Context context, Long appkeyId, String secretkey) {
	}
}
