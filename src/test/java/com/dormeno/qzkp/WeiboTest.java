/*
 * Checks the Sina Weibo and Tencent Weibo shares, each of which may need a login first. A Sina
 * share with no saved token starts a login for result. On success the token is saved and the
 * message sent, in a format that depends on the installed client's version. Sina's answers arrive
 * through onNewIntent and reach Unity only while the last share went to Sina. Tencent Weibo
 * authorises through AuthHelper unless a token is stored, then posts through WeiboAPI, whose
 * callback tells Unity.
 */
package com.dormeno.qzkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.ModelResult;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WeiboTest extends HostTest
{
	/**
	 * The Sina share reads this package's version: 10351 gets a text-plus-image message, 10350 a
	 * single image message.
	 */
	private void installWeibo(int versionCode)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = WeiboShareSDK.WEIBO_PACKAGE;
		info.versionCode = versionCode;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/** Shares to Sina Weibo, and the login started for it ends with the given result. */
	private void shareToSina(String imagePath, int resultCode, String expiresIn)
	{
		activity.ShareToSinaWeibo("Title", "Text", "http://u", imagePath);
		Intent result = new Intent().putExtra("uid", "42").putExtra("access_token", "token").putExtra("code", "c1");
		if (expiresIn != null)
			result.putExtra("expires_in", expiresIn);
		// Expects a login to have been started. When a token is already saved, no login starts,
		// the lookup gives null and this line throws.
		activity.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, resultCode, result);
	}

	private String sinaAnswers(int errCode)
	{
		// Sina's answer is delivered as a new intent to the running activity.
		controller.newIntent(new Intent().putExtra(WeiboShareSDK.EXTRA_ERR_CODE, errCode).putExtra(WeiboShareSDK.EXTRA_ERR_MSG, "m"));
		return told();
	}

	@Test
	public void sinaShareLogsInSendsSavesTokenAndAnswers()
	{
		installWeibo(10351);
		shareToSina(null, Activity.RESULT_OK, "3600");
		SendMultiMessageToWeiboRequest request = (SendMultiMessageToWeiboRequest) WeiboShareSDK.sent.get(0);
		// The text is the text followed directly by the URL, and the image description repeats it.
		assertEquals("Texthttp://u", request.multiMessage.textObject.text);
		assertEquals("Title", request.multiMessage.textObject.title);
		assertEquals("Texthttp://u", request.multiMessage.imageObject.description);
		Oauth2AccessToken saved = AccessTokenKeeper.ReadSinaWeiboAccessToken(activity);
		assertEquals("42", saved.getUid());
		assertEquals("token", saved.getToken());
		// Valid because expires_in of 3600 was given with the result.
		assertTrue(saved.isSessionValid());

		// Once logged in, the next share sends at once.
		activity.ShareToSinaWeibo("Title", "Text", "http://u", null);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(2, WeiboShareSDK.sent.size());
		assertEquals("ShareGame.OnShareSuccess(ok)", sinaAnswers(0));
	}

	@Test
	public void sinaMessageFollowsTheClientsSupport() throws Exception
	{
		installWeibo(10350);
		shareToSina(writePng(new File(activity.getCacheDir(), "shot.png")), Activity.RESULT_OK, "3600");
		ImageObject image = (ImageObject) ((SendMessageToWeiboRequest) WeiboShareSDK.sent.get(0)).message.mediaObject;
		// With client 10350, the image at the path is decoded into the single message.
		assertNotNull(image.image);
		assertEquals("Texthttp://u", image.description);

		// Once the client is removed, the share sends nothing, so the count stays at 1.
		shadowOf(activity.getPackageManager()).deletePackage(WeiboShareSDK.WEIBO_PACKAGE);
		activity.ShareToSinaWeibo("Title", "Text", "http://u", "/missing.png");
		assertEquals(1, WeiboShareSDK.sent.size());
	}

	@Test
	public void sinaCancelOrInvalidTokenSendsAndSavesNothing()
	{
		installWeibo(10351);
		// Neither a cancelled login nor a result without expires_in saves a token or sends. The
		// read then gives a token whose string is empty, not null.
		shareToSina(null, Activity.RESULT_CANCELED, "3600");
		shareToSina(null, Activity.RESULT_OK, null);
		assertEquals(0, WeiboShareSDK.sent.size());
		assertEquals("", AccessTokenKeeper.ReadSinaWeiboAccessToken(activity).getToken());
	}

	@Test
	public void sinaAnswersReachUnity()
	{
		// Without expires_in nothing is sent, but Sina is still the last share target, so its
		// answers are passed on.
		shareToSina(null, Activity.RESULT_OK, null);
		// Code 1 reports cancel, 2 reports the code itself, and 3 sends nothing.
		assertEquals("ShareGame.OnShareFailed(cancel)", sinaAnswers(1));
		assertEquals("ShareGame.OnShareFailed(2)", sinaAnswers(2));
		assertEquals("", sinaAnswers(3));
		// Handed on only while the last share went to Sina.
		activity.ShareToQQZone("Title", "Text", "http://u", null);
		assertEquals("", sinaAnswers(0));
	}

	@Test
	public void tencentWeiboShareLogsInPostsAndAnswers() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Tencent Weibo takes its picture from this file on external storage, whatever path the
		// share is given.
		writePng(new File(Environment.getExternalStorageDirectory(), "xiaoqishare.png"));
		activity.ShareToTencentWeibo("Title", "Text", "http://u", "/ignored.png");
		WeiboToken token = new WeiboToken();
		token.accessToken = "token";
		token.expiresIn = 3600;
		token.openID = "open";
		// Passing auth stores the token fields and the current time in seconds, then posts the
		// text alone with the picture.
		AuthHelper.listener.onAuthPassed("name", token);
		assertEquals("token", Util.getSharePersistent(activity, "ACCESS_TOKEN"));
		assertEquals("3600", Util.getSharePersistent(activity, "EXPIRES_IN"));
		assertEquals("open", Util.getSharePersistent(activity, "OPEN_ID"));
		assertEquals("0", Util.getSharePersistent(activity, "CLIENT_ID"));
		long seconds = System.currentTimeMillis() / 1000;
		// A minute of slack allows for the clock moving between the save and this check.
		assertTrue(Math.abs(seconds - Long.parseLong(Util.getSharePersistent(activity, "AUTHORIZETIME"))) < 60);
		assertEquals("Text", WeiboAPI.lastContent);
		assertNotNull(WeiboAPI.lastPic);

		WeiboAPI.lastCallback.onResult(new ModelResult(true, false, null));
		assertEquals("转播成功", ShadowToast.getTextOfLatestToast());
		assertEquals("ShareGame.OnShareSuccess(ok)", told());
	}

	@Test
	public void tencentWeiboStoredTokenFailuresAndFailedLogin()
	{
		// A stored token skips auth, so no listener is set. With no image on external storage, no
		// picture is posted.
		Util.saveSharePersistent(activity, "ACCESS_TOKEN", "stored");
		activity.ShareToTencentWeibo("Title", "Text", "http://u", "/missing.png");
		assertNull(AuthHelper.listener);
		assertNull(WeiboAPI.lastPic);
		// A failed post only shows its message as a toast and tells Unity nothing.
		WeiboAPI.lastCallback.onResult(new ModelResult(false, false, "refused"));
		assertEquals("refused", ShadowToast.getTextOfLatestToast());
		WeiboAPI.lastCallback.onResult(new ModelResult(false, true, "expired"));
		assertEquals("expired", ShadowToast.getTextOfLatestToast());
		assertEquals("", told());

		// The expired token is dropped, so the next share authorises again.
		assertEquals("", Util.getSharePersistent(activity, "ACCESS_TOKEN"));
		WeiboAPI.lastCallback = null;
		activity.ShareToTencentWeibo("Title", "Text", "http://u", "/missing.png");
		// A failed login clears the listener and posts nothing.
		AuthHelper.listener.onAuthFail(1, "denied");
		assertNull(AuthHelper.listener);
		assertNull(WeiboAPI.lastCallback);

		// and posts with the new token.
		activity.ShareToTencentWeibo("Title", "Text", "http://u", "/missing.png");
		WeiboToken token = new WeiboToken();
		token.accessToken = "fresh";
		AuthHelper.listener.onAuthPassed("name", token);
		assertEquals("fresh", WeiboAPI.lastToken);
	}
}
