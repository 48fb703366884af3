/*
 * Static front that native game code calls for platform login, payment and shutdown, and the Java
 * route back into native code. Calls are passed on to PlatFormOperation, while role, server id,
 * token and user names live in public static fields that PlatFormOperation reads and fills. The
 * native methods are instance methods, so callers create a throwaway AccessPlatform and call them
 * on it, on the GL thread in the callers shown.
 */
package org.galbera.platform;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.galbera.cardgame.wdj.cardgame;

public class AccessPlatform {
	/**
	 * m_ServerID ends up in each payment's trade number; login_name, nick_name and sid are filled
	 * when a login succeeds.
	 */
	static public String m_RoleID;
	static public String m_ServerID;
	static public String m_accessToken;
	static public String login_name;
	static public String nick_name;
	static public String sid;

	public static void PlatformInit()
	{ 		
		
		// Platform setup comes first; it and the plugin calls after it all read
		// cardgame.getInstance().
		PlatFormOperation.PlatFormInit();
		
		//Social init
	    PluginWrapper.init(cardgame.getInstance());
		PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
	}
	
	/**
	 * account and password are ignored; PlatFormOperation.PlatformLogin takes no arguments.
	 */
	public static void PlatformLogin(String account,String password)
	{ 		
		PlatFormOperation.PlatformLogin();
	}
	
	public static void PlatformPay(int amount){
		
		PlatFormOperation.PlatformPay(amount);
	}
	
	public static void PlatformLogout()
	{		       

	}
	
	
	public static void PlatformDestory()
	{
		
		PlatFormOperation.PlatformDestory();
	}
	
	public static void PlatformSetRoleID(String roleID)
	{		
		m_RoleID = roleID;
	}
	
	public static void PlatformSetServerID(String serverID)
	{		
		m_ServerID = serverID;
	}
	
	
	public static void PlatformSetAccessToken(String accessToken){
		
		m_accessToken = accessToken;

	}
	
	public static void PlatformSpecialCase( int id )
	{
	
		PlatFormOperation.PlatformSpecialCase(id);
		
	}
	
	public static void PlatformUserCenter()
	{
		
		// PlatformUserCenter is an instance method on PlatFormOperation, hence the new object.
		PlatFormOperation operation = new PlatFormOperation();
		operation.PlatformUserCenter();
		
	}
	/**
	 * Implemented in native code and reached through a new AccessPlatform instance.
	 */
	native public void PlatformPay_CallBack(String orderID); //支付回调 
	native public void PlatformLogin_CallBack(String name, int uid);//登陆回调 
	native public void PlatformLogout_CallBack();//注销回调 
	native public void PlatformSpecificCallback(int case_id);//对应特殊 
	
	//平台自立分配的指定值
	native public void SetAccountName(String name); //设置账号名 
	native public void SetLoginType(String strType);//登陆方式 
	native public void SetNickName(String strname);//nickname 
	native public void SetSid(String strsid);//sid string 
	native public void SetPayPrice(float price);
	native public void SetPayWayId(int payWayId);//随着支付回调传0修改值 
	

	
	//生成uuid
	static public String getUUID () {
		// toString gives 36 characters in 8-4-4-4-12 hex groups; the substrings skip the hyphens
		// at indices 8, 13, 18 and 23, leaving the 32 hex digits alone.
		UUID uuid = UUID.randomUUID ();
		String str = uuid.toString();
		String uuidStr = str.substring(0, 8) + str.substring(9, 13) + str.substring(14, 18) + str.substring(19, 23) + str.substring(24);   
		return uuidStr;
	}

}
