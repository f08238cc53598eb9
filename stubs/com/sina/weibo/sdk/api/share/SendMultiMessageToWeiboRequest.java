package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Stand-in for Sina Weibo's text plus image request. */
public class SendMultiMessageToWeiboRequest extends BaseRequest
{
	public WeiboMultiMessage multiMessage;
}
