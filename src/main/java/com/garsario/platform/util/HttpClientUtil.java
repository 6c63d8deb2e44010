package com.garsario.platform.util;

import java.io.File;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * @describe: http客户端
 */
public class HttpClientUtil
{
	private static final String ENCODEING = HTTP.UTF_8;
	private static final int TIME_OUT = 5000;

	public static final DefaultHttpClient httpClient;

	static
	{
		HttpParams params = new BasicHttpParams();
		params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, ENCODEING);
		params.setParameter(CoreProtocolPNames.USER_AGENT, "Apache-HttpClient/Android");
		params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT); // set the timout time, millisecond
		params.setParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);
	}

	public static void removeProxy()
	{
		// 移除代理IP
		httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
	}

	public static void setProxy(String ip, int port)
	{
		// 设置代理IP:
		HttpHost proxy = new HttpHost(ip, port);
		httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	}


	/**
	 * 
	 * 提交文件
	 * @param uri
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static HttpResponse postImage(String uri, File file) throws Exception
	{
		HttpPost post = new HttpPost(uri);
		FileEntity fent = new FileEntity(file, "application/octet-stream");
		post.setEntity(fent);
		return httpClient.execute(post);
	}
	
	/**
	 * 
	 * post数据提交
	 * @param uri
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static JSONObject postJSON(String uri, File file) throws Exception
	{
		HttpPost post = new HttpPost(uri);
		FileEntity fent = new FileEntity(file, "application/octet-stream");
		post.setEntity(fent);
		HttpResponse res = httpClient.execute(post);
		JSONObject response = new JSONObject(EntityUtils.toString(res.getEntity()));
		return response;
	}
	
	/**
	 * 
	 * post数据提交
	 * @param uri
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public static HttpResponse post(String uri, List<BasicNameValuePair> params) throws Exception
	{
		HttpPost post = new HttpPost(uri);
		post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		return httpClient.execute(post);
	}

	public static JSONObject postJSON(String uri, List<BasicNameValuePair> params) throws Exception
	{
		return new JSONObject(postString(uri, params));
	}

	public static String postString(String uri, List<BasicNameValuePair> params) throws Exception
	{
		return EntityUtils.toString(post(uri, params).getEntity());
	}

	/**
	 * get数据提交
	 * @param uri
	 * @return
	 * @throws Exception
	 */
	public static HttpResponse get(String uri) throws Exception
	{
		HttpGet get = new HttpGet(uri);
		return httpClient.execute(get);
	}

	public static JSONObject getJSON(String uri) throws Exception
	{
		return new JSONObject(getString(uri));
	}

	public static String getString(String uri) throws Exception
	{
		return EntityUtils.toString(get(uri).getEntity(), ENCODEING);
	}
}
