/*
 * An entry activity that the YX SDK calls back with results. onResp branches on the response type,
 * shows a toast, and then either starts ShareActivity's YiXin send or reports the share outcome to
 * Unity. The activity finishes after every response, and the SDK API object comes from getIYXAPI
 * with the app id.
 */
package com.dormeno.qzkp.yxapi;

import android.widget.Toast;

import com.dormeno.qzkp.ShareActivity;
import com.unity3d.player.UnityPlayer;

import im.yixin.sdk.api.BaseReq;
import im.yixin.sdk.api.BaseResp;
import im.yixin.sdk.api.BaseYXEntryActivity;
import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendAuthToYX;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;

public class YXEntryActivity extends BaseYXEntryActivity {

	private String m_strTitle = "";
	private String m_strDesc = "";
	private String m_strTargetUrl = "";
	private String m_strImagePath = "";
	private int m_nShareType = 0;
	private IYXAPI m_yixinApi = null;

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp baseresp) {
		// type 2: auth response, type 1: send message response
		switch (baseresp.getType()) {
			// Auth responses send nothing to Unity. Codes 0, -2 and -4 still go on to
			// ShareActivity.m_shareYiXin.SendMessageToYiXin, while -1 and unknown codes stop here.
			case 2: {
				// The cast assumes every type-2 response is a SendAuthToYX.Resp; any other class
				// would throw ClassCastException.
				final SendAuthToYX.Resp resp_auth = (SendAuthToYX.Resp)baseresp;
				switch (resp_auth.errCode) {
					case 0:
					{
						Toast.makeText(this,
						"获取Code成功，code=" + resp_auth.code,
						Toast.LENGTH_LONG).show();
						ShareActivity.m_shareYiXin.SendMessageToYiXin();
						break;
					}
					case -1:
						Toast.makeText(this, "失败", Toast.LENGTH_LONG).show();
						break;
					case -2:
						ShareActivity.m_shareYiXin.SendMessageToYiXin();
						Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
						break;
					case -4:
						ShareActivity.m_shareYiXin.SendMessageToYiXin();
						Toast.makeText(this, "用户拒绝", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}
				break;
			}

			// Send responses map codes 0, -3, -1 and -2 to ShareGame callbacks. An unknown code
			// sends nothing, so Unity gets no reply.
			case 1: {
				final SendMessageToYX.Resp resp_message = (SendMessageToYX.Resp)baseresp;
				switch (resp_message.errCode) {
					case 0:
						Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
						UnityPlayer.UnitySendMessage("ShareGame", "OnShareSuccess", "ok");
						break;
					case -3:
						Toast.makeText(this, "发送失败", Toast.LENGTH_LONG).show();
						UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "share failed");
						break;
					case -1:
						Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
						UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "share failed");
						break;
					case -2:
						Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
						UnityPlayer.UnitySendMessage("ShareGame", "OnShareFailed", "share cancel");
						break;
					default:
						break;
				}
				break;
			}
		}
		// This runs for every response, including unknown types, so the activity closes after each
		// callback.
		finish();
	}

	@Override
	protected IYXAPI getIYXAPI() {
        return YXAPIFactory.createYXAPI(this,"YOUR_YX_APP_ID");
	}
}
