package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * Stand-in for Tencent Weibo's API, since its server is not here: addPic prints and keeps the
 * last post, its token and its callback; the server's answer is played through lastCallback.
 */
public class WeiboAPI
{
	public static String lastToken;
	public static String lastContent;
	public static Bitmap lastPic;
	public static HttpCallback lastCallback;

	private final AccountModel account;

	public WeiboAPI(AccountModel account)
	{
		this.account = account;
	}

	/**
	 * Nothing is posted here; the post is only printed and kept, whereas Tencent Weibo's SDK
	 * uploads it to its server.
	 */
	public void addPic(Context context, String content, String format, double longitude, double latitude, Bitmap pic,
			int syncflag, int compatibleflag, HttpCallback callback, Class<?> targetClass, int resultType)
	{
		System.out.println(">>>tencent weibo addPic token=" + account.accessToken + " content=" + content + " pic=" + (pic != null));
		lastToken = account.accessToken;
		lastContent = content;
		lastPic = pic;
		lastCallback = callback;
	}
}
