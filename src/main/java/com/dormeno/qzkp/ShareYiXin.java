/*
 * Builds share requests and sends them to the Yixin client through its SDK. ShareToYiXin stores
 * the title, description, URL and image path in fields. On its first call it also creates and
 * registers the API object. It then picks one of the two send methods by ShareType, and that
 * method reads the stored fields. Each send method attaches the app_icon drawable as a PNG
 * thumbnail and tags the request with a transaction string. The send methods use the API object
 * without checking it, so ShareToYiXin has to run first. UnRegister undoes the registration once
 * the object exists.
 */
package com.dormeno.qzkp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXImageMessageData;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXWebPageMessageData;

public class ShareYiXin
{
	public enum ShareType
	{
		E_IMAGE, E_WEBPAGE
	};

	private Context m_context;
	private Activity m_activity;
	/**
	 * Created on the first ShareToYiXin call and reused after that; it stays null until then.
	 */
	private IYXAPI m_yixinApi = null;

	private String m_strTitle = "";
	private String m_strDesc = "";
	private String m_strTargetUrl = "";
	private String m_strImagePath = "";

	public ShareYiXin(Activity act)
	{
		m_activity = act;
		m_context = act;
	}

	public void ShareToYiXin(String title, String description, String targeturl, String imgpath, ShareType shareType)
	{
		m_strTitle = title;
		m_strDesc = description;
		m_strTargetUrl = targeturl;
		m_strImagePath = imgpath;

		// The two branches dispatch the same way; only the first call also creates and registers
		// the API. A null shareType matches neither case and sends nothing, but the fields are
		// still overwritten.
		if (m_yixinApi == null)
		{
			m_yixinApi = YXAPIFactory.createYXAPI(m_context, XiaoQiConstants.YIXIN_APP_ID);
			m_yixinApi.registerApp();
			if (shareType == ShareType.E_IMAGE)
			{
				SendMessageToYiXin();
			} else if (shareType == ShareType.E_WEBPAGE)
			{
				SendMessageToYiXinWebPage();
			}

		} else
		{
			if (shareType == ShareType.E_IMAGE)
			{
				SendMessageToYiXin();
			} else if (shareType == ShareType.E_WEBPAGE)
			{
				SendMessageToYiXinWebPage();
			}
		}
	}

	public void ShareToYiXinWebPage(String title, String description, String targeturl, String imgpath)
	{
		ShareToYiXin(title, description, targeturl, imgpath, ShareType.E_WEBPAGE);
	}

	public void SendMessageToYiXin()
	{
		// 初始化一个YXImageMessageData对象
		YXImageMessageData imgObj = new YXImageMessageData();
		imgObj.imagePath = m_strImagePath;

		// 初始化一个YXMessage对象
		YXMessage msg = new YXMessage();
		msg.messageData = imgObj;

		// 发送文本信息
		msg.title = m_strTitle + m_strTargetUrl;
		msg.description = m_strDesc;

		Resources res = m_activity.getResources();
		System.out.println(">>>>>>>>>>>>>>>yixin:packagename=" + m_activity.getPackageName());
		int resID = res.getIdentifier("app_icon", "drawable", m_activity.getPackageName());
		Bitmap thumb = BitmapFactory.decodeResource(res, resID);
		// Passing true recycles thumb once it is encoded, so the Bitmap can't be used after this
		// line.
		msg.thumbData = XiaoQiUtil.bmpToByteArray(thumb, true);

		// 构造一个Req
		SendMessageToYX.Req req = new SendMessageToYX.Req();
		// Gives "yximg" followed by the current millisecond count.
		req.transaction = XiaoQiUtil.BuildTransaction("yximg");
		req.message = msg;
		req.scene = 1;

		// 调用api接口发送数据到易信
		m_yixinApi.sendRequest(req);
	}

	public void SendMessageToYiXinWebPage()
	{
		YXWebPageMessageData webObj = new YXWebPageMessageData();
		// Unlike the image message, the URL goes only into the page data and the title keeps the
		// plain title.
		webObj.webPageUrl = m_strTargetUrl;

		// 初始化一个YXMessage对象
		YXMessage msg = new YXMessage();
		msg.messageData = webObj;

		// 发送文本分享
		msg.title = m_strTitle;
		msg.description = m_strDesc;

		Resources res = m_activity.getResources();
		System.out.println(">>>>>>>>>>>>>>>yixin:packagename=" + m_activity.getPackageName());
		int resID = res.getIdentifier("app_icon", "drawable", m_activity.getPackageName());
		Bitmap thumb = BitmapFactory.decodeResource(res, resID);
		msg.thumbData = XiaoQiUtil.bmpToByteArray(thumb, true);

		// 构造一个Req
		SendMessageToYX.Req req = new SendMessageToYX.Req();
		req.transaction = XiaoQiUtil.BuildTransaction("yxweb");
		req.message = msg;
		req.scene = 1;

		// 调用api接口发送数据到易信
		m_yixinApi.sendRequest(req);
	}

	public void UnRegister()
	{
		// Does nothing before the first share has created the API.
		if (m_yixinApi != null)
			m_yixinApi.unRegisterApp();
	}
}
