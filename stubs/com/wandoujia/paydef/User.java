// Stand-in for Wandoujia's sign-in SDK (a sign-in service, not served): the signed-in user.
package com.wandoujia.paydef;

public class User {
	private final long uid;
	private final String nick;

	public User(long uid, String nick) {
		this.uid = uid;
		this.nick = nick;
	}

	public long getUid() {
		return uid;
	}

	public String getNick() {
		return nick;
	}
}
