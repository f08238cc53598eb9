/*
 * Covers the entry points Unity calls on ShareActivity besides sharing. These are the
 * installed-app check, which answers through a field rather than a return value, and 360 login,
 * whose answer comes later through the callback Matrix keeps. The rest are the stat calls passed
 * to QHStatDo, AccessTokenKeeper's QQ Zone and Sina Weibo token storage, and copying a share image
 * to external storage.
 */
package com.dormeno.qzkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.stat.QHStatDo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginStatsStorageTest extends HostTest
{
	/**
	 * IsAviliable returns nothing, so the helper calls it and then reads its answer from the
	 * activity's field, as Unity does.
	 */
	private int isAviliable(String packageName) throws Exception
	{
		activity.IsAviliable(packageName);
		return UnityHost.appAviliable(activity);
	}

	@Test
	public void appCheck() throws Exception
	{
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		// The shadow package manager now reports this package as installed.
		shadowOf(activity.getPackageManager()).installPackage(installed);
		assertEquals(1, isAviliable("com.example.installed"));
		assertEquals(0, isAviliable("com.example.missing"));
		// The app's own package is installed under Robolectric, so it answers 1.
		assertEquals(1, isAviliable(activity.getPackageName()));
		// Empty and null names answer 0 instead of throwing.
		assertEquals(0, isAviliable(""));
		assertEquals(0, isAviliable(null));
	}

	@Test
	public void loginAnswers()
	{
		// DoLogin hands a ContainerActivity intent to Matrix.execute, which starts it and keeps
		// the callback. Nothing is told to Unity until that callback answers.
		activity.DoLogin();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(257, started.getIntExtra("function_code", 0));
		assertFalse(started.getBooleanExtra("screen_orientation", true));
		assertEquals("", told());

		// errno 0 shows the success toast and sends LoginReturn(0). Any other errno, such as 4009,
		// sends LoginReturn(1).
		Matrix.callback.onFinished("{\"errno\":0}");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("UILoginScript.LoginReturn(0)", told());
		Matrix.callback.onFinished("{\"errno\":4009}");
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertEquals("UILoginScript.LoginReturn(1)", told());
		// Text that is not JSON, and JSON without errno, send nothing to Unity.
		Matrix.callback.onFinished("not json");
		Matrix.callback.onFinished("{}");
		assertEquals("", told());
	}

	@Test
	public void statsReachQHStatUnchanged()
	{
		activity.DoBuy("sword", "weapon", 2, "gold", 50);
		activity.DoUse("potion", "item", 1, "silver", 5);
		activity.DoStartLevel("L1");
		activity.DoFinishLevel("L1");
		activity.DoFinishTask("T7");
		activity.DoRoleName("Hero");
		activity.DoEvent("E1", "k", "v");
		// Each call reaches QHStatDo with its arguments in the same order. DoEvent's key and value
		// become a one-entry map.
		assertEquals(Arrays.asList(Arrays.asList("buy", "sword", "weapon", 2, "gold", 50),
				Arrays.asList("use", "potion", "item", 1, "silver", 5), Arrays.asList("startLevel", "L1"),
				Arrays.asList("finishLevel", "L1"), Arrays.asList("finishTask", "T7"), Arrays.asList("role", "Hero"),
				Arrays.asList("event", "E1", Collections.singletonMap("k", "v"))), QHStatDo.events);
	}

	@Test
	public void tokenStore()
	{
		// An empty store reads as "" for strings and 0 for the expiry.
		assertEquals("", AccessTokenKeeper.ReadQQZoneOpenId(activity));
		assertEquals("", AccessTokenKeeper.ReadQQZoneAccessToken(activity));
		assertEquals(0, AccessTokenKeeper.ReadQQZoneExpire(activity));
		AccessTokenKeeper.WriteQQZoneAccessToken(activity, "open", "token", 77L);
		assertEquals("open", AccessTokenKeeper.ReadQQZoneOpenId(activity));
		assertEquals("token", AccessTokenKeeper.ReadQQZoneAccessToken(activity));
		assertEquals(77L, AccessTokenKeeper.ReadQQZoneExpire(activity));

		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid("42");
		token.setToken("sina");
		token.setExpiresTime(99L);
		AccessTokenKeeper.WriteSinaWeiboAccessToken(activity, token);
		// A null token or a null context writes nothing and does not throw. The read below still
		// finds the first token.
		AccessTokenKeeper.WriteSinaWeiboAccessToken(activity, null);
		AccessTokenKeeper.WriteSinaWeiboAccessToken(null, new Oauth2AccessToken());
		Oauth2AccessToken read = AccessTokenKeeper.ReadSinaWeiboAccessToken(activity);
		assertEquals("42", read.getUid());
		assertEquals("sina", read.getToken());
		assertEquals(99L, read.getExpiresTime());
		// Without a context the read gives null rather than an empty token.
		assertNull(AccessTokenKeeper.ReadSinaWeiboAccessToken(null));
	}

	@Test
	public void shareImageOnExternalStorage() throws Exception
	{
		// The cache directory needs no mounted storage, so the source exists before external
		// storage is available.
		String source = writePng(new File(activity.getCacheDir(), "shot.png"));
		// While external storage is not mounted, the read gives null.
		assertNull(XiaoQiUtil.ReadBitmapFromSDCard());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Mounted but with nothing saved yet, the read still gives null.
		assertNull(XiaoQiUtil.ReadBitmapFromSDCard());
		XiaoQiUtil.SaveImgFromPathToSDCard(source);
		File saved = new File(Environment.getExternalStorageDirectory(), "xiaoqishare.png");
		assertTrue(saved.exists());
		assertNotNull(XiaoQiUtil.ReadBitmapFromSDCard());
		// A missing source leaves an empty file, and no crash.
		XiaoQiUtil.SaveImgFromPathToSDCard("/missing.png");
		assertEquals(0, saved.length());
	}
}
