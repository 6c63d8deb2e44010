package com.garsario.platform.util;

import android.content.res.Resources;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * 
 * 本系统加载资源方式
 */
public class LocalUtil {

	public static final String LANGUAGE = Locale.getDefault().getLanguage();
	public static final String COUNTRY = Locale.getDefault().getCountry();

	public static final String STRINGS ="strings";
	public static final String STRINGS_FILE_NAME = STRINGS + "." + LANGUAGE + "-" + COUNTRY + ".language";
	public static final String STRINGS_DEFAULT_FILE_NAME = STRINGS + ".language";

	private static Resources mResource = null;

	public LocalUtil() {

	}

	/**
	 * 
	 * 获取本地语言资源
	 * */
	public static String getLocalString(Resources resource, String key) {
		String result = null;
		try {
			if (mResource == null)
				mResource = resource;
			Properties properties = getProperties(mResource);
			if (properties == null) {
				return result;
			}
			result = properties.getProperty(key);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static Properties getProperties(Resources resource) {
		InputStream inStream = null;
		try {
			inStream = resource.getAssets().open(STRINGS_FILE_NAME);
		} catch (Exception e) {
			try {
				e.printStackTrace();
				inStream = resource.getAssets().open(STRINGS_DEFAULT_FILE_NAME);
			} catch (Exception e1) {
				e1.printStackTrace();
				inStream = null;
			}
		}

		if (inStream == null)
			return null;

		Properties languageProperties = null;
		try {
			languageProperties = new Properties();
			languageProperties.load(inStream);
			inStream.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return languageProperties;
	}
}
