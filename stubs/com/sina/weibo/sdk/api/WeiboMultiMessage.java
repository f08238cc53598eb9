package com.sina.weibo.sdk.api;

/** Stand-in for Sina Weibo's message of text plus image. */
public class WeiboMultiMessage
{
	public TextObject textObject;
	public ImageObject imageObject;
}
