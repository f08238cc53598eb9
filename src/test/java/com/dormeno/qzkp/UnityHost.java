/*
 * Serves two roles: a helper the other test classes use, and a command-line runner. launch finds
 * the launcher activity the way Android does, and appAviliable reads the field IsAviliable fills.
 * call finds a public ShareActivity method by name and argument count, converts the arguments,
 * invokes it on a launched activity and drains the main looper so the stubs' output prints.
 */
package com.dormeno.qzkp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start example: plays the Unity scripts' part. It launches the manifest's main activity and
 * calls its public method named by -Dcall with the '|'-separated -Dargs, as AndroidJavaObject.Call
 * does; the stand-ins print what was sent and what Unity was told.
 * mvn -q test -Dtest=UnityHost -Dcall=ShareToFriendsCircle "-Dargs=Title|Text|http://a.b|/x.png"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	/** Launches the activity that the manifest names as MAIN/LAUNCHER, as Android starts the game. */
	@SuppressWarnings("unchecked")
	public static ActivityController<ShareActivity> launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the manifest's MAIN/LAUNCHER activity. If the manifest has none, the intent is
		// null and the next line throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The cast is unchecked. If the launcher is not a ShareActivity, the error only shows
		// where the caller stores get() as a ShareActivity.
		Class<ShareActivity> main = (Class<ShareActivity>) Class.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start and resume, so onCreate has finished
		// when this returns.
		return Robolectric.buildActivity(main, intent).setup();
	}

	/** The field that IsAviliable sets and Unity reads. */
	static int appAviliable(ShareActivity activity) throws Exception
	{
		// Read by reflection with access checks turned off, since the activity exposes no getter
		// for it.
		Field available = ShareActivity.class.getDeclaredField("nAppAviliable");
		available.setAccessible(true);
		return available.getInt(activity);
	}

	@Test
	public void call() throws Exception
	{
		String name = System.getProperty("call");
		assertNotNull("give the method to call with -Dcall=NAME", name);
		String given = System.getProperty("args", "");
		// The limit of -1 keeps trailing empty fields, so "a|" gives two arguments, "a" and "". An
		// empty property gives no arguments instead of one empty string.
		String[] args = given.isEmpty() ? new String[0] : given.split("\\|", -1);
		ShareActivity activity = launch().get();
		// getMethods lists public methods only, inherited ones included. The first method matching
		// the name and argument count is called, so overloads of the same arity are not told
		// apart.
		for (Method method : ShareActivity.class.getMethods())
		{
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(name) || types.length != args.length)
				continue;
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++)
				values[i] = types[i] == int.class ? (Object) Integer.parseInt(args[i]) : args[i];
			System.out.println(">>>Unity calls " + name + "(" + given + ")");
			method.invoke(activity, values);
			// Runs queued main-looper work so answers posted to Unity print before the run ends.
			shadowOf(Looper.getMainLooper()).idle();
			if (name.equals("IsAviliable"))
				System.out.println(">>>Unity reads nAppAviliable=" + appAviliable(activity));
			return;
		}
		throw new NoSuchMethodException(name + " with " + args.length + " arguments");
	}
}
