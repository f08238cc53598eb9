/*
 * Holds static helpers for the share classes. They encode a bitmap to PNG bytes for thumbnails and
 * build transaction strings that tag SDK requests. They also copy an image to xiaoqishare.png at
 * the external storage root and read it back. Save and read share that one path, so a read returns
 * the image from the latest save.
 */
package com.dormeno.qzkp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class XiaoQiUtil
{
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect. A null bmp throws
		// NullPointerException here.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle)
		{
			bmp.recycle();
		}

		// The bytes are copied out before close; closing a ByteArrayOutputStream has no effect, so
		// the catch is not expected to run.
		byte[] result = output.toByteArray();
		try
		{
			output.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static String BuildTransaction(final String type)
	{
		// Gives the type followed by the current millisecond count, or the digits alone when type
		// is null. Two calls with the same type in the same millisecond return equal strings.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Re-encodes the image as PNG to xiaoqishare.png at the external storage root, replacing any
	 * earlier copy. Nothing is written when storage is not mounted. A source that is missing or
	 * can't be decoded leaves the file empty.
	 */
	public static void SaveImgFromPathToSDCard(String strFromPath)
	{
		Bitmap bitmap = null;
		try
		{
			File file = new File(strFromPath);
			if (file.exists())
			{
				bitmap = BitmapFactory.decodeFile(strFromPath);
			}
		} catch (Exception ex)
		{
			System.out.println("exception:msg:" + ex.getMessage());
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File sdCardDir = Environment.getExternalStorageDirectory();
			File saveFile = new File(sdCardDir.getPath() + "/xiaoqishare.png");
			BufferedOutputStream bos = null;
			try
			{
				sdCardDir.createNewFile();
				bos = new BufferedOutputStream(new FileOutputStream(saveFile));
				if (bitmap != null)
				{
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				}
			} catch (IOException e)
			{
				System.out.println(">>>save img:e:" + e.getMessage());
			} finally
			{
				if (bos != null)
				{
					try
					{
						bos.close();
					} catch (IOException ex)
					{
						System.out.println(">>>save img:e:" + ex.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Returns null when storage is not mounted, the file is missing, or decoding fails. An empty
	 * file left by a save of an undecodable source also decodes to null.
	 */
	public static Bitmap ReadBitmapFromSDCard()
	{
		Bitmap bitmap = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File sdCardDir = Environment.getExternalStorageDirectory();
			try
			{
				File file = new File(sdCardDir.getPath() + "/xiaoqishare.png");
				if (file.exists())
				{
					bitmap = BitmapFactory.decodeFile(sdCardDir.getPath() + "/xiaoqishare.png");
				}
			} catch (Exception ex)
			{
				System.out.println("exception:msg:" + ex.getMessage());
			}
		}
		return bitmap;
	}
}
