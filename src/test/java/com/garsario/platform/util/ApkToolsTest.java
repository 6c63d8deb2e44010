package com.garsario.platform.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkToolsTest {
	@Test
	public void deploysTheChargeApkWhenMissingOrInvalid() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File apk = new File("/data/data/com.garsario/files/cha.so");
		assertEquals(apk.getPath(), ApkTools.getApkPath(context));
		byte[] asset = context.getAssets().open("cha.so").readAllBytes();

		apk.delete();
		ApkTools.sureAllApkExists(context);
		assertArrayEquals(asset, Files.readAllBytes(apk.toPath()));

		// 有效且与cha.vp一样新:保留
		apk.setLastModified(1000);
		ApkTools.sureAllApkExists(context);
		assertEquals(1000, apk.lastModified());

		Files.write(apk.toPath(), "not an apk".getBytes());
		ApkTools.sureAllApkExists(context);
		assertArrayEquals(asset, Files.readAllBytes(apk.toPath()));

		assertTrue(ApkTools.getApkLoader(context).toString().contains(apk.getPath()));
	}
}
