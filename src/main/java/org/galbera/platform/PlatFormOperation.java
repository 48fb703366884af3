/*
 * Wraps the platform pay SDK for login and payment and passes the results back into native code.
 * PlatFormInit registers the app with the pay SDK and sets the login type in native code.
 * PlatformLogin and PlatformPay each start an SDK flow on the UI thread, guarded by a static flag
 * so a second call does nothing until the first flow's callback clears it. Success callbacks store
 * results in static fields, then post a Runnable to the GL thread that calls AccessPlatform's
 * native setters before the native callback.
 */
package org.galbera.platform;

import android.util.Log;

import com.wandoujia.login.AccountHelper;
import com.wandoujia.paydef.LoginCallBack;
import com.wandoujia.paydef.PayCallBack;
import com.wandoujia.paydef.User;
import com.wandoujia.paydef.WandouAccount;
import com.wandoujia.paydef.WandouOrder;
import com.wandoujia.paydef.WandouPay;
import com.wandoujia.paysdk.PayConfig;
import com.wandoujia.paysdkimpl.WandouPayImpl;

import java.math.BigDecimal;

import org.galbera.cardgame.wdj.cardgame;

public class PlatFormOperation 
{
	/**
	 * Order number and price of the last successful payment, written in the SDK callback and read
	 * on the GL thread.
	 */
	public static String s_orderId;
	public static float s_price = 0.0f;
	private static final String checkTokenUrl = "https://pay.wandoujia.com/api/uid/check";
	final static String secretkey = "YOUR_APP_SECRET";
	
	static User cur_user;
	public static int orderamount;
	/**
	 * Busy flags: start is true while a login is in progress, and pay while a payment is.
	 */
	static boolean start = false;
	static boolean pay = false;
	static final Long appkey_id = 0L;
	static WandouPay wandoupay = new WandouPayImpl();
	static WandouOrder order;
	static WandouAccount account = new AccountHelper();



	
	public static void PlatFormInit()
	{
		// The native setter runs on the GL thread, where Cocos2d-x drives native code;
		// PayConfig.init below runs on the current thread without waiting for it.
		cardgame.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
					String loginType = "wandoujia";
					
					AccessPlatform accessPlat = new AccessPlatform();							
					accessPlat.SetLoginType(loginType);
			}
		});
	
		PayConfig.init(cardgame.getInstance(), appkey_id, secretkey);
	}
	
	public static void PlatformLogin() {
		// If start is already true the call returns at once, so repeated calls open one login
		// flow; both callbacks reset it.
		if(!start) {
			start = true;
			cardgame.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {					
					account.doLogin( cardgame.getInstance(), true,
							new LoginCallBack() {
								@Override
								public void onError(int code, String reason) {
									Log.w("login", "error");
									start = false;
								}
								@Override
								public void onSuccess(User user, int pos) {
									start=false;
									Log.w("login", "success:+"+ user);
				
									Log.w("checkTokenUrl", checkTokenUrl+"?uid="+user.getUid() );
									cur_user = user;
								
									// login_name and nick_name both take the nickname, and sid is
									// the uid as decimal text.
									AccessPlatform.login_name = user.getNick();
									AccessPlatform.nick_name = user.getNick();
									AccessPlatform.sid = String.valueOf(user.getUid());
									
									// The native setters run before PlatformLogin_CallBack, so
									// native code already has the account fields when the callback
									// runs.
									cardgame.getInstance().runOnGLThread(new Runnable() {
										@Override
										public void run() {
											
												 AccessPlatform accessPlat = new AccessPlatform();
												
												 accessPlat.SetAccountName(AccessPlatform.login_name);
												 accessPlat.SetNickName(AccessPlatform.nick_name);
												 accessPlat.SetSid(AccessPlatform.sid);
												
												 String name = "";
												 int uid = 5;
												 accessPlat.PlatformLogin_CallBack(name, uid);
																						
										}
									});
								 }
							});								
				}
			});	
		}
	}
	
	public static void PlatformPay(int amount) {
		// Ignored while a payment is open; orderamount goes into a static field that the UI-thread
		// Runnable reads.
		if(!pay) {
			orderamount=amount;
			pay = true;
			cardgame.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The price is 100 times the amount for the listed tiers 6, 30, 68, 128, 328
					// and 648, and any other amount is charged as 6: 30 gives 3000, while 50 gives
					// 600.
					BigDecimal d = new BigDecimal("100");
					
					if(PlatFormOperation.orderamount == 6){ d = d.multiply(new BigDecimal("6")); }
					else if(PlatFormOperation.orderamount == 30) { d = d.multiply(new BigDecimal("30")); }
					else if(PlatFormOperation.orderamount == 68) { d = d.multiply(new BigDecimal("68")); }
					else if(PlatFormOperation.orderamount == 128) { d = d.multiply(new BigDecimal("128")); }
					else if(PlatFormOperation.orderamount == 328) { d = d.multiply(new BigDecimal("328")); }
					else if(PlatFormOperation.orderamount == 648) { d = d.multiply(new BigDecimal("648")); }
					else { d = d.multiply(new BigDecimal("6")); }
					
					 // The description is the amount times ten followed by a suffix, so 30 gives
					 // "300" and then the suffix.
					 order = new WandouOrder("三国耍大牌",
							PlatFormOperation.orderamount*10 + "元宝",
							d.longValue());	
					
					 // The trade number is the 32-digit UUID, a hyphen, then the server id set
					 // through AccessPlatform.PlatformSetServerID.
					 order.out_trade_no = AccessPlatform.getUUID() + "-" + AccessPlatform.m_ServerID;
					 wandoupay.pay(cardgame.getInstance(), order, new PayCallBack() {
						@Override
						public void onSuccess(User user, WandouOrder order) {
							// pay is cleared in both onSuccess and onError, so a new payment can
							// start once either callback runs.
							pay = false;
							Log.w("Pay", "onSuccess:" + order + " status:" + order.status(4L));							
							cur_user = user;							
							
							s_orderId = order.out_trade_no;
							
							// order.money divided by 100 undoes the scaling by 100 above; the
							// pay-way id 0 is sent with the callback.
							s_price = order.money/100;
							Log.w("money", String.valueOf(s_price));
							
							cardgame.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
										 AccessPlatform accessPlat = new AccessPlatform();
										 accessPlat.SetPayPrice(s_price);
										 accessPlat.SetPayWayId(0);
										 accessPlat.PlatformPay_CallBack(s_orderId);									 																							
								}
							});
						}
	
						@Override
						public void onError(User user, WandouOrder order) {
							// On error only the flag is reset, and native code gets no callback.
							pay = false;
							Log.w("Pay", "onError:" + order);
						}
					});
				}
			});
		}			
	}
	
	public static void PlatformDestory()
	{
	}
	
	
	public void PlatformUserCenter()
	{
	}
	
	public void PlatformLogout()
	{
	}
	public static void PlatformSpecialCase(int caseID )
	{
	}
}
