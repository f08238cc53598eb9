package com.sina.weibo.sdk.exception;

/** Stand-in for Sina Weibo's error. */
public class WeiboException extends RuntimeException
{
	public WeiboException(String message)
	{
		super(message);
	}
}
