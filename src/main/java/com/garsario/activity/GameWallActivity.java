/*
 * Builds the game wall screen entirely in code. The screen is a vertical layout with a logo row, a
 * current-game banner holding a play button, an info button, and a WebView filling the rest.
 * onCreate must call getView before initData, because initData loads a page into mWebView, which
 * getView creates. initData refreshes the local package, loads the page path from GameWallBiz, and
 * downloads the package on a background thread only when the network is up. The two play-button
 * image streams stay open as fields so touch handlers can re-decode them, and onDestroy closes
 * them. The back key steps back through WebView history.
 */
package com.garsario.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garsario.biz.GameWallBiz;
import com.garsario.platform.config.Gobal;
import com.garsario.platform.util.ImageUtils;
import com.garsario.platform.util.JavaScriptInterface;
import com.garsario.platform.util.SysCallUtils;
import com.garsario.util.Utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The activity registers itself as the WebView's key listener, so onKey sees keys while the
 * WebView has focus.
 */
public class GameWallActivity extends Activity implements OnKeyListener {
	
	private WebView mWebView;
	ImageButton mImgBtnPlay;
	
	/**
	 * Kept open for the activity's lifetime. getPlayDrawable rewinds and re-decodes them on each
	 * touch, and onDestroy closes them.
	 */
	InputStream isPlay = null;
	InputStream isPlayClick = null;
	
