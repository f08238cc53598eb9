/*
 * Passes Tencent QQ UI results to the Unity object "ShareGame": completion calls OnShareSuccess
 * with "ok", cancel calls OnShareFailed with "cancel", and an error calls OnShareFailed with its
 * numeric code after logging the message and detail.
 */
package com.dormeno.qzkp;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;

public class TencentQQApiListener implements IUiListener
{
	@Override
	public void onCancel()
	{
		System.out.println(">>>>>>>>>>>>TencentQQ cancel:");
		UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "cancel");
	}

	@Override
	public void onComplete(Object response)
	{
		System.out.println(">>>>>>>>>>>>TencentQQ complete:");
		UnityPlayer.UnitySendMessage("ShareGame", "OnShareSuccess", "ok");
	}

	@Override
	public void onError(UiError error)
	{
		System.out.println(">>>>>>>>>>>>TencentQQ error:code:" + error.errorCode);
		System.out.println("err msg:" + error.errorMessage + " detail:" + error.errorDetail);
		UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", String.valueOf(error.errorCode));
	}

}
