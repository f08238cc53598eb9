package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WeChat's API factory, since the WeChat client is not here. The handle keeps and
 * prints each request it is handed (in sent); handleIntent turns the intent's "errCode" extra,
 * WeChat's answer, into a BaseResp for the handler's onResp.
 */
public class WXAPIFactory
{
	public static final String EXTRA_ERR_CODE = "errCode";
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId)
	{
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature)
	{
		return new IWXAPI()
		{
			public boolean registerApp(String id)
			{
				return true;
			}

			public boolean sendReq(BaseReq req)
			{
				// Only a SendMessageToWX.Req fits this cast, and the request is only printed and
				// kept, while WeChat's SDK takes any request, SendAuth.Req too, and passes it to
				// WeChat.
				SendMessageToWX.Req r = (SendMessageToWX.Req) req;
				System.out.println(">>>wechat sendReq " + r.transaction + " scene=" + r.scene + " title=" + r.message.title
						+ " desc=" + r.message.description + " " + r.message.mediaObject);
				sent.add(req);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
			{
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
					return false;
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
