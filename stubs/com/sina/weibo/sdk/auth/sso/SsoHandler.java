package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for Sina Weibo's SSO login, since the Weibo client is not here: authorizeClientSso
 * starts the client's login for a result and keeps the listener; authorizeCallBack hands that
 * result's extras to onComplete, or calls onCancel when the login was not completed.
 */
public class SsoHandler
{
	public static final String ACTION_SSO = "com.sina.weibo.action.SSO";
	public static final int REQUEST_SSO = 2001;

	private final Activity activity;
	private final AuthInfo authInfo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, AuthInfo authInfo)
	{
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void authorizeClientSso(WeiboAuthListener authListener)
	{
		System.out.println(">>>sina sso login appKey=" + authInfo.appKey);
		listener = authListener;
		Intent intent = new Intent(ACTION_SSO).putExtra("appKey", authInfo.appKey)
				.putExtra("redirectUri", authInfo.redirectUrl).putExtra("scope", authInfo.scope);
		activity.startActivityForResult(intent, REQUEST_SSO);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != REQUEST_SSO || listener == null)
			return;
		// This stub never calls onWeiboException: every result that is not RESULT_OK with data,
		// errors included, ends in onCancel, whereas Sina Weibo's SDK reports an error result
		// through onWeiboException.
		if (resultCode == Activity.RESULT_OK && data != null)
			listener.onComplete(data.getExtras() == null ? new Bundle() : data.getExtras());
		else
			listener.onCancel();
	}
}
