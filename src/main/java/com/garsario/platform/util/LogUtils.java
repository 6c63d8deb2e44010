package com.garsario.platform.util;

import android.util.Log;

public class LogUtils
{
	private static final boolean IS_DEBUG = true;

	public static void Debug(String tag, String msg)
	{
		if (IS_DEBUG)
		{
			Log.d(tag, msg);
		}
	}

	public static void Debug(Class<?> clazz, String msg)
	{
		if (IS_DEBUG)
		{
			Log.d(clazz.getName(), msg);
		}
	}
}
