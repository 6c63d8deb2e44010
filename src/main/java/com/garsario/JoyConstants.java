/*
 * Collects app-wide constants: server request addresses built on one root, names of locally stored
 * resource files, and a tree of directories under the external storage root. Fields are
 * initialized in declaration order when the class loads, so each derived path reads values already
 * assigned above it. The static block at the end runs last and fills the remaining fields,
 * including whether external storage is mounted. Some fields are not final and can be reassigned,
 * but paths already built from them at class load keep the old value.
 */
package com.garsario;

import android.os.Environment;

/**
 * 应用共用参数
 */
public class JoyConstants {

	/**
	 * 默认请求地址
	 */
	public static final String SERVICER_ROOT_URL = "http://data.service.example/androidplus/";
	/**
	 * 是否测试状态
	 */
	public static final boolean IS_DEBUG = false;
	/**
	 * Mutable. The static block assigns it true again, the same value it starts with.
	 */
	public static boolean IS_THEME=true;
	/**
	 * 用于存储统计数据的SharePerference文件名
	 */
	public static final String JOY_SHARE_PERFERENCE = "joy_share";
	
	/**
	 * 本地服务库apk资源文件名称
	 */
	public static final String SERVER_LIB_APK_NAME = "com.so";
	/**
	 * 本地服务库版本控制资源文件名称
	 */
	public static final String SERVER_LIB_VER_NAME = "com.vp";
	
	/**
	 * 获取设备key文件名称
	 */
	public static final String DEVICE_KEY_NAME = "dk.pro";
	
	
	/**
	 * 广告apk资源文件名称
	 */
	public static final String AD_APK_NAME = "ad.apk";
	
	/**
	 * 计费资源文件名
	 */
	public static final String CHARGE_APK_NAME = "cha.so";
	/**
	 * 计费版本控制资源文件名
	 */
	public static final String CHARGE_VER_NAME = "cha.vp";
	/**
	 * 计费配置文件名 
	 */
	public static final String CHARGE_CONFIG_NAME = "cha.pro";
	
	/**
	 * 存放应用程序配置文件的文件夹名称
	 */
	public static String CONFIG_DIR_NAME = "config";
	/**
	 * application存放基本路径
	 */
	public static final String SD_CARD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Both this and DATA_ROOT_PATH take the same data directory path.
	 */
	public static final String PHONE_DATA_ROOT_PATH = Environment.getDataDirectory().getPath();
	public static final String DATA_ROOT_PATH = Environment.getDataDirectory().getPath();
	public static final String JOY_DIR_NAME = "Joy";
	/**
	 * If the external storage path were /sdcard, this gives "/sdcard/Joy/". It ends with a slash,
	 * so the sub-paths below can append names directly.
	 */
	public static final String JOY_PATH = SD_CARD_ROOT_PATH + "/" + JOY_DIR_NAME + "/" ;
	public static final String JOY_PIC_NAME = "Pic";
	public static final String JOY_PIC_PATH = SD_CARD_ROOT_PATH + "/" + JOY_DIR_NAME + "/" + JOY_PIC_NAME + "/";
	public static final String JOY_CACHE_NAME = "Cache";
	public static final String JOY_CACHE_PATH = SD_CARD_ROOT_PATH + "/" + JOY_DIR_NAME + "/" + JOY_CACHE_NAME + "/";
	public static final String JOY_AD_NAME = "Ad";
	public static final String JOY_AD_PATH = SD_CARD_ROOT_PATH + "/" + JOY_DIR_NAME + "/" + JOY_AD_NAME + "/";
	public static final String JOY_APP_NAME = "App";
	public static final String JOY_APP_PATH=SD_CARD_ROOT_PATH+ "/" + JOY_DIR_NAME + "/" + JOY_APP_NAME + "/";
	
	/**保存登录用户帐号信息的文件夹名称*/
	public static final String ACCOUNT_DIR_NAME = "users";
	/** 保存登录用户帐号信息的文件夹路径*/
	public static final String ACCOUNT_PATH = JOY_PATH + ACCOUNT_DIR_NAME+"/";
	
	/**保存登录记录的文件夹名称*/
	public static final String LOGIN_RECORD_DIR_NAME = "record";
	/** 保存登录记录的文件夹路径*/
	public static final String LOGIN_RECORD_PATH = JOY_PATH + LOGIN_RECORD_DIR_NAME+"/";
	/**登录用户帐号记录数据的文件名*/
	public static final String LOGIN_RECORD_FILE_NAME = "record.config";
	
	/**登录用户帐号记录数据的文件路径*/
	public static final String LOGIN_RECORD_FILE_PATH = LOGIN_RECORD_PATH+LOGIN_RECORD_FILE_NAME;
	
	
	/**用户ID文件名*/
	public static final String USER_ID_FILENAME = "userId";
	
	/**
	 * 存放系统配置文件的路径
	 */
	public static String CONFIG_DIR_PATH = JOY_PATH + CONFIG_DIR_NAME + "/";
	public static final String PLUG_IN_PROPERTIES = "plugIn.properties";
	/**
	 * 设备key文件路径
	 */
	public static final String DEVICE_KEY_PATH = JoyConstants.CONFIG_DIR_PATH + JoyConstants.DEVICE_KEY_NAME;
	
	/**
	 * 应用游戏请求地址
	 */
	public static String GAME_URL ="http://data.service.example/androidplus/?c=game&a=list";
	
	
	/**
	 * File name suffix held in a mutable field, so callers can change it at runtime.
	 */
	public static  String SuspendAppend = ".sus";
	/**
	 * 统计地址
	 */
	public static String USER_ACTION_URL = SERVICER_ROOT_URL + "?c=app2&a=data";
	
	/**
	 * open app 地址
	 */
	public static String USER_START_APP = SERVICER_ROOT_URL + "?c=app2&a=start";
	
	
	/**
	 * 广告资源请求地址
	 */
	public static String AD_URL = SERVICER_ROOT_URL + "?c=plug2&a=request";
	/**
	 *  SD卡是否挂载
	 */
	public static boolean is_exists_sdCard=false;
	/**
	 *  数据存储路径
	 */
	public static String STORE_DIR;
	/**
	 * Mutable suffix, like SuspendAppend.
	 */
	public static String ConfigAppend=".ini";
	
	
	/**
	 * This is a blank final, so the static block must assign it exactly once.
	 */
	public static final String DEAMON_SERVICE;
	
	/**
	 * Assigned in the static block below rather than here.
	 */
	public static String COM_TEMP_NAME;
/**
 * Runs after every field initializer above. Its mount check reflects storage state only when the
 * class loads and is not refreshed later.
 */
static 
{
	// Putting the constant first means a null state gives false instead of throwing.
	is_exists_sdCard=Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	IS_THEME=true;
	DEAMON_SERVICE = "com.garsario.service.DaemonService";
	COM_TEMP_NAME ="com.so.tmp";
}

	
	
}
