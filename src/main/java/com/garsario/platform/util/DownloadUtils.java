package com.garsario.platform.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadUtils
{
	public static void downloadFile(String url, String path) throws IOException
	{
		URL urlObje = new URL(url);
		URLConnection conn = urlObje.openConnection();
		conn.connect();
		InputStream inStream = conn.getInputStream();
		try
		{
			int length = conn.getContentLength();
			LogUtils.Debug("DownloadUtils", "length = " + length);
			if (length <= 0)
			{
				throw new RuntimeException("无法获知文件大小 ");
			}
			if (inStream == null)
			{
				throw new RuntimeException("stream is null");
			}

			FileOutputStream os = new FileOutputStream(new File(path));
			try
			{
				byte[] buf = new byte[1024];

				int len = -1;
				while ((len = inStream.read(buf)) != -1)
				{
					os.write(buf, 0, len);
				}
			} finally
			{
				os.close();
			}
		} finally
		{
			try
			{
				inStream.close();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		LogUtils.Debug("DownloadUtils", "下载成功！");
	}
}
