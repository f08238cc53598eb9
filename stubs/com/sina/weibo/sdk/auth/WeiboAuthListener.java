package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/** Stand-in for Sina Weibo's login listener. */
public interface WeiboAuthListener
{
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
