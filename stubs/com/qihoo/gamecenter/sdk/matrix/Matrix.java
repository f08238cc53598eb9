package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Stand-in for 360's Matrix, a sign-in service that is not rebuilt: execute starts the intent it
 * is given and keeps the callback. Nobody is signed in unless a caller answers through callback.
 */
public class Matrix
{
	public static IDispatcherCallback callback;

	/**
	 * This only prints, whereas 360's Matrix.init sets up its SDK for the activity.
	 */
	public static void init(Activity activity)
	{
		System.out.println(">>>360 init");
	}

	public static void destroy(Context context)
	{
		System.out.println(">>>360 destroy");
	}

	public static void execute(Activity activity, Intent intent, IDispatcherCallback dispatcherCallback)
	{
		System.out.println(">>>360 execute " + intent.getExtras());
		callback = dispatcherCallback;
		activity.startActivity(intent);
	}
}
