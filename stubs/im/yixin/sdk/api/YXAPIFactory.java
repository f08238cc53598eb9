package im.yixin.sdk.api;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for YiXin's API factory, since the YiXin client is not here. The handle keeps the
 * registered app ids (registered), keeps and prints each request (sent), and handleIntent makes a
 * send (EXTRA_TYPE 1) or auth (2) answer from the intent's extras for the handler's onResp.
 */
public class YXAPIFactory
{
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_ERR_CODE = "errCode";
	public static final String EXTRA_CODE = "code";
	public static final Set<String> registered = new HashSet<String>();
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	public static IYXAPI createYXAPI(Context context, final String appId)
	{
		return new IYXAPI()
		{
			public boolean registerApp()
			{
				System.out.println(">>>yixin register " + appId);
				registered.add(appId);
				return true;
			}

			public void unRegisterApp()
			{
				System.out.println(">>>yixin unregister " + appId);
				registered.remove(appId);
			}

			// Only a SendMessageToYX.Req fits this cast, and the request is only printed and kept,
			// whereas YiXin's SDK passes it to the YiXin client.
			public boolean sendRequest(BaseReq req)
			{
				SendMessageToYX.Req r = (SendMessageToYX.Req) req;
				System.out.println(">>>yixin sendRequest " + r.transaction + " scene=" + r.scene + " title=" + r.message.title
						+ " desc=" + r.message.description + " " + r.message.messageData);
				sent.add(req);
				return true;
			}

			public boolean handleIntent(Intent intent, BaseYXEntryActivity handler)
			{
				BaseResp resp;
				switch (intent.getIntExtra(EXTRA_TYPE, 0))
				{
				case 1:
					resp = new SendMessageToYX.Resp();
					break;
				case 2:
					SendAuthToYX.Resp auth = new SendAuthToYX.Resp();
					auth.code = intent.getStringExtra(EXTRA_CODE);
					resp = auth;
					break;
				default:
					return false;
				}
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
