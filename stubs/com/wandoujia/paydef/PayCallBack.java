// Stand-in for Wandoujia's pay SDK (a billing service, not served).
package com.wandoujia.paydef;

public interface PayCallBack {
	void onSuccess(User user, WandouOrder order);

	void onError(User user, WandouOrder order);
}
