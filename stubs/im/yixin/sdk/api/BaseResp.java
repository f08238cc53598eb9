package im.yixin.sdk.api;

/** Stand-in for YiXin's answer: its kind (1 send, 2 auth) and error code. */
public abstract class BaseResp
{
	public int errCode;

	public abstract int getType();
}
