package com.garsario.platform.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garsario.activity.GameWallActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptInterfaceTest {
	@Test
	public void thePageOpensUrlsAndInstallsAssetApks() throws Exception {
		GameWallActivity activity = Robolectric.setupActivity(GameWallActivity.class);
		ViewGroup main = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		JavaScriptInterface jsi = (JavaScriptInterface) shadowOf((WebView) main.getChildAt(3)).getJavascriptInterface("jsi");

		jsi.openUrl("http://www.publisher.example/game/1");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.publisher.example/game/1", browser.getDataString());

		jsi.install("cha.so");
		File copy = activity.getFileStreamPath("cha.so");
		byte[] asset = activity.getAssets().open("cha.so").readAllBytes();
		assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("file://" + copy.getAbsolutePath(), installer.getDataString());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}
}
