// Stand-in for Wandoujia's sign-in SDK (a sign-in service, not served). Nobody is signed in
// unless a test sets signedIn; the answer comes afterwards on the main looper, as from a screen.
package com.wandoujia.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wandoujia.paydef.LoginCallBack;
import com.wandoujia.paydef.User;
import com.wandoujia.paydef.WandouAccount;

public class AccountHelper implements WandouAccount {
	public static User signedIn;

	@Override
	public void doLogin(Context context, boolean showDialog, final LoginCallBack callback) {
		final User user = signedIn;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (user == null) {
					callback.onError(-1, "not signed in");
				} else {
					callback.onSuccess(user, 0);
				}
			}
		});
	}
}
