package com.garsario.platform.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 系统调用工具
 */
public class SysCallUtils
{
	/**
	 * 当前屏幕密度(dpi)
	 */
	public static int getCurrentDensity(Context context)
	{
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * 用浏览器(或对应的应用)打开地址
	 */
	public static void callWebBrowser(Context context, String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * 发送邮件
	 */
	public static void callSendEmail(Context context, String[] to, String subject, String body)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(intent);
	}

	/**
	 * 执行命令并等待其结束
	 */
	public static void runCommand(Context context, String cmd)
	{
		try
		{
			Runtime.getRuntime().exec(cmd).waitFor();
		} catch (Exception e)
		{
			LogUtils.Debug("SysCallUtils", "command failed: " + cmd + " " + e);
		}
	}

	/**
	 * 启动安装程序
	 */
	public static void callInstall(Context context, File apk)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
