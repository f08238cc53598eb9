package im.yixin.sdk.api;

/** Stand-in for YiXin's message: a title, a description, a thumbnail and one data object. */
public class YXMessage
{
	public String title;
	public String description;
	public byte[] thumbData;
	public Object messageData;
}
