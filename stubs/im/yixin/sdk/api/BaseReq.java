package im.yixin.sdk.api;

/** Stand-in for YiXin's request base. */
public class BaseReq
{
	public String transaction;
}
