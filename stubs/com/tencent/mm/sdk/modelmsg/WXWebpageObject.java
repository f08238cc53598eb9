package com.tencent.mm.sdk.modelmsg;

/** Stand-in for WeChat's web page object: the page's URL. */
public class WXWebpageObject
{
	public String webpageUrl;

	public String toString()
	{
		return "webpage " + webpageUrl;
	}
}
