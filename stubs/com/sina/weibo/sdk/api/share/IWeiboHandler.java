package com.sina.weibo.sdk.api.share;

/** Stand-in for Sina Weibo's handler types. */
public interface IWeiboHandler
{
	interface Response
	{
		void onResponse(BaseResponse baseResp);
	}
}
