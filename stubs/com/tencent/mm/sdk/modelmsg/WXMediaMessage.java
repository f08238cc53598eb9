package com.tencent.mm.sdk.modelmsg;

/** Stand-in for WeChat's media message: a title, a description, a thumbnail and one object. */
public class WXMediaMessage
{
	public String title;
	public String description;
	public byte[] thumbData;
	public Object mediaObject;
}
