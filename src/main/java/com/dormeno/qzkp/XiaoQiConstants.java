/*
 * Holds the app identifiers for the Weixin, Yixin, Sina Weibo and Tencent SDKs and the Weibo OAuth
 * redirect URL and scope. It also holds the names of the stores and keys used for saved Weibo and
 * QQ Zone tokens.
 */
package com.dormeno.qzkp;

public class XiaoQiConstants
{
	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	
	public static final String YIXIN_APP_ID = "YOUR_YIXIN_APP_ID";
	
	public static final String SINA_WEIBO_APPKEY = "YOUR_SINA_WEIBO_APPKEY";
	public static final String SINA_WEIBO_REDIRECT_URL = "http://api.weibo.com/oauth2/default.html";
	/**
	 * A comma-separated list of permissions requested during Weibo authorization; SinaWeiboShare
	 * passes it to AuthInfo with the app key and redirect URL.
	 */
	public static final String SINA_WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,"
			+ "invitation_write";
	
	public static final String TENCENT_APP_SECRET = "YOUR_TENCENT_APP_SECRET";
	public static final long TENCENT_APP_ID = 0L;
	
	
	/**
	 * Each group below is a store name followed by its keys for the token, the expiry time and the
	 * user identifier.
	 */
	public static final String SINAWEIBO_PREFERENCES_NAME = "sinaweibo_info";
	public static final String SINAWEIBO_ACCESS_TOKEN = "sinaweibo_access_token";
	public static final String SINAWEIBO_EXPIRE_TIME = "sinaweibo_expire_time";
	public static final String SINAWEIBO_UID = "sinaweibo_uid";
	
	public static final String QQZONE_PREFERENCES_NAME = "qqzone_info";
	public static final String QQZONE_ACCESS_TOKEN = "qqzone_access_token";
	public static final String QQZONE_EXPIRE_TIME = "qqzone_expire_time";
	public static final String QQZONE_OPEN_ID = "qqzone_open_id";
}
