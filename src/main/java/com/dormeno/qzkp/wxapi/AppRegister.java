/*
 * Receives broadcast intents, registers the app id with the IWXAPI SDK and hands the intent to
 * that SDK, which calls back onReq or onResp on this same object. onResp turns the result code
 * into a message to the Unity ShareGame object.
 */
package com.dormeno.qzkp.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class AppRegister extends BroadcastReceiver implements
		IWXAPIEventHandler {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out
				.println(">>>>>>>>>>>>>>wx onReceive>>>>>>>>>>>>>>>>>>>>>>>>>>");
		
		String strAppID = "YOUR_WX_APP_ID";
		// A new API object is built and registered on every broadcast, so no SDK state is kept
		// between calls.
		IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, strAppID);
		wxAPI.registerApp(strAppID);

		// Passing this as the handler sends the parsed request or response into onReq or onResp
		// below.
		wxAPI.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println(">>>>>>>>>>>>>>wx onResp>>>>>>>>>>>>>>>>>>>>>>>>>>");
		// Unity only ever receives OnShareSuccess or OnShareFailed. A user cancel sends the same
		// "send failed" text as case -3, so Unity cannot tell those two apart by message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			System.out
					.println(">>>>>>>>>>>>>>wx return other auth denied");
			UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "auth denied");
			break;
		case -3:
			System.out
					.println(">>>>>>>>>>>>>>wx return other failed");
			UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "send failed");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			System.out.println(">>>>>>>>>>>>>>wx return user cancel");
			UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "send failed");
			break;
		case BaseResp.ErrCode.ERR_OK:
			System.out.println(">>>>>>>>>>>>>>wx return other ok");
			UnityPlayer.UnitySendMessage("ShareGame", "OnShareSuccess", "ok");
			break;
		default:
			System.out.println(">>>>>>>>>>>>>>wx return other error");
			UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "other error");
			break;
		}
	}
}
