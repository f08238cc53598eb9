package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's UnityPlayer: UnitySendMessage prints each message to a Unity object and
 * keeps it as {object, method, text}, so that the start example and the tests can read what Unity
 * was told.
 */
public class UnityPlayer
{
	public static final List<String[]> messages = new ArrayList<String[]>();

	/**
	 * Only printed and kept here; Unity calls the method on that GameObject.
	 */
	public static void UnitySendMessage(String object, String method, String text)
	{
		System.out.println(">>>Unity " + object + "." + method + "(\"" + text + "\")");
		messages.add(new String[] { object, method, text });
	}
}
