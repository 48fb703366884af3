// Stand-in for Wandoujia's sign-in SDK (a sign-in service, not served).
package com.wandoujia.paydef;

import android.content.Context;

public interface WandouAccount {
	void doLogin(Context context, boolean showDialog, LoginCallBack callback);
}
