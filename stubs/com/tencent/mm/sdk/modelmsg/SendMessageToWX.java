package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stand-in for WeChat's send-message request. */
public class SendMessageToWX
{
	public static class Req extends BaseReq
	{
		public WXMediaMessage message;
		public int scene;
	}
}
