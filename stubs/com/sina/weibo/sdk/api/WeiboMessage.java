package com.sina.weibo.sdk.api;

/** Stand-in for Sina Weibo's single message: one media object. */
public class WeiboMessage
{
	public Object mediaObject;
}
