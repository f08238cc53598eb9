package com.renn.sharecomponent.message;

import android.graphics.Bitmap;

/** Stand-in for RenRen's image message: keeps what it is given where a reader can see it. */
public class RennImageMessage
{
	public String messageKey;
	public Bitmap thumbData;
	public String imageLocalPath;
	public String title;

	public void setMessageKey(String messageKey)
	{
		this.messageKey = messageKey;
	}

	public void setThumbData(Bitmap thumbData)
	{
		this.thumbData = thumbData;
	}

	public void setImageLocalPath(String imageLocalPath)
	{
		this.imageLocalPath = imageLocalPath;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
