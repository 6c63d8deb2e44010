package com.ixsafen;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "url" extra. JavaScript is on, and links open inside the WebView.
 */
public class WebViewActivity extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		WebView webView = new WebView( this );
		webView.getSettings().setJavaScriptEnabled( true );
		webView.setWebViewClient( new WebViewClient() );
		setContentView( webView );

		webView.loadUrl( getIntent().getStringExtra( "url" ) );
	}
}
