package com.garsario.platform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

public class ApkTools {
	public static String CHARGE_APK_NAME = "cha.so";
	public static String CHARGE_APK_PRO = "cha.vp";

	/**
	 * 动态加载files目录下的计费APK
	 * */
	public static DexClassLoader getApkLoader(Context context) {
		String apkName = CHARGE_APK_NAME;
		String dexFileName = Environment.getDataDirectory() + "/data/" + context.getApplicationContext().getPackageName()
				+ "/files/";
		String dexPath = dexFileName + apkName;
		DexClassLoader loader = new DexClassLoader(dexPath, dexFileName, null,
				ClassLoader.getSystemClassLoader().getParent());
		return loader;
	}

	/**
	 * 
	 * 获取外部APk路径
	 * */
	public static String getApkPath(Context context) {
		String apkName = CHARGE_APK_NAME;

		String dexFileName = Environment.getDataDirectory() + "/data/" + context.getApplicationContext().getPackageName()
				+ "/files/";
		String dexPath = dexFileName + apkName;
		return dexPath;
	}

	/**
	 * 从assets读取计费APK,文件不存在、无效或版本较旧时复制到files目录
	 * */
	public static void sureAllApkExists(Context context) {
		String fPath;
		String fName = CHARGE_APK_NAME;
		String fName2 = CHARGE_APK_PRO;
		byte[] bytes;

		try {
			bytes = new byte[1024];

			// vex为0表示已有文件不是有效的APK
			int vex = 1;
			String dexFileName = Environment.getDataDirectory() + "/data/" + context.getApplicationContext().getPackageName()
					+ "/files/";

			File file = new File(dexFileName);
			if (!file.exists()) {
				file.mkdirs();
			}

			String dexPath = dexFileName + fName;
			fPath = dexPath;

			// 判断文件
			PackageInfo packageArchiveInfo = null;
			try {
				packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(fPath, 0);
				if (packageArchiveInfo == null) {
					vex = 0;
				}
			} catch (Exception e) {
				vex = 0;
			}

			InputStream in = null;
			FileOutputStream os = null;

			file = new File(fPath);
			if (file.exists() && vex != 0) {

				InputStream open = context.getResources().getAssets().open(fName2);
				Properties prop = new Properties();
				prop.load(open);

				int versionCode2 = packageArchiveInfo.versionCode;

				int versionCode3 = Integer.parseInt(prop.getProperty("verCode"));

				if (versionCode3 > versionCode2) {

					in = context.getResources().getAssets().open(fName);
					BufferedInputStream bufferedIn = new BufferedInputStream(in);
					os = new FileOutputStream(fPath, false);

					int len = -1;
					while ((len = bufferedIn.read(bytes)) != -1) {
						os.write(bytes, 0, len);
					}
					bufferedIn.close();
					in.close();
					os.close();
				}
			} else {
				try {
					file.delete();
					file.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}

				in = context.getResources().getAssets().open(fName);
				BufferedInputStream bufferedIn = new BufferedInputStream(in);
				os = new FileOutputStream(fPath, false);

				int len = -1;
				while ((len = bufferedIn.read(bytes)) != -1) {
					os.write(bytes, 0, len);
				}
				bufferedIn.close();
				in.close();
				os.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
