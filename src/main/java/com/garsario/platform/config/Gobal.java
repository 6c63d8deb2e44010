package com.garsario.platform.config;

import android.os.Environment;
import android.util.DisplayMetrics;

/**
 * 全局参数
 */
public class Gobal {

	/**
	 * 当前屏幕密度(dpi),由GameWallActivity在布局前设置
	 */
	public static int currentDensity = DisplayMetrics.DENSITY_DEFAULT;

	/**
	 * 应用数据根目录,其后接 包名 + "/files/"
	 */
	public static final String DIR_DATA = Environment.getDataDirectory() + "/data/";
}
