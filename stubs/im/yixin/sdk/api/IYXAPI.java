package im.yixin.sdk.api;

import android.content.Intent;

/** Stand-in for YiXin's API handle; YXAPIFactory makes it. */
public interface IYXAPI
{
	boolean registerApp();

	void unRegisterApp();

	boolean sendRequest(BaseReq req);

	boolean handleIntent(Intent intent, BaseYXEntryActivity handler);
}
