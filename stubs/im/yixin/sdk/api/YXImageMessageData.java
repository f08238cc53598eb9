package im.yixin.sdk.api;

/** Stand-in for YiXin's image data: a local image path. */
public class YXImageMessageData
{
	public String imagePath;

	public String toString()
	{
		return "image " + imagePath;
	}
}
