package com.tencent.weibo.sdk.android.component.sso;

/** Stand-in for Tencent Weibo's login token. */
public class WeiboToken
{
	public String accessToken;
	public long expiresIn;
	public String openID;
}
