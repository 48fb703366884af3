// Stand-in for Wandoujia's pay SDK (a billing service, not served): an order, money in cents
// (the subject only shows on the SDK's own screen).
package com.wandoujia.paydef;

public class WandouOrder {
	public String desc;
	public long money;
	public String out_trade_no;

	public WandouOrder(String subject, String desc, long money) {
		this.desc = desc;
		this.money = money;
	}

	public String status(Long code) {
		return out_trade_no + " " + code;
	}
}
