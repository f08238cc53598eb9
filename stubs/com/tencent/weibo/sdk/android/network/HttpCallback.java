package com.tencent.weibo.sdk.android.network;

/** Stand-in for Tencent Weibo's request callback: gets the server's answer. */
public interface HttpCallback
{
	void onResult(Object object);
}
