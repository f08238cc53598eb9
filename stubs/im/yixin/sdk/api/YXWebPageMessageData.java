package im.yixin.sdk.api;

/** Stand-in for YiXin's web page data: the page's URL. */
public class YXWebPageMessageData
{
	public String webPageUrl;

	public String toString()
	{
		return "webpage " + webPageUrl;
	}
}
