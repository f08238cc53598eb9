/*
 * Shares text and an image to Sina Weibo after client single sign-on, and reports share results to
 * Unity. The first ShareToWeibo stores the content and starts SSO. The share API is created and
 * registered only in the auth listener's onComplete. The message is sent there only when the
 * parsed token is valid. Later calls find the API present and go straight to SendMessage, which
 * picks a multi-object or single-object request by the client's supported API level. AuthCallback
 * and HandleWeiboResponse are the entry points for activity results and incoming intents.
 */
package com.dormeno.qzkp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public class SinaWeiboShare implements IWeiboHandler.Response
{
	private Context m_context;
	private Activity m_activity;
	/**
	 * Holds the host activity after a cast; HandleWeiboResponse passes it, not this object, to the
	 * SDK as the response handler.
	 */
	private IWeiboHandler.Response m_response;

	private IWeiboShareAPI sinaWeiboAPI = null;
	private Oauth2AccessToken mAccessToken;
	private AuthInfo sinaAuth;
	private SsoHandler sinaSSO;

	private String m_strTitle = "";
	private String m_strDesc = "";
	private String m_strTargetUrl = "";
	private String m_strImagePath = "";

	public SinaWeiboShare(Activity context)
	{
		m_context = context;
		m_activity = context;
		// Throws ClassCastException unless the activity implements IWeiboHandler.Response.
		m_response = (IWeiboHandler.Response) context;
	}

	@Override
	public void onResponse(BaseResponse baseResp)
	{
		// Code 0 notifies the Unity object "sina". Codes 1 and 2 notify "ShareGame" with "cancel"
		// or the numeric code. Any other code produces no message.
		switch (baseResp.errCode)
		{
		case 0:
			// Sina Weibo Share result ok
			System.out.println(">>>sina ok");
			UnityPlayer.UnitySendMessage("sina", "OnShareSuccess", "ok");
			break;
		case 1:
			// Sina Weibo cancel
			System.out.println(">>>sina cancel");
			UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "cancel");
			break;
		case 2:
			System.out.println(">>>sina fail:code:" + baseResp.errCode);
			System.out.println("msg:" + baseResp.errMsg);
			UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", String.valueOf(baseResp.errCode));
			break;
		}
	}

	public void Init()
	{
	}

	public void AuthCallback(int requestCode, int resultCode, Intent intent)
	{
		// sinaSSO exists only after the first ShareToWeibo, so results that arrive earlier are
		// dropped.
		if (sinaSSO != null)
		{
			sinaSSO.authorizeCallBack(requestCode, resultCode, intent);
		}
	}

	public void HandleWeiboResponse(Intent intent)
	{
		// Logging calls intent.toString() before any check, so a null intent throws here. Before
		// onComplete has run, the API is null and the intent is ignored.
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>sinaWeiboAPI=" + String.valueOf(sinaWeiboAPI) + " intent=" + intent.toString());
		if (sinaWeiboAPI != null)
		{
			sinaWeiboAPI.handleWeiboResponse(intent, m_response);
		}
	}

	public void ShareToWeibo(String title, String description, String targeturl, String imgpath)
	{
		m_strTitle = title;
		m_strDesc = description;
		m_strTargetUrl = targeturl;
		m_strImagePath = imgpath;

		// 初始化sso
		if (sinaWeiboAPI == null)
		{
			// The API field acts as the authorized flag. Each call made before onComplete starts a
			// new SSO with a fresh AuthInfo and SsoHandler.
			sinaAuth = new AuthInfo(m_context, XiaoQiConstants.SINA_WEIBO_APPKEY, XiaoQiConstants.SINA_WEIBO_REDIRECT_URL, XiaoQiConstants.SINA_WEIBO_SCOPE);
			sinaSSO = new SsoHandler(m_activity, sinaAuth);
			sinaSSO.authorizeClientSso(new SinaWeiboAuthListener());

		} else
		{
			SendMessage();
		}
	}

	private void SendMessage()
	{
		// If the API is missing or the installed client lacks API support, nothing is sent and
		// Unity is not told.
		if (sinaWeiboAPI != null && sinaWeiboAPI.isWeiboAppSupportAPI())
		{
			int supportApi = sinaWeiboAPI.getWeiboAppSupportAPI();
			System.out.println(">>>>>>>>>>>>>sina sendmsg:supportapi=" + supportApi);
			// newer Weibo clients take a text plus image message, older ones a single media object
			if (supportApi >= 10351)
			{
				SendMultiMessage(m_strTitle, m_strDesc, m_strTargetUrl, m_strImagePath);
			} else
			{
				SendSingleMessage(m_strTitle, m_strDesc, m_strTargetUrl, m_strImagePath);
			}
		}
	}

	private void SendMultiMessage(String title, String description, String targeturl, String imgpath)
	{
		// 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		TextObject textObj = new TextObject();
		ImageObject imgObj = new ImageObject();
		imgObj.title = "www.baidu.com";
		imgObj.description = description + targeturl;
		imgObj.actionUrl = targeturl;
		textObj.text = description + targeturl;
		textObj.title = title;
		textObj.actionUrl = targeturl;

		System.out.println(">>>>>>>>>>>>>sina SendMultiMessage");
		Bitmap bitmap = null;
		try
		{
			File file = new File(imgpath);
			if (file.exists())
			{
				bitmap = BitmapFactory.decodeFile(imgpath);
			}
		} catch (Exception ex)
		{
			System.out.println("exception:msg:" + ex.getMessage());
		}
		// A missing or undecodable file leaves bitmap null, and the image object is then sent
		// without image data.
		if (bitmap != null)
			imgObj.setImageObject(bitmap);

		weiboMessage.textObject = textObj;
		weiboMessage.imageObject = imgObj;

		// 用transaction唯一标识一个请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// Both request types use the prefix "sinashare" followed by the current millisecond count.
		request.transaction = XiaoQiUtil.BuildTransaction("sinashare");
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		sinaWeiboAPI.sendRequest(m_activity, request);
	}

	private void SendSingleMessage(String title, String description, String targeturl, String imgpath)
	{
		// 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();

		// Older clients get only this image object, whose description carries the text and URL.
		ImageObject imgObj = new ImageObject();
		imgObj.title = "www.baidu.com";
		imgObj.description = description + targeturl;
		imgObj.actionUrl = targeturl;

		System.out.println(">>>>>>>>>>>>>sina SendSingleMessage");
		Bitmap bitmap = null;
		try
		{
			File file = new File(imgpath);
			if (file.exists())
			{
				bitmap = BitmapFactory.decodeFile(imgpath);
			}
		} catch (Exception ex)
		{
			System.out.println("exception:msg:" + ex.getMessage());
		}

		if (bitmap != null)
			imgObj.setImageObject(bitmap);

		weiboMessage.mediaObject = imgObj;

		// 用transaction唯一标识一个请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = XiaoQiUtil.BuildTransaction("sinashare");
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		sinaWeiboAPI.sendRequest(m_activity, request);
	}

	/**
	 * Receives the SSO result and is the only place sinaWeiboAPI is created. onCancel and
	 * onWeiboException only log, so Unity gets no callback from them.
	 */
	class SinaWeiboAuthListener implements WeiboAuthListener
	{
		@Override
		public void onCancel()
		{
			System.out.println(">>>>>>>>>>>>sina cancel:");
		}

		@Override
		public void onComplete(Bundle values)
		{
			System.out.println(">>>>>>>>>>>>sina complete:");
			// The API is created and registered before the token check, so an invalid token still
			// leaves it non-null. The next ShareToWeibo then sends directly.
			sinaWeiboAPI = WeiboShareSDK.createWeiboAPI(m_context, XiaoQiConstants.SINA_WEIBO_APPKEY);
			sinaWeiboAPI.registerApp();

			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid())
			{
				// The share is sent before the token is stored.
				SendMessage();
				AccessTokenKeeper.WriteSinaWeiboAccessToken(m_context, mAccessToken);
			} else
			{
				// For an invalid session only the bundle's "code" value is logged, and no share or
				// Unity message follows.
				String code = values.getString("code");
				System.out.println(">>>sina token invalid:code:" + code);
			}
		}

		@Override
		public void onWeiboException(WeiboException exception)
		{
			System.out.println(">>>>>>>>>>>>sina exception:" + exception.getMessage());
		}

	}
}
