/*
 * A broadcast receiver that only adds the YX app id for its SDK base class.
 */
package com.dormeno.qzkp.yxapi;

import im.yixin.sdk.api.YXAPIBaseBroadcastReceiver;

public class AppRegister extends YXAPIBaseBroadcastReceiver {
	@Override
	protected String getAppId() {
		return "YOUR_YX_APP_ID";
	}
}
