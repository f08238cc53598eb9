package com.tencent.mm.sdk.modelmsg;

/** Stand-in for WeChat's image object: a local image path. */
public class WXImageObject
{
	public String imagePath;

	public String toString()
	{
		return "image " + imagePath;
	}
}
