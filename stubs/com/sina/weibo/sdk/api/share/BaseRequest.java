package com.sina.weibo.sdk.api.share;

/** Stand-in for the base of Sina Weibo's requests, so that one sendRequest takes both kinds. */
public class BaseRequest
{
	public String transaction;
}
