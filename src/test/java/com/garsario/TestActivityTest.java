package com.garsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.DataServer;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void openingPostsTheStatistics() throws Exception {
		DataServer server = new DataServer(folder.getRoot());
		try {
			Robolectric.setupActivity(TestActivity.class);
			Map<String, String> received = server.received();
			for (int i = 0; i < 100 && !received.containsKey("promoterId"); i++) {
				Thread.sleep(100);
				received = server.received();
			}
			assertTrue(received.get("phoneModel").contains("robolectric"));
			assertEquals("35-15", received.get("androidVersion"));
			assertEquals("", received.get("uid"));
			assertEquals(String.valueOf(JoyConstants.is_exists_sdCard), received.get("sdcard"));
			assertTrue(received.get("screenType").matches("\\d+\\*\\d+\\*[\\d.]+"));
			assertEquals("1001", received.get("channelId"));
			assertEquals("2001", received.get("gameId"));
			assertEquals("3001", received.get("cpId"));
			assertEquals("4001", received.get("promoterId"));
			// 等提交线程收到回应再停服务器,免得它的日志落到下一个测试里
			for (int i = 0; i < 100 && ShadowLog.getLogsForTag("PostBehavior").isEmpty(); i++)
				Thread.sleep(100);
		} finally {
			server.stop();
		}
	}

	@Test
	public void anUnreachableServerIsLogged() throws Exception {
		Robolectric.setupActivity(TestActivity.class);
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag("PostBehavior").isEmpty(); i++)
			Thread.sleep(100);
		assertTrue(ShadowLog.getLogsForTag("PostBehavior").get(0).msg.startsWith("post failed"));
	}
}
