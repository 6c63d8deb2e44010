package com.garsario.platform.biz;

import android.content.Context;

import com.garsario.JoyConstants;
import com.garsario.platform.util.HttpClientUtil;
import com.garsario.platform.util.LogUtils;
import com.garsario.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 统计行为提交
 */
public class PostBehavior
{
	/**
	 * 在后台线程把设备和应用信息提交到统计地址,失败只记录日志
	 */
	public static void postData(final Context context)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
					Utils.combineBasicInfo(context, Utils.getUid(context), params);
					String result = HttpClientUtil.postString(JoyConstants.USER_ACTION_URL, params);
					LogUtils.Debug("PostBehavior", "posted: " + result);
				} catch (Exception e)
				{
					LogUtils.Debug("PostBehavior", "post failed: " + e);
				}
			}
		}.start();
	}
}
