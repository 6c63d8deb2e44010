package com.garsario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.DataServer;

@RunWith(RobolectricTestRunner.class)
public class GameWallActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private DataServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	private static View child(GameWallActivity activity, int... path) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int index : path)
			view = ((ViewGroup) view).getChildAt(index);
		return view;
	}

	private static Bitmap background(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap();
	}

	private static boolean touch(View view, int action) {
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static String page(GameWallActivity activity) {
		return shadowOf((WebView) child(activity, 3)).getLastLoadedUrl();
	}

	@Test
	public void opensWithImagesScaledToTheScreenAndTheShippedPage() {
		GameWallActivity activity = Robolectric.setupActivity(GameWallActivity.class);
		// 屏幕为160 dpi,图片按240 dpi绘制:160x48和96x48的三分之二
		Bitmap logo = background(child(activity, 0, 0));
		assertEquals(107, logo.getWidth());
		assertEquals(32, logo.getHeight());
		assertEquals(64, background(child(activity, 0, 1)).getWidth());
		assertNotNull(background(child(activity, 1)));
		assertNotNull(background(child(activity, 1, 0)));
		assertNotNull(background(child(activity, 2)));
		assertEquals("file:///android_asset/gamewall/index.html", page(activity));
	}

	@Test
	public void moreAndInfoStartTheMarketAndTheCooperationMail() {
		GameWallActivity activity = Robolectric.setupActivity(GameWallActivity.class);
		touch(child(activity, 0, 1), MotionEvent.ACTION_UP);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:Sample+Studio,+Inc.", market.getDataString());

		touch(child(activity, 2), MotionEvent.ACTION_UP);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Cooperation", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void playShowsThePressedImageAndOpensThePublisherPage() {
		GameWallActivity activity = Robolectric.setupActivity(GameWallActivity.class);
		View play = child(activity, 1, 0);
		int released = background(play).getPixel(2, 2);

		for (int round = 0; round < 2; round++) {
			touch(play, MotionEvent.ACTION_DOWN);
			assertTrue(background(play).getPixel(2, 2) != released);
			touch(play, MotionEvent.ACTION_UP);
			assertEquals(released, background(play).getPixel(2, 2));
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(PopUpActivity.class.getName(), started.getComponent().getClassName());
		}

		PopUpActivity popUp = Robolectric.setupActivity(PopUpActivity.class);
		WebView web = (WebView) ((ViewGroup) popUp.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://www.publisher.example/game_wall/", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backStepsBackInThePage() {
		GameWallActivity activity = Robolectric.setupActivity(GameWallActivity.class);
		WebView web = (WebView) child(activity, 3);
		// 设备上View.dispatchKeyEvent调用的按键监听器
		View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertFalse(listener.onKey(web, KeyEvent.KEYCODE_BACK, back));

		// 用户点开页面中的链接
		shadowOf(web).pushEntryToHistory(page(activity));
		shadowOf(web).pushEntryToHistory("file:///android_asset/gamewall/other.html");
		assertTrue(listener.onKey(web, KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(page(activity), web.getUrl());
	}

	@Test
	public void packageIsFetchedOnlineAndShownOnTheNextOpen() throws Exception {
		File wall = folder.newFolder("wall");
		Files.write(new File(wall, "index.html").toPath(), "<title>Released</title>".getBytes());
		server = new DataServer(wall);

		GameWallActivity first = Robolectric.setupActivity(GameWallActivity.class);
		File pkg = new File(first.getFilesDir(), "gamewall.zip");
		for (int i = 0; i < 100 && !pkg.exists(); i++)
			Thread.sleep(100);
		assertTrue(pkg.exists());
		assertEquals("file:///android_asset/gamewall/index.html", page(first));

		GameWallActivity second = Robolectric.setupActivity(GameWallActivity.class);
		File index = new File(first.getFilesDir(), "gamewall/index.html");
		assertEquals("file://" + index.getAbsolutePath(), page(second));
		assertEquals("<title>Released</title>", new String(Files.readAllBytes(index.toPath())));
		// 第二次打开也在下载,等它完成
		for (int i = 0; i < 100 && !pkg.exists(); i++)
			Thread.sleep(100);

		// 离线:数据服务器仍在,但不下载,已释放的页面保留
		Context context = first.getApplicationContext();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GameWallActivity offline = Robolectric.setupActivity(GameWallActivity.class);
		Thread.sleep(500);
		assertFalse(pkg.exists());
		assertFalse(new File(pkg.getPath() + ".sus").exists());
		assertEquals("file://" + index.getAbsolutePath(), page(offline));
	}
}
