package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** Stand-in for Sina Weibo's image object: texts, a link and the image itself. */
public class ImageObject
{
	public String title;
	public String description;
	public String actionUrl;
	public Bitmap image;

	/**
	 * This keeps the Bitmap itself, whereas Sina's ImageObject compresses it into imageData bytes.
	 */
	public void setImageObject(Bitmap bitmap)
	{
		image = bitmap;
	}
}
