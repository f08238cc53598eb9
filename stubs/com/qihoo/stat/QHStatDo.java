package com.qihoo.stat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Stand-in for 360's stats SDK: keeps and prints each event with its values; sends nothing. */
public class QHStatDo
{
	/**
	 * Extra to the real QHStatDo. It is static and grows for the whole run until cleared.
	 */
	public static final List<List<Object>> events = new ArrayList<List<Object>>();

	private static void keep(Object... values)
	{
		System.out.println(">>>360 stat " + Arrays.toString(values));
		events.add(Arrays.asList(values));
	}

	public static void buy(String name, String type, int number, String coinType, int coin)
	{
		keep("buy", name, type, number, coinType, coin);
	}

	public static void use(String name, String type, int number, String coinType, int coin)
	{
		keep("use", name, type, number, coinType, coin);
	}

	public static void startLevel(String levelName)
	{
		keep("startLevel", levelName);
	}

	public static void finishLevel(String levelName)
	{
		keep("finishLevel", levelName);
	}

	public static void finishTask(String taskId)
	{
		keep("finishTask", taskId);
	}

	public static void role(String roleName)
	{
		keep("role", roleName);
	}

	public static void event(String eventId, Map<String, String> values)
	{
		keep("event", eventId, values);
	}
}
