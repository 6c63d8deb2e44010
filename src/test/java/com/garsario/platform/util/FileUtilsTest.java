package com.garsario.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void downloadsOnlyWhatHasALength() throws Exception {
		EchoServer echo = new EchoServer();
		File dir = Files.createTempDirectory("download").toFile();
		try {
			File file = new File(dir, "sized.json");
			DownloadUtils.downloadFile(echo.url + "/sized", file.getPath());
			assertTrue(read(file).contains("\"uri\":\"\\/sized\""));
			try {
				DownloadUtils.downloadFile(echo.url + "/unsized", new File(dir, "unsized").getPath());
				fail();
			} catch (RuntimeException expected) {
			}
		} finally {
			echo.stop();
		}
	}

	@Test
	public void writesIntoNewFoldersAndTheFilesDir() throws Exception {
		File dir = Files.createTempDirectory("files").toFile();
		String path = dir + "/a/b/page.html";
		FileUtils.writeFile(new ByteArrayInputStream("page".getBytes()), path);
		assertEquals("page", read(new File(path)));

		FileUtils.createDir(dir + "/c/d/ignored.txt");
		assertTrue(new File(dir, "c/d").isDirectory());

		Context context = RuntimeEnvironment.getApplication();
		FileUtils.writeFileToPhone(context, new ByteArrayInputStream("phone".getBytes()), "note.txt");
		assertEquals("phone", read(new File(context.getFilesDir(), "note.txt")));
		// 不再支持全局可写文件的平台上也能写入
		context.getApplicationInfo().targetSdkVersion = 24;
		FileUtils.writeFileToPhone(context, new ByteArrayInputStream("private".getBytes()), "note.txt");
		assertEquals("private", read(new File(context.getFilesDir(), "note.txt")));
	}
}
