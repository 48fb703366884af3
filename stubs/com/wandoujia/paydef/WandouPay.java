// Stand-in for Wandoujia's pay SDK (a billing service, not served).
package com.wandoujia.paydef;

import android.content.Context;

public interface WandouPay {
	void pay(Context context, WandouOrder order, PayCallBack callback);
}
