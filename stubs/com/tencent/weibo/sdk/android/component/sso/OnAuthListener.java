package com.tencent.weibo.sdk.android.component.sso;

/** Stand-in for Tencent Weibo's login listener: the outcomes of a login. */
public interface OnAuthListener
{
	void onAuthFail(int result, String err);

	void onAuthPassed(String name, WeiboToken token);

	void onWeiBoNotInstalled();

	void onWeiboVersionMisMatch();
}
