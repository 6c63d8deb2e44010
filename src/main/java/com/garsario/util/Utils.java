/*
 * Collects device, network, SIM and locale details for an Android app and packs them as name-value
 * pairs for HTTP requests. combineBasicInfo is the main assembler: it appends hardware and
 * telephony fields, falls back to placeholder values if any lookup throws, and then appends
 * channel fields read from the cha.pro asset properties. The other helpers each answer one
 * question, such as connectivity, operator type, SIM state, storage directory or user id. Most of
 * them swallow exceptions and return an empty string, false, -1 or null instead of throwing.
 */
package com.garsario.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garsario.JoyConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Utils {

	/**
	 * Evaluated once when the class loads, so it does not track later mounting or unmounting of
	 * external storage.
	 */
	public static boolean is_exists_sdCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	public static final String JOY_SHARE_PERFERENCE = "joy_share";

	/**
	 * Returns true only when an active network exists, reports connected and is in state
	 * CONNECTED; a missing service, no active network or any exception yields false.
	 */
	public static boolean IsNetworkAvailable(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null)
				return false;
			else {
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info == null || !info.isConnected())
					return false;
				else if (info.getState() == NetworkInfo.State.CONNECTED)
					return true;
			}
		} catch (Exception e) {
			Log.v("error", e.toString());
			e.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Appends to the caller's list in place and keeps entries already present; size records the
	 * starting length so the catch block can roll back a partial set of additions.
	 */
	public static void combineBasicInfo(Context con,String uid,List<BasicNameValuePair> param){
		int size = param.size();
		try{
			TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE); 
			String operator = tm.getSimOperator();			/** 手机运营商信息 */
			param.add(new BasicNameValuePair("phoneModel",Build.BRAND+"-"+Build.BOARD+"-"+Build.DISPLAY+"-"+Build.DEVICE+"-"+Build.MODEL));/*型号*/
			param.add(new BasicNameValuePair("androidVersion",Build.VERSION.SDK+"-"+Build.VERSION.RELEASE));/*sdk版本号*/
			param.add(new BasicNameValuePair("operator", operator));
			param.add(new BasicNameValuePair("uid", uid));		/** 生成的用户id */
			param.add(new BasicNameValuePair("IMEI", tm.getDeviceId()));	
			param.add(new BasicNameValuePair("IMSI", tm.getSubscriberId()));
			param.add(new BasicNameValuePair("counrty", Locale.getDefault().getCountry()));
			param.add(new BasicNameValuePair("language", Locale.getDefault().getLanguage()));
			param.add(new BasicNameValuePair("sdcard", String.valueOf(JoyConstants.is_exists_sdCard)));
			tm.getDeviceId();
			param.add(new BasicNameValuePair("screenType",getScreenType(con)));
		}catch(Exception e){
			// Clears only the entries this try appended. For example, with 2 prior entries and a
			// failure after four adds, indices 2 to 5 are removed before the defaults go in, so
			// real and placeholder device fields are never mixed.
			param.subList(size, param.size()).clear();	/* 去掉已加入的部分,整体换成默认值 */
			param.add(new BasicNameValuePair("operator", "0000"));	/* 0000代表无有效的手机sim卡 */
			param.add(new BasicNameValuePair("uid", uid));		/** 生成的用户id */
			param.add(new BasicNameValuePair("IMEI", "00000000"));	
			param.add(new BasicNameValuePair("IMSI", "00000000"));
			param.add(new BasicNameValuePair("counrty", "0"));
			param.add(new BasicNameValuePair("language", "0"));
			param.add(new BasicNameValuePair("sdcard", "false"));
			// getScreenType catches both Exception and Error itself, so this call cannot throw out
			// of the catch block.
			param.add(new BasicNameValuePair("screenType",getScreenType(con)));
			param.add(new BasicNameValuePair("androidVersion",String.valueOf(Build.VERSION.SDK_INT)));
		}

		// Runs whether or not the device block failed. An unreadable asset makes all four channel
		// fields "-1", while a key absent from the file gives a pair with a null value.
		try{
			AssetManager am = con.getAssets();
			InputStream is = am.open("cha.pro");
			Properties ps = new Properties();
			try{
				ps.load(is);
			}finally{
				// Closes the stream even when load throws; that exception then reaches the outer
				// catch and triggers the "-1" defaults.
				is.close();
			}
			
			if(ps == null ) return ;
			String channelId = ps.getProperty("channelId");
			String gameId = ps.getProperty("gameId");
			String cpId = ps.getProperty("cpId");
			String promoterId = ps.getProperty("promoterId");
			param.add(new BasicNameValuePair("channelId", channelId));		/** 渠道号 */
			param.add(new BasicNameValuePair("gameId", gameId));		/** 游戏号 */
			param.add(new BasicNameValuePair("cpId", cpId));		/** cp号 */
			param.add(new BasicNameValuePair("promoterId", promoterId));		/** 投放号 */
	
		}catch(Exception e){
			param.add(new BasicNameValuePair("channelId", "-1"));		/** 渠道号 */
			param.add(new BasicNameValuePair("gameId", "-1"));		/** 游戏号 */
			param.add(new BasicNameValuePair("cpId", "-1"));		/** cp号 */
			param.add(new BasicNameValuePair("promoterId", "-1"));		/** 投放号 */
		}
	}
	//获取游戏的appid
	public static String getAppId(Context con) {
		String appid = "";
		try {
			AssetManager am = con.getAssets();
			InputStream is = am.open("cha.pro");
			Properties ps = new Properties();
			try {
				ps.load(is);
			} finally {
				is.close();
			}
			appid = ps.getProperty("gameId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appid;
	}
	
	/**
	 * 获取Google账户邮箱地址
	 * @param context
	 * @return
	 */
	public static String getEmail(Context context) {
		StringBuffer emailSB = new StringBuffer();

		try {
			// Checking the permission first means a missing GET_ACCOUNTS permission returns ""
			// instead of throwing. Each account name gets a trailing semicolon, so two accounts
			// give "a;b;" and none gives "".
			if (context.checkCallingOrSelfPermission("android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_GRANTED) {
				Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
				for (int i = 0; i < accounts.length; i++) {
					emailSB.append(accounts[i].name + ";");
				}
				return emailSB.toString();
			} else {
				return "";
			}
	
		} catch (Exception e) {
			return "";
		}catch(Error e){
			return "";
		}	
	}
	
	/**
	 * Turns a null device id into "", but exceptions from the service lookup are not caught here.
	 */
	public static String getIMEI(Context context) {
		String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if (imei == null)
			imei = "";
		return imei;
	}
	
	/* 获取运营商类型 */
	public static int getSPType(Context context) {
		int type = -1;
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = manager.getSimOperator();
		if (operator == null || operator == "")
			return type;

		if (operator.equals("46000") || operator.equals("46002")) { // 中国移动
			type = 0;
		} else if (operator.equals("46001")) { // 中国联通
			type = 1;
		} else if (operator.equals("46003")) { // 中国电信
			type = 2;
		} else { // 其他
			type = -1;
		}
		return type;
	}
	
	public static String getSaveDir(Context cxt, String saveDir, boolean isFixedDir) {

		if (saveDir == null)
			saveDir = "";

		try {
			saveDir = saveDir.trim();

			// Appends a slash only to a nonempty path that does not already end with one, so "a/b"
			// becomes "a/b/" and "" stays "".
			if (!saveDir.equals("") && saveDir.lastIndexOf("/") != saveDir.length() - 1)
				saveDir += "/";

			// When the directory is not fixed, the caller's path is discarded and replaced by the
			// app's files directory under the data directory.
			if (!isFixedDir) {
				saveDir = Environment.getDataDirectory() + "/data/" + cxt.getApplicationContext().getPackageName() + "/files/";
			}

			File file = new File(saveDir);

			if (file.exists()) {
				return saveDir;
			} else {
				// The result of mkdirs is not checked, so the path is returned either way; null
				// comes back only when an exception was thrown.
				file.mkdirs();
				return saveDir;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@SuppressWarnings("deprecation")
	private static String getScreenType(Context con){
		try{
			DisplayMetrics dm = new DisplayMetrics();

			WindowManager wm = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			display.getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			return String.valueOf(screenWidth)+"*"+String.valueOf(screenHeight)+"*"+String.valueOf(dm.density);
		}catch(Exception e){
			return "0-0";
		}
		catch(Error e){
			return "0-0";
		}
		
		
	}
	
	/**
	 * Prefers the userId in the properties file at JoyConstants.DEVICE_KEY_PATH when external
	 * storage is flagged present. If that file is unreadable, or the value is missing or empty, it
	 * falls back to the userId in the joy_share preferences, which defaults to "".
	 */
	public static String getUid(Context con){
		String localUid = "";
		if(JoyConstants.is_exists_sdCard){
			try{
				FileInputStream fis = new FileInputStream(new File(JoyConstants.DEVICE_KEY_PATH));
				Properties props = new Properties();
				try{
					props.load(fis);
				}finally{
					fis.close();
				}
				localUid = props.getProperty("userId");	
			}catch(Exception e){
				localUid = "";
				e.printStackTrace();
			}
		}
		
		if(localUid == null || localUid.equals("")){
			return con.getSharedPreferences(JOY_SHARE_PERFERENCE, Context.MODE_PRIVATE).getString("userId", "");
		}else
			return localUid;

	}
	
	/***
	 * 判断是不是sim卡设备
	 * @param context
	 * @return
	 */
	public static boolean hasSIMCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();
		// Every listed state, including unknown and the locked states, counts as a card being
		// present; only states that reach default, such as absent, return false.
		switch (simState) {
		case TelephonyManager.SIM_STATE_UNKNOWN:
			return true;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			return true;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED: // 锁定状态需要用户的PIN码解锁
			return true;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED: // 锁定状态需要用户的PUK码解锁
			return true;
		case TelephonyManager.SIM_STATE_READY:
			return true;
		default: // 包括SIM卡未插入
			return false;
		}
	}
	
	/** 判断是不是大陆地区 */
	public static boolean inMainland(Context context) {
		boolean isMainland = false;
		try {
			// Counts as mainland only for the three operator types getSPType recognizes; an
			// exception from the telephony lookup returns false.
			int operatorType = getSPType(context);
			switch (operatorType) {
			case 0 :
				isMainland = true;	break;
			case 1 :
				isMainland = true;	break;
			case 2 :
				isMainland = true;	break;
			default :
				isMainland = false;
			}
	
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return isMainland;
	}
	
	/**
	 * 读取SIM卡
	 * @param context
	 * @return
	 */
	public static String readSIMCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuffer sb = new StringBuffer();
		// Starts an "@"-separated summary with a state label; a state with no case adds nothing,
		// so the string then begins with "@".
		switch (tm.getSimState()) {
		case TelephonyManager.SIM_STATE_ABSENT:				sb.append("无卡");		 break;// SIM卡未插入
		case TelephonyManager.SIM_STATE_UNKNOWN:			sb.append("未知状态");	 break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:		sb.append("需要NetworkPIN解锁");	 break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:		sb.append("需要PIN解锁");	break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:		sb.append("需要PUK解锁");	break;
		case TelephonyManager.SIM_STATE_READY:				sb.append("良好");		break;
		}

		// Each following field (serial number, SIM operator code and name, country ISO, network
		// operator code and name) is appended after "@", or replaced by a placeholder message when
		// null or empty.
		if (tm.getSimSerialNumber() != null)	sb.append("@" + tm.getSimSerialNumber().toString());
		else									sb.append("@无法取得SIM卡号");
			
		if (tm.getSimOperator().equals(""))		sb.append("@无法取得供货商代码");
		else									sb.append("@" + tm.getSimOperator().toString());

		if (tm.getSimOperatorName().equals(""))	sb.append("@无法取得供货商");
		else									sb.append("@" + tm.getSimOperatorName().toString());

		if (tm.getSimCountryIso().equals(""))	sb.append("@无法取得国籍");
		else									sb.append("@" + tm.getSimCountryIso().toString());

		if (tm.getNetworkOperator().equals(""))	sb.append("@无法取得网络运营商");
		else									sb.append("@" + tm.getNetworkOperator());

		if (tm.getNetworkOperatorName().equals("")) sb.append("@无法取得网络运营商名称");
		else										sb.append("@" + tm.getNetworkOperatorName());

		// A known network type is appended as its integer constant, not as a name.
		if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN) sb.append("@无法取得网络类型");
		else						  sb.append("@" + tm.getNetworkType());	
			
		return sb.toString();
	}

}
