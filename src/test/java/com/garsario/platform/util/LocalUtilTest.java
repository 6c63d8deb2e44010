/*
 * Checks that LocalUtil.getLocalString looks keys up in the language file that matches the sandbox
 * locale, falls back to the default language file when none matches, and returns null for keys it
 * cannot resolve.
 */
package com.garsario.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** 语言文件是测试自己的assets: strings.en-US.language和strings.language */
@RunWith(RobolectricTestRunner.class)
public class LocalUtilTest {
	private final Resources resources = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void readsTheLocaleFile() {
		assertEquals("Locale title", LocalUtil.getLocalString(resources, "title"));
		assertNull(LocalUtil.getLocalString(resources, "only"));
	}

	// 另开沙箱,使LocalUtil加载时取这个语言环境
	@Test
	@Config(qualifiers = "ja-rJP")
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void fallsBackToTheDefaultFile() {
		// LANGUAGE keeps only the language part of the ja-rJP qualifier, without the region. The
		// assets hold no Japanese file, so the lookups below must come from the default file.
		assertEquals("ja", LocalUtil.LANGUAGE);
		assertEquals("Default title", LocalUtil.getLocalString(resources, "title"));
		assertNull(LocalUtil.getLocalString(resources, "missing"));
	}
}
