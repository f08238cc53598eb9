package im.yixin.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for YiXin's receiver: registers the app id that the subclass answers. */
public abstract class YXAPIBaseBroadcastReceiver extends BroadcastReceiver
{
	protected abstract String getAppId();

	@Override
	public void onReceive(Context context, Intent intent)
	{
		YXAPIFactory.createYXAPI(context, getAppId()).registerApp();
	}
}
