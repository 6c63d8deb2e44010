package com.garsario.biz;

import android.content.Context;

import com.garsario.JoyConstants;
import com.garsario.platform.util.DownloadUtils;
import com.garsario.platform.util.FileUtils;
import com.garsario.platform.util.LogUtils;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 游戏墙业务:下载、释放游戏墙资源包(zip: index.html及其文件),提供主页地址
 */
public class GameWallBiz
{
	private static final String TAG = "GameWallBiz";
	/** 随应用发布的游戏墙主页 */
	private static final String ASSET_PAGE = "file:///android_asset/gamewall/index.html";

	/** 已释放的游戏墙目录 */
	private File mWallDir;
	/** 下载完成、等待释放的资源包 */
	private File mPackage;

	public GameWallBiz(Context context)
	{
		File root = context.getFilesDir();
		mWallDir = new File(root, "gamewall");
		mPackage = new File(root, "gamewall.zip");
	}

	/**
	 * 下载资源包,完整下载后才改名为资源包
	 */
	public void downloadPackage()
	{
		File temp = new File(mPackage.getPath() + JoyConstants.SuspendAppend);
		try
		{
			DownloadUtils.downloadFile(JoyConstants.GAME_URL, temp.getPath());
			if (!temp.renameTo(mPackage))
			{
				throw new RuntimeException("rename failed");
			}
		} catch (Exception e)
		{
			LogUtils.Debug(TAG, "download failed: " + e);
			temp.delete();
		}
	}

	/**
	 * 刷新皮肤资源:解压等待中的资源包替换旧页面,然后删除资源包;包损坏时保留旧页面
	 */
	public void releasePackage()
	{
		if (!mPackage.exists())
		{
			return;
		}
		File temp = new File(mWallDir.getPath() + JoyConstants.SuspendAppend);
		try
		{
			delete(temp);
			ZipFile zip = new ZipFile(mPackage);
			try
			{
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements())
				{
					ZipEntry entry = entries.nextElement();
					if (!entry.isDirectory())
					{
						FileUtils.writeFile(zip.getInputStream(entry), temp.getPath() + "/" + entry.getName());
					}
				}
			} finally
			{
				zip.close();
			}
			delete(mWallDir);
			temp.renameTo(mWallDir);
		} catch (Exception e)
		{
			LogUtils.Debug(TAG, "release failed: " + e);
			delete(temp);
		}
		mPackage.delete();
	}

	/**
	 * 游戏墙主页:已释放的index.html,否则为assets中的页面
	 */
	public String getGameWallPage()
	{
		File index = new File(mWallDir, "index.html");
		if (index.exists())
		{
			return "file://" + index.getAbsolutePath();
		}
		return ASSET_PAGE;
	}

	private static void delete(File file)
	{
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				delete(child);
			}
		}
		file.delete();
	}
}
