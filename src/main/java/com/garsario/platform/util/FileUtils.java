package com.garsario.platform.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils
{
	public static void createDir(String path)
	{
		// path等于去掉文件名的目录路径
		if (path.indexOf("/") != -1)
		{
			path = path.substring(0, path.lastIndexOf("/"));
			File dir = new File(path);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
		}
	}
	
	/**
	 * 将文件写入磁盘
	 * @param in
	 * @param filename 文件路径,目录不存在时会创建
	 * @throws IOException
	 */
	public static void writeFile(InputStream in, String filename) throws IOException
	{
		createDir(filename);
		BufferedInputStream bfInputStream = new BufferedInputStream(in);
		FileOutputStream fos = new FileOutputStream(filename, false);

		try
		{
			byte[] bytes = new byte[1024];
			int n = -1;
			while ((n = bfInputStream.read(bytes)) != -1)
			{
				fos.write(bytes, 0, n);
			}
			fos.flush();
		} finally
		{
			bfInputStream.close();
			in.close();
			fos.close();
		}
	}

	/**
	 * 将资源写入手机目录
	 * @param con
	 * @param in
	 * @param fileName 存入手机文件名
	 * @throws IOException
	 */
	public static void writeFileToPhone(Context con, InputStream in, String fileName) throws IOException
	{
		BufferedInputStream bfInputStream = new BufferedInputStream(in);
		FileOutputStream fos = con.openFileOutput(fileName, Context.MODE_PRIVATE);

		try
		{
			byte[] bytes = new byte[1024];
			int n = -1;
			while ((n = bfInputStream.read(bytes)) != -1)
			{
				fos.write(bytes, 0, n);
			}
			fos.flush();
		} finally
		{
			bfInputStream.close();
			in.close();
			fos.close();
		}
	}
}
