/*
 * Checks the WeChat, QQ Zone and RenRen shares. For each one it checks the request handed to the
 * SDK, then plays the SDK's answer and asserts what reaches Unity. WeChat answers by broadcast, QQ
 * Zone through onActivityResult with the request code of the QQ start, and RenRen through the
 * listener its component keeps.
 */
package com.dormeno.qzkp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.renn.sharecomponent.RennShareComponent;
import com.renn.sharecomponent.ShareMessageError;
import com.renn.sharecomponent.message.RennImageMessage;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

public class WeChatQQRenRenTest extends HostTest
{
	/** WeChat answers through a broadcast to wxapi.AppRegister, as the manifest registers it. */
	private String wechatAnswers(int errCode)
	{
		// told drains the main looper, and that is where the broadcast is delivered to the
		// receiver.
		activity.sendBroadcast(new Intent("com.dormeno.qzkp.wxapi.RESPONSE").putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode));
		return told();
	}

	/** Shares to QQ Zone and returns the request code under which QQ was started. */
	private int shareToQQZone()
	{
		activity.ShareToQQZone("Title", "Text", "http://u", "/img.png");
		// Each call starts a new QQ screen, so every result below is tied to its own request code.
		return shadowOf(activity).getNextStartedActivityForResult().requestCode;
	}

	@Test
	public void wechatImageShareAndAnswer()
	{
		activity.ShareToFriendsCircle("Title", "Text", "http://u", "/img.png");
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
		assertEquals(1, req.scene);
		// The transaction prefix marks an image share, as against a "webpage" one.
		assertTrue(req.transaction.startsWith("image"));
		assertEquals("Title", req.message.title);
		assertEquals("Text", req.message.description);
		// The image object carries the given path as it is.
		assertEquals("/img.png", ((WXImageObject) req.message.mediaObject).imagePath);
		assertEquals("ShareGame.OnShareSuccess(ok)", wechatAnswers(0));
	}

	@Test
	public void wechatWebPageShareCarriesAppIconThumb()
	{
		activity.ShareToFriendCircleWebPage("Title", "Text", "http://u", "/img.png");
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
		assertTrue(req.transaction.startsWith("webpage"));
		assertEquals("http://u", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// The first four bytes match the PNG signature, so the thumbnail was encoded as PNG.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(req.message.thumbData, 4));
	}

	@Test
	public void qqZoneShareAndAnswer()
	{
		// With storage mounted, QQ Zone is given the copy on external storage, not the path passed
		// in.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity.ShareToQQZone("Title", "Text", "http://u", "/img.png");
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		Bundle params = started.intent.getExtras();
		assertEquals(1, params.getInt("req_type"));
		assertEquals("Title", params.getString("title"));
		assertEquals("Text", params.getString("summary"));
		assertEquals("http://u", params.getString("targetUrl"));
		String image = Environment.getExternalStorageDirectory().getPath() + "/xiaoqishare.png";
		assertEquals(image, params.getString("imageLocalUrl"));
		assertEquals(Arrays.asList(image), params.getStringArrayList("imageUrl"));

		// A result of another request is not QQ's answer.
		activity.onActivityResult(started.requestCode + 1, Activity.RESULT_OK, new Intent());
		assertEquals("", told());
		// The matching request code with RESULT_OK and no error extra counts as success.
		activity.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent());
		assertEquals("ShareGame.OnShareSuccess(ok)", told());
	}

	@Test
	public void qqZoneShareWithoutStorageAttachesNoImage()
	{
		// External storage is not mounted here, so both image keys are left out, not set empty.
		activity.ShareToQQZone("Title", "Text", "http://u", "/img.png");
		Bundle params = shadowOf(activity).getNextStartedActivityForResult().intent.getExtras();
		assertFalse(params.containsKey("imageUrl"));
		assertFalse(params.containsKey("imageLocalUrl"));
	}

	@Test
	public void renrenShareAndAnswer()
	{
		activity.ShareToRenRen("Title", "Text", "http://u", "/img.png");
		RennImageMessage message = RennShareComponent.getInstance(activity).sent.get(0);
		// The title is the text followed directly by the URL. The share's own title is not used.
		assertEquals("Texthttp://u", message.title);
		assertEquals("/img.png", message.imageLocalPath);
		assertNotNull(message.thumbData);
		assertTrue(message.messageKey.startsWith("renrenshare"));
		RennShareComponent.getInstance(activity).listener.onSendMessageSuccess(message.messageKey, new Bundle());
		// Success reports the message key rather than "ok".
		assertEquals("ShareGame.OnShareSuccess(" + message.messageKey + ")", told());
	}

	@Test
	public void answersReachUnity()
	{
		// WeChat codes map as follows: -4 to auth denied, -3 and -2 to send failed, and -1 to
		// other error.
		assertEquals("ShareGame.OnShareFailed(auth denied)", wechatAnswers(-4));
		assertEquals("ShareGame.OnShareFailed(send failed)", wechatAnswers(-3));
		assertEquals("ShareGame.OnShareFailed(send failed)", wechatAnswers(-2));
		assertEquals("ShareGame.OnShareFailed(other error)", wechatAnswers(-1));

		// A cancelled QQ screen reports cancel. RESULT_OK with an error code reports that code, so
		// -6 becomes "-6".
		activity.onActivityResult(shareToQQZone(), Activity.RESULT_CANCELED, null);
		assertEquals("ShareGame.OnShareFailed(cancel)", told());
		activity.onActivityResult(shareToQQZone(), Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_ERROR_CODE, -6));
		assertEquals("ShareGame.OnShareFailed(-6)", told());

		TencentQQApiListener listener = new TencentQQApiListener();
		// A null response still counts as success.
		listener.onComplete(null);
		listener.onCancel();
		listener.onError(new UiError(-5, "message", "detail"));
		assertEquals("ShareGame.OnShareSuccess(ok); ShareGame.OnShareFailed(cancel); ShareGame.OnShareFailed(-5)", told());

		RennShareComponent renren = RennShareComponent.getInstance(activity);
		// A RenRen failure reports its error code, while a cancel reports the message key.
		renren.listener.onSendMessageFailed("key1", new ShareMessageError(7));
		renren.listener.onSendMessageCanceled("key2");
		assertEquals("ShareGame.OnShareFailed(7); ShareGame.OnShareFailed(key2)", told());
	}
}
