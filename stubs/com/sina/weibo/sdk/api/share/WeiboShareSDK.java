package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sina Weibo's share SDK, since the Weibo client is not here. The API tells from the
 * PackageManager whether the client (WEIBO_PACKAGE) is installed and its version code; sendRequest
 * keeps and prints each request (in sent); handleWeiboResponse turns the intent's EXTRA_ERR_CODE
 * and EXTRA_ERR_MSG, Weibo's answer, into a BaseResponse for the handler.
 */
public class WeiboShareSDK
{
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final String EXTRA_ERR_CODE = "errCode";
	public static final String EXTRA_ERR_MSG = "errMsg";
	public static final List<BaseRequest> sent = new ArrayList<BaseRequest>();

	public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey)
	{
		return new IWeiboShareAPI()
		{
			public boolean registerApp()
			{
				return true;
			}

			public boolean isWeiboAppSupportAPI()
			{
				return getWeiboAppSupportAPI() >= 0;
			}

			public int getWeiboAppSupportAPI()
			{
				try
				{
					return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0).versionCode;
				} catch (PackageManager.NameNotFoundException e)
				{
					return -1;
				}
			}

			// Nothing reaches a Weibo client here: the request is only printed and added to sent,
			// and true always comes back, whereas Sina Weibo's SDK hands the request to the
			// installed Weibo client.
			public boolean sendRequest(Activity activity, BaseRequest request)
			{
				System.out.println(">>>sina sendRequest " + request.getClass().getSimpleName() + " " + request.transaction);
				sent.add(request);
				return true;
			}

			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response)
			{
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
					return false;
				BaseResponse resp = new BaseResponse();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				resp.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
				response.onResponse(resp);
				return true;
			}
		};
	}
}
