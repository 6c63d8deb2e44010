package com.garsario.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameWallBizTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final File pkg = new File(context.getFilesDir(), "gamewall.zip");
	private final File index = new File(context.getFilesDir(), "gamewall/index.html");

	private byte[] zip(String page) throws Exception {
		File file = File.createTempFile("page", ".zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("index.html"));
		zip.write(page.getBytes());
		zip.putNextEntry(new ZipEntry("img/logo.png"));
		zip.write(new byte[300]);
		zip.close();
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void aBrokenPackageNeverReplacesTheReleasedPage() throws Exception {
		GameWallBiz biz = new GameWallBiz(context);
		Files.write(pkg.toPath(), zip("old"));
		biz.releasePackage();
		assertEquals("file://" + index.getAbsolutePath(), biz.getGameWallPage());
		assertEquals(300, new File(index.getParentFile(), "img/logo.png").length());

		byte[] partial = zip("new");
		Files.write(pkg.toPath(), Arrays.copyOf(partial, partial.length - 30));
		biz.releasePackage();
		assertEquals("old", new String(Files.readAllBytes(index.toPath())));
		assertFalse(pkg.exists());
	}

	@Test
	public void aFailedDownloadLeavesNoPackage() {
		// 没有运行数据服务器
		new GameWallBiz(context).downloadPackage();
		assertFalse(pkg.exists());
		assertFalse(new File(pkg.getPath() + ".sus").exists());
		assertEquals("file:///android_asset/gamewall/index.html", new GameWallBiz(context).getGameWallPage());
	}
}
