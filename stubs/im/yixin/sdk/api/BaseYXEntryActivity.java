package im.yixin.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for YiXin's answer screen: hands the intent it was started with to getIYXAPI(). */
public abstract class BaseYXEntryActivity extends Activity
{
	protected abstract IYXAPI getIYXAPI();

	public abstract void onReq(BaseReq req);

	public abstract void onResp(BaseResp resp);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getIYXAPI().handleIntent(getIntent(), this);
	}
}
