package im.yixin.sdk.api;

/** Stand-in for YiXin's send-message request and answer. */
public class SendMessageToYX
{
	public static class Req extends BaseReq
	{
		public YXMessage message;
		public int scene;
	}

	public static class Resp extends BaseResp
	{
		public int getType()
		{
			return 1;
		}
	}
}
