package com.renn.sharecomponent;

import android.content.Context;
import android.os.Bundle;

import com.renn.sharecomponent.message.RennImageMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RenRen's share component, a client app that is not here: sendMessage keeps and
 * prints what it was handed; RenRen's answer is played through the kept listener.
 */
public class RennShareComponent
{
	public interface SendMessageListener
	{
		void onSendMessageSuccess(String strMessageKey, Bundle bundle);

		void onSendMessageFailed(String strMessageKey, ShareMessageError e);

		void onSendMessageCanceled(String strMessageKey);
	}

	private static RennShareComponent instance;
	public final List<RennImageMessage> sent = new ArrayList<RennImageMessage>();
	public SendMessageListener listener;

	public static synchronized RennShareComponent getInstance(Context context)
	{
		if (instance == null)
			instance = new RennShareComponent();
		return instance;
	}

	/**
	 * This only prints the app id and ignores the keys, whereas RenRen's init registers the app
	 * with them.
	 */
	public void init(String appId, String apiKey, String secretKey)
	{
		System.out.println(">>>renren init " + appId);
	}

	public void setSendMessageListener(SendMessageListener sendMessageListener)
	{
		listener = sendMessageListener;
	}

	public void sendMessage(RennImageMessage message, MessageTarget target)
	{
		System.out.println(">>>renren send " + target + " key=" + message.messageKey + " title=" + message.title + " image=" + message.imageLocalPath);
		sent.add(message);
	}
}
