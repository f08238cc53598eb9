package im.yixin.sdk.api;

/** Stand-in for YiXin's auth answer: the code granted. */
public class SendAuthToYX
{
	public static class Resp extends BaseResp
	{
		public String code;

		public int getType()
		{
			return 2;
		}
	}
}
