// Stand-in for Wandoujia's sign-in SDK (a sign-in service, not served).
package com.wandoujia.paydef;

public interface LoginCallBack {
	void onError(int code, String reason);

	void onSuccess(User user, int pos);
}
