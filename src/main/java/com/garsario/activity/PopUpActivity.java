/*
 * Shows a single full-screen WebView with JavaScript enabled that loads a fixed remote game-wall
 * page; GameWallActivity opens it from its play button. The clients are empty subclasses, so links
 * open inside the WebView.
 */
package com.garsario.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PopUpActivity extends Activity {
	
	private WebView mWebView;
	
	private void initWebView()
	{
		mWebView = new WebView(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(mWebViewClient);
		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.loadUrl("http://www.publisher.example/game_wall/");
	}
	
	/**
	 * Field initializers run before onCreate, so this is non-null when initWebView uses it.
	 */
	private WebViewClient mWebViewClient = new WebViewClient()
	{

	};
	
	private WebChromeClient mWebChromeClient = new WebChromeClient()
	{
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initWebView();
		setContentView(mWebView);
	}

}
