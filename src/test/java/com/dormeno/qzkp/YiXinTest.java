/*
 * Checks the YiXin shares and the answers that YiXin sends back through YXEntryActivity. The
 * activity registers its app id while alive. Type 1 answers report a send result to Unity. Type 2
 * answers are auth results, and some of them send the last share again.
 */
package com.dormeno.qzkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dormeno.qzkp.yxapi.YXEntryActivity;

import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXImageMessageData;
import im.yixin.sdk.api.YXWebPageMessageData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class YiXinTest extends HostTest
{
	private SendMessageToYX.Req sent(int index)
	{
		return (SendMessageToYX.Req) YXAPIFactory.sent.get(index);
	}

	/** YiXin starts its answer screen with the answer, and the screen finishes. */
	private void yixinAnswers(int type, int errCode)
	{
		// Type 1 marks a send answer and type 2 an auth answer. The code extra is shown in the
		// auth toast.
		Intent answer = new Intent(activity, YXEntryActivity.class).putExtra(YXAPIFactory.EXTRA_TYPE, type)
				.putExtra(YXAPIFactory.EXTRA_ERR_CODE, errCode).putExtra(YXAPIFactory.EXTRA_CODE, "c9");
		// setup runs onCreate, which handles the answer and must finish the screen.
		assertTrue(Robolectric.buildActivity(YXEntryActivity.class, answer).setup().get().isFinishing());
	}

	@Test
	public void imageShareAndUnregisterOnDestroy()
	{
		activity.ShareToYiXin("Title", "Text", "http://u", "/img.png");
		SendMessageToYX.Req req = sent(0);
		assertEquals(1, req.scene);
		assertTrue(req.transaction.startsWith("yximg"));
		// The title is the title followed directly by the URL, and the description is the text.
		assertEquals("Titlehttp://u", req.message.title);
		assertEquals("Text", req.message.description);
		assertEquals("/img.png", ((YXImageMessageData) req.message.messageData).imagePath);
		assertTrue(req.message.thumbData.length > 0);
		assertTrue(YXAPIFactory.registered.contains(XiaoQiConstants.YIXIN_APP_ID));
		// Destroying the activity unregisters the id that creating it registered.
		controller.pause().stop().destroy();
		assertFalse(YXAPIFactory.registered.contains(XiaoQiConstants.YIXIN_APP_ID));
	}

	@Test
	public void webPageShares()
	{
		activity.ShareToYiXinWebPage("Title", "Text", "http://u", "/img.png");
		// Calling the static instance directly builds the same kind of web-page request.
		ShareActivity.m_shareYiXin.ShareToYiXinWebPage("Title2", "Text2", "http://v", "/img.png");
		for (int i = 0; i < 2; i++)
			assertTrue(sent(i).transaction.startsWith("yxweb"));
		assertEquals("Title", sent(0).message.title);
		assertEquals("http://u", ((YXWebPageMessageData) sent(0).message.messageData).webPageUrl);
		assertEquals("Title2", sent(1).message.title);
		assertEquals("http://v", ((YXWebPageMessageData) sent(1).message.messageData).webPageUrl);
	}

	@Test
	public void sendAnswerReachesUnity()
	{
		yixinAnswers(1, 0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals("ShareGame.OnShareSuccess(ok)", told());
	}

	@Test
	public void answerCodes()
	{
		// -1 and -3 report share failed, -2 reports share cancel, and 5 sends nothing.
		yixinAnswers(1, -1);
		yixinAnswers(1, -3);
		yixinAnswers(1, -2);
		yixinAnswers(1, 5);
		assertEquals("ShareGame.OnShareFailed(share failed); ShareGame.OnShareFailed(share failed); "
				+ "ShareGame.OnShareFailed(share cancel)", told());

		// Auth answers 0, -2 and -4 send the last share again; -1 does not.
		activity.ShareToYiXin("Title", "Text", "http://u", "/img.png");
		yixinAnswers(2, 0);
		assertEquals("获取Code成功，code=c9", ShadowToast.getTextOfLatestToast());
		yixinAnswers(2, -2);
		yixinAnswers(2, -4);
		// The share plus the resends from auth answers 0, -2 and -4 make 1 + 3 = 4 requests.
		assertEquals(4, YXAPIFactory.sent.size());
		yixinAnswers(2, -1);
		assertEquals("失败", ShadowToast.getTextOfLatestToast());
		assertEquals(4, YXAPIFactory.sent.size());
		assertEquals("", told());
	}

	@Test
	public void receiverRegistersItsAppId()
	{
		// The receiver registers its own id string and tells Unity nothing.
		activity.sendBroadcast(new Intent("com.dormeno.qzkp.yxapi.REFRESH"));
		assertEquals("", told());
		assertTrue(YXAPIFactory.registered.contains("YOUR_YX_APP_ID"));
	}
}
