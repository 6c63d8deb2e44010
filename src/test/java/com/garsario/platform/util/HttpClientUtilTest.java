package com.garsario.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilTest {
	private final EchoServer echo;

	public HttpClientUtilTest() throws Exception {
		echo = new EchoServer();
	}

	@After
	public void stop() {
		HttpClientUtil.removeProxy();
		echo.stop();
	}

	@Test
	public void postsFormsAndFilesAndGetsJson() throws Exception {
		JSONObject form = HttpClientUtil.postJSON(echo.url + "/form",
				Arrays.asList(new BasicNameValuePair("name", "a b"), new BasicNameValuePair("id", "7")));
		assertEquals("POST", form.getString("method"));
		assertTrue(form.getString("type").startsWith("application/x-www-form-urlencoded"));
		assertEquals("name=a+b&id=7", form.getString("body"));

		JSONObject got = HttpClientUtil.getJSON(echo.url + "/list?page=2");
		assertEquals("GET", got.getString("method"));
		assertEquals("/list?page=2", got.getString("uri"));

		File file = File.createTempFile("upload", ".bin");
		Files.write(file.toPath(), "file body".getBytes());
		JSONObject posted = HttpClientUtil.postJSON(echo.url + "/file", file);
		assertEquals("application/octet-stream", posted.getString("type"));
		assertEquals("file body", posted.getString("body"));
	}

	@Test
	public void aProxyCarriesRequestsUntilRemoved() throws Exception {
		HttpClientUtil.setProxy("127.0.0.1", echo.server.getAddress().getPort());
		JSONObject viaProxy = HttpClientUtil.getJSON("http://data.service.example/androidplus/");
		assertEquals("http://data.service.example/androidplus/", viaProxy.getString("uri"));

		HttpClientUtil.removeProxy();
		try {
			// 直接连到主机,此时那里没有数据服务器
			HttpClientUtil.getString("http://data.service.example/androidplus/");
			fail();
		} catch (java.net.ConnectException expected) {
		}
	}
}