	/**
	 * Any exception while opening or decoding assets is printed and makes this return null, so
	 * nothing is built.
	 */
	private LinearLayout getView() {
		
		/** 必须先获得density再设置布局 */
		Gobal.currentDensity = SysCallUtils.getCurrentDensity(this);
		
		try {
			/************************************************
			 * 创建主框 *
			 ***********************************************/
			LinearLayout mainLayout = new LinearLayout(this);
			LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			mainLayout.setLayoutParams(mainParams);
			mainLayout.setOrientation(LinearLayout.VERTICAL);

			/************************************************
			 * LOGO 和 更多游戏 *
			 ***********************************************/
			/** 创建框 */
			LinearLayout logoLayout = new LinearLayout(this);
			LinearLayout.LayoutParams lpLogoLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			logoLayout.setLayoutParams(lpLogoLayout);
			logoLayout.setOrientation(LinearLayout.HORIZONTAL);

			/** 创建 logo */
			ImageView imgViewLogo = new ImageView(this);
			LinearLayout.LayoutParams lpLogo = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgViewLogo.setLayoutParams(lpLogo);
			
			// Most asset streams are decoded once and closed immediately. Only the two play images
			// stay open.
			InputStream is_logo = this.getAssets().open("gamewall_top_logo.png");
			imgViewLogo.setBackgroundDrawable(ImageUtils.getBitmapDrawable(is_logo, Gobal.currentDensity));
			is_logo.close();
			
			/** 创建 更多游戏 */
			ImageButton imgBtnMore = new ImageButton(this);
			LinearLayout.LayoutParams lpMore = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgBtnMore.setLayoutParams(lpMore);
			InputStream is_more = this.getAssets().open("gamewall_top_more.png");
			imgBtnMore.setBackgroundDrawable(ImageUtils.getBitmapDrawable(is_more, Gobal.currentDensity));
			is_more.close();
			// On ACTION_UP this opens a store search through callWebBrowser. Returning false lets
			// the button's own touch handling run too.
			imgBtnMore.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						
						/** Google Play 游戏列表 */
						SysCallUtils.callWebBrowser (
								GameWallActivity.this, 
								"market://search?q=pub:Sample+Studio,+Inc.");
						break;
					}

					return false;
				}
			});

			logoLayout.addView(imgViewLogo);
			logoLayout.addView(imgBtnMore);

			/************************************************
			 * 当前游戏 *
			 ***********************************************/
			/** 创建框 */
			RelativeLayout curgameLayout = new RelativeLayout(this);
			// The two gravity flags occupy separate bits, so adding them equals OR-ing them. This
			// pins the play button to the banner's bottom-right.
			curgameLayout.setGravity(Gravity.RIGHT + Gravity.BOTTOM);
			RelativeLayout.LayoutParams lpCurgameLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			curgameLayout.setLayoutParams(lpCurgameLayout);
			
			/** 当前游戏的 BACKGROUP */
			InputStream is_curgame = this.getAssets().open("gamewall_curgame.png");
			curgameLayout.setBackgroundDrawable(ImageUtils.getBitmapDrawable(is_curgame, Gobal.currentDensity));
			is_curgame.close();
			
			/** 按钮 */
			ImageButton imgBtnPlay = new ImageButton(this);
			// RelativeLayout params take the LinearLayout constants because both inherit
			// WRAP_CONTENT from ViewGroup.LayoutParams.
			RelativeLayout.LayoutParams lpPlay = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgBtnPlay.setLayoutParams(lpPlay);
			
			/** BACKGROUP */
			isPlay = this.getAssets().open("gamewall_play.png");
			imgBtnPlay.setBackgroundDrawable(ImageUtils.getBitmapDrawable(isPlay, Gobal.currentDensity));
			// The pressed image is opened now but first decoded on the first ACTION_DOWN.
			isPlayClick = this.getAssets().open("gamewall_play_click.png");
			
			imgBtnPlay.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					// Down shows the pressed image. Up launches PopUpActivity and then restores
					// the normal image. Cancel and outside restore the normal image without
					// launching.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						v.setBackgroundDrawable(getPlayDrawable(isPlayClick));
						break;
					case MotionEvent.ACTION_UP:
						startUpGame(PopUpActivity.class);
						v.setBackgroundDrawable(getPlayDrawable(isPlay));
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						v.setBackgroundDrawable(getPlayDrawable(isPlay));
						break;
					}
					
					return false;
				}
			});
			
			curgameLayout.addView(imgBtnPlay);

			/************************************************
			 * 信息按钮 *
			 ***********************************************/
			/** 按钮 */
			ImageButton imgBtnInfo = new ImageButton(this);
			LinearLayout.LayoutParams lpInfo = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgBtnInfo.setLayoutParams(lpInfo);
			
			/** BACKGROUP 图标 */
			InputStream is_info = this.getAssets().open("gamewall_info.png");
			imgBtnInfo.setBackgroundDrawable(ImageUtils.getBitmapDrawable(is_info, Gobal.currentDensity));
			is_info.close();
			
			imgBtnInfo.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					// ACTION_UP falls through to default, so every action returns false. That is
					// why no break is needed after sending the email.
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						/** 发送合作邮件 */
						SysCallUtils.callSendEmail (
								GameWallActivity.this, 
								new String[]{ "contact@mail.example" }, "Cooperation", "");
					default:
						return false;
					}
				}
			});

			/************************************************
			 * HTML *
			 ***********************************************/
			/** WEBVIEW */
			mWebView = new WebView(this);
			LinearLayout.LayoutParams lpWebview = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// FAR zoom makes the page render zoomed out on high-density screens.
			mWebView.getSettings().setDefaultZoom(ZoomDensity.FAR);
			mWebView.setLayoutParams(lpWebview);
			/** 变量：启用ＪＳ（ＡＪＡＸ和ＡＰＩ可以使用）*/
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

			/** 变量：不传递控制回操作系统 */
			mWebView.setWebViewClient(new WebViewClient());
			/** 对应JS中的alert()confirm()prompt()方法 */
			mWebView.setWebChromeClient(new WebChromeClient());

			/** 创建JS接口 */
			mWebView.addJavascriptInterface(new JavaScriptInterface(this), "jsi");
			// Needed for the back-key history handling in onKey.
			mWebView.setOnKeyListener(this);

			/************************************************
			 * 载入布局 *
			 ***********************************************/
			mainLayout.addView(logoLayout);
			mainLayout.addView(curgameLayout);
			mainLayout.addView(imgBtnInfo);
			// Added last with FILL_PARENT height, so the WebView takes whatever height the three
			// rows above leave.
			mainLayout.addView(mWebView);

			return mainLayout;
			
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/** 流已被读过,回到开头再解码 */
	private BitmapDrawable getPlayDrawable(InputStream is) {
		// If rewinding fails, the trace is printed and decoding still proceeds from the stream's
		// current position.
		try {
			is.reset();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ImageUtils.getBitmapDrawable(is, Gobal.currentDensity);
	}
	
	/** 初始数据 */
	private void initData() {

		// Final so the anonymous download thread below can capture it.
		final GameWallBiz gameWallBiz = new GameWallBiz(this);
		/** 刷新皮肤资源 */
		gameWallBiz.releasePackage();
		
		/** 读取GAMEWALL主页 */
		String pagePath = gameWallBiz.getGameWallPage();
		// The page loads before the network check, so the locally stored page shows even when
		// offline.
		mWebView.loadUrl(pagePath);

		/** Connection State */
		if(!Utils.IsNetworkAvailable(GameWallActivity.this)) {
			// Without a network no download is attempted, and the already loaded page stays as it
			// is.
			return ;
		}

		/** 启动下载线程 */
		new Thread () {
			
			@Override 
			public void run() {
				// The download runs off the UI thread, and this method does not reload the WebView
				// when it finishes.
				gameWallBiz.downloadPackage();
			};
			
		}.start();
	}
	
	/**
	 * 启动游戏
	 * @param className
	 */
	private void startUpGame(Class<?> className) {
		
		// Explicit intent aimed at the given activity class within this app.
		Intent intent = new Intent();
		intent.setClass(this, className);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 创建主框 加载内容 */
		setContentView(getView());
		/** 载入数据 */
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		/** 关闭PLAY按钮的图片流 */
		try {
			// Releases the play-button streams that getView left open.
			isPlay.close();
			isPlayClick.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Back with history available navigates the WebView and consumes the key. Otherwise
		// returning false leaves the key to the activity's default handling.
		if((KeyEvent.KEYCODE_BACK == keyCode) && mWebView.canGoBack()) {

			mWebView.goBack();
			return true;
		}
		
		return false;
	}
}
