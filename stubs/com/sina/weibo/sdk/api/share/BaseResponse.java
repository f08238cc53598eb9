package com.sina.weibo.sdk.api.share;

/** Stand-in for Sina Weibo's answer to a share: its code and message. */
public class BaseResponse
{
	public int errCode;
	public String errMsg;
}
