/*
 * Gives every test class the same fresh start. Before each test it empties the static records the
 * SDK stubs keep and drops the Tencent Weibo auth listener and post callback. It then launches the
 * manifest's launcher activity through every lifecycle step. Tests act on activity and read the
 * Unity side through told, which returns only what arrived since its last call.
 */
package com.dormeno.qzkp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import com.qihoo.stat.QHStatDo;
import com.renn.sharecomponent.RennShareComponent;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.unity3d.player.UnityPlayer;

import im.yixin.sdk.api.YXAPIFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts each test from ShareActivity as the manifest launches it, with the stand-ins emptied. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest
{
	protected ActivityController<ShareActivity> controller;
	protected ShareActivity activity;

	@Before
	public void launch() throws Exception
	{
		// These lists are static, so without clearing, a send from an earlier test would appear at
		// index 0 in a later one.
		UnityPlayer.messages.clear();
		WXAPIFactory.sent.clear();
		WeiboShareSDK.sent.clear();
		YXAPIFactory.sent.clear();
		YXAPIFactory.registered.clear();
		QHStatDo.events.clear();
		RennShareComponent.getInstance(null).sent.clear();
		// Nulled so that a test can later assert null to prove no Tencent Weibo login or post was
		// started.
		AuthHelper.listener = null;
		WeiboAPI.lastCallback = null;
		controller = UnityHost.launch();
		activity = controller.get();
	}

	/** Writes a small PNG image to file and returns its path. */
	protected static String writePng(File file) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// A 4×4 bitmap keeps the file tiny, and the try block closes the stream so the PNG is
			// complete before the path is read.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** What Unity was told since the last call, as "object.method(text)" joined by "; ". */
	protected static String told()
	{
		// Runs work queued on the main looper, such as broadcast delivery, so the Unity messages
		// it sends are counted. Two messages come out as "ShareGame.OnShareSuccess(ok);
		// ShareGame.OnShareFailed(cancel)".
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder text = new StringBuilder();
		for (String[] m : UnityPlayer.messages)
			text.append(text.length() == 0 ? "" : "; ").append(m[0] + "." + m[1] + "(" + m[2] + ")");
		UnityPlayer.messages.clear();
		return text.toString();
	}
}
