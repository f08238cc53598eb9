package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

/**
 * Stand-in for Tencent Weibo's login, a sign-in service that is not rebuilt: register keeps the
 * listener until unregister, and auth only prints. The Weibo client's answer is played through
 * listener.
 */
public class AuthHelper
{
	public static OnAuthListener listener;

	public static void register(Context context, long appId, String appSecret, OnAuthListener authListener)
	{
		listener = authListener;
	}

	public static void unregister(Context context)
	{
		listener = null;
	}

	/**
	 * Only prints here; Tencent Weibo's SDK starts the login in the Weibo client.
	 */
	public static void auth(Context context, String url)
	{
		System.out.println(">>>tencent weibo auth started");
	}
}
