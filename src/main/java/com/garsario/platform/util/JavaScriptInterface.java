package com.garsario.platform.util;

import android.content.Context;

import com.garsario.platform.config.Gobal;

import java.io.File;
import java.io.InputStream;

public class JavaScriptInterface
{
	private Context mContext;

	public JavaScriptInterface(Context context)
	{
		mContext = context;
	}

	public void install(String fileName)
	{
		try
		{
			String filePath = Gobal.DIR_DATA + mContext.getPackageName() + "/files/" + fileName;
			InputStream inStream = mContext.getAssets().open(fileName);
			FileUtils.writeFileToPhone(mContext, inStream, fileName);
			File fileFilePath = mContext.getFileStreamPath(fileName);
			String cmd = "chmod 604 " + filePath;
			SysCallUtils.runCommand(mContext, cmd);
			SysCallUtils.callInstall(mContext, fileFilePath);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void openUrl(String url)
	{
		SysCallUtils.callWebBrowser(mContext, url);
	}
}
