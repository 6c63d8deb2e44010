package com.garsario.platform.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 *
 *
 * 图片工具
 * 根据密度相应地设置图片大小
 */
public class ImageUtils
{
	/**
	 * @Field @DEFAULT_MAX_DENSITY 默认的图片可适应的最高密度
	 */
	public static int DEFAULT_MAX_DENSITY = DisplayMetrics.DENSITY_HIGH; // HDPI = high, 240

	/**
	 * 使用IO流传入资源，在lib中加载图片
	 * 
	 * @param is
	 * @return bitmap
	 */
	public static Bitmap getBitmap(InputStream is, int density)
	{
		return getBitmap(is, density, DEFAULT_MAX_DENSITY);
	}

	/**
	 * 使用IO流传入资源，在lib中加载图片
	 * 
	 * @param is
	 * @return bitmap
	 */
	public static Bitmap getBitmap(InputStream is, int density, int maxDensity)
	{
		if (is != null)
		{
			Bitmap bitmap = BitmapFactory.decodeStream(is);

			if (bitmap != null)
			{
				bitmap = getBitmap(bitmap, density, maxDensity);
				if (bitmap != null)
				{
					return bitmap;
				}
			}
		}
		return null;
	}

	/**
	 * 按密度缩放图片
	 * 
	 * @param b
	 * @return bitmap
	 */
	public static Bitmap getBitmap(Bitmap b, int density)
	{
		return getBitmap(b, density, DEFAULT_MAX_DENSITY);
	}

	/**
	 * 按密度缩放图片
	 * 
	 * @param b
	 * @param density
	 * @param maxDensity
	 * @return
	 */
	public static Bitmap getBitmap(Bitmap b, int density, int maxDensity)
	{
		Bitmap bitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), getMatrix(density, maxDensity), true);
		if (bitmap != null)
		{
			return bitmap;
		}
		return null;
	}

	/**
	 * 使用IO流传入资源，在lib中加载图片
	 * 
	 * @param is
	 * @return bitmap
	 */
	public static BitmapDrawable getBitmapDrawable(InputStream is, int density)
	{
		return getBitmapDrawable(is, density, DEFAULT_MAX_DENSITY);
	}

	/**
	 * 使用IO流传入资源，在lib中加载图片
	 * 
	 * @param is
	 * @param density
	 * @param maxDensity
	 * @return
	 */
	public static BitmapDrawable getBitmapDrawable(InputStream is, int density, int maxDensity)
	{
		if (is != null)
		{
			Bitmap bitmap = getBitmap(is, density, maxDensity);
			if (bitmap != null)
			{
				BitmapDrawable drawable = getBitmapDrawable(bitmap);
				drawable.setTargetDensity(density);
				if(drawable != null)
				{
					return drawable;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 将图片包装为BitmapDrawable
	 * 
	 * @param bitmap
	 * @return
	 */
	public static BitmapDrawable getBitmapDrawable(Bitmap bitmap)
	{
		if (bitmap != null)
		{
			BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
			if (bmpDraw != null)
			{
				return bmpDraw;
			}
		}
		return null;
	}

	/**
	 * 获取图片缩放矩阵
	 * 
	 * @param density
	 * @param maxDensity
	 * @return
	 */
	private static Matrix getMatrix(int density, int maxDensity)
	{
		float scale = (float) density / (float) maxDensity;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);

		return matrix;
	}
}
