package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.os.Bundle;

/**
 * Stand-in for QQ's Tencent, since the QQ client is not here. shareToQzone starts QQ's share for a
 * result with the params as extras and keeps the listener; onActivityResult answers it once:
 * onError when the result carries EXTRA_ERROR_CODE, else onComplete on RESULT_OK and onCancel
 * otherwise. Results of other requests are not QQ's and answer nothing.
 */
public class Tencent
{
	public static final String ACTION_SHARE_TO_QZONE = "com.tencent.qzone.SHARE";
	public static final int REQUEST_SHARE_TO_QZONE = 1001;
	public static final String EXTRA_ERROR_CODE = "errorCode";
	public static final String EXTRA_ERROR_MESSAGE = "errorMessage";
	public static final String EXTRA_ERROR_DETAIL = "errorDetail";

	private IUiListener listener;

	/**
	 * appId and context are ignored here, unlike QQ's SDK, which binds the instance to that app
	 * id.
	 */
	public static Tencent createInstance(String appId, Context context)
	{
		return new Tencent();
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener uiListener)
	{
		System.out.println(">>>qq shareToQzone " + params);
		listener = uiListener;
		activity.startActivityForResult(new Intent(ACTION_SHARE_TO_QZONE).putExtras(params), REQUEST_SHARE_TO_QZONE);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != REQUEST_SHARE_TO_QZONE || listener == null)
			return false;
		IUiListener answered = listener;
		listener = null;
		if (data != null && data.hasExtra(EXTRA_ERROR_CODE))
			answered.onError(new UiError(data.getIntExtra(EXTRA_ERROR_CODE, 0), data.getStringExtra(EXTRA_ERROR_MESSAGE),
					data.getStringExtra(EXTRA_ERROR_DETAIL)));
		else if (resultCode == Activity.RESULT_OK)
			answered.onComplete(data == null ? null : data.getExtras());
		else
			answered.onCancel();
		return true;
	}
}
