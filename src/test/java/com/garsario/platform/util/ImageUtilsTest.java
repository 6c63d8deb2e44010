package com.garsario.platform.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
	@Test
	public void scalesByDensityOverMaxDensity() {
		Bitmap image = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
		Bitmap scaled = ImageUtils.getBitmap(image, DisplayMetrics.DENSITY_MEDIUM);
		assertEquals(160, scaled.getWidth());
		assertEquals(80, scaled.getHeight());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		BitmapDrawable drawable = ImageUtils.getBitmapDrawable(new ByteArrayInputStream(png.toByteArray()),
				DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH);
		assertEquals(180, drawable.getBitmap().getWidth());
	}
}
