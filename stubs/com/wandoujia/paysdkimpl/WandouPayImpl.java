// Stand-in for Wandoujia's pay SDK (a billing service, not served). It answers unpaid unless a
// test sets paid; the answer comes afterwards on the main looper, as from a screen.
package com.wandoujia.paysdkimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wandoujia.login.AccountHelper;
import com.wandoujia.paydef.PayCallBack;
import com.wandoujia.paydef.User;
import com.wandoujia.paydef.WandouOrder;
import com.wandoujia.paydef.WandouPay;

public class WandouPayImpl implements WandouPay {
	public static boolean paid;

	@Override
	public void pay(Context context, final WandouOrder order, final PayCallBack callback) {
		final boolean done = paid;
		final User user = AccountHelper.signedIn;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (done) {
					callback.onSuccess(user, order);
				} else {
					callback.onError(user, order);
				}
			}
		});
	}
}
