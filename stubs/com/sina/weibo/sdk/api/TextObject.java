package com.sina.weibo.sdk.api;

/** Stand-in for Sina Weibo's text object. */
public class TextObject
{
	public String text;
	public String title;
	public String actionUrl;
}
