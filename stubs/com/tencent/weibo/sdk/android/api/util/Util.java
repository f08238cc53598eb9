package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

/** Stand-in for Tencent Weibo's Util: keeps login data in SharedPreferences. */
public class Util
{
	private static final String PREFERENCES_NAME = "tencent_weibo";

	public static String getSharePersistent(Context context, String key)
	{
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveSharePersistent(Context context, String key, String value)
	{
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
