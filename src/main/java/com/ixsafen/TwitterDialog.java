/*
 * Shows a Twitter sign-in web page inside a dialog and reports how it ends to a listener. onCreate
 * builds a title bar and a WebView in one FrameLayout, which stays hidden while a page loads and a
 * progress spinner shows instead. The nested WebViewClient drives the flow. A page start shows the
 * spinner and hides the content. A page finish copies the page title, dismisses the spinner and
 * reveals the content. A load error or a URL starting with "twitterplugin" calls the listener and
 * dismisses the dialog.
 */
package com.ixsafen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TwitterDialog extends Dialog
{
	/**
	 * Gets the full "twitterplugin" redirect URL when sign-in finishes, or the WebView's error
	 * description when a page fails to load.
	 */
	public interface DialogListener
	{
		void onComplete( String url );
		void onError( String error );
	}


	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
	static final float[] DIMENSIONS_LANDSCAPE = { 460, 260 };
	static final float[] DIMENSIONS_PORTRAIT = { 280, 420 };
	static final int MARGIN = 4;
	static final int PADDING = 2;

	private static final String TAG = "Prime31-TD";

	private String _url;
	private DialogListener _listener;
	private ProgressDialog _spinner;
	private WebView _webView;
	private FrameLayout _content;
	private TextView _title;


	public TwitterDialog( Context context, String url, DialogListener listener )
	{
		super( context );
		_url = url;
		_listener = listener;
	}


	private void setUpTitle()
	{
		// Runs before addContentView in onCreate, because a window feature can no longer be
		// requested once content has been added.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		_title = new TextView( getContext() );
		_title.setText( "Twitter" );
		_title.setTextColor( Color.WHITE );
		_title.setTypeface( Typeface.DEFAULT_BOLD );
		_title.setBackgroundColor( 0xFFBBD7E9 );
		_title.setPadding( MARGIN + PADDING, MARGIN, MARGIN, MARGIN );
		_title.setCompoundDrawablePadding( MARGIN + PADDING );
		_content.addView( _title );
	}


	@SuppressLint( "SetJavaScriptEnabled" )
	@SuppressWarnings( "deprecation" )
	private void setUpWebView()
	{
		_webView = new WebView( getContext() );
		_webView.setVerticalScrollBarEnabled( false );
		_webView.setHorizontalScrollBarEnabled( false );
		// The client is set before loadUrl so that it also receives the callbacks for this first
		// load.
		_webView.setWebViewClient( new TwitterWebViewClient() );
		_webView.getSettings().setJavaScriptEnabled( true );
		_webView.loadUrl( _url );
		_webView.setLayoutParams( TwitterDialog.FILL );
		// Stays hidden until onPageFinished reveals it, so a half-loaded page is never shown.
		_webView.setVisibility( View.INVISIBLE );

		_content.addView( _webView );
	}


	/* (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// The spinner and _content are created before setUpTitle and setUpWebView, since both
		// helpers and the client callbacks use them.
		_spinner = new ProgressDialog( getContext() );
		_spinner.requestWindowFeature( Window.FEATURE_NO_TITLE );
		_spinner.setMessage( "Loading...");
		_content = new FrameLayout( getContext() );

		setUpTitle();
		setUpWebView();

		// the content layout fills the whole dialog
		addContentView( _content, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT ) );
		_content.setVisibility( View.INVISIBLE );
	}

	/**
	 * WebViewClient that checks for the twitterplugin redirect URL
	 */
	private class TwitterWebViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished( WebView view, String url )
		{
			super.onPageFinished( view, url );

			// A null or empty title leaves the previous text in place, which is "Twitter" on the
			// first page.
			String title = _webView.getTitle();
			if( title != null && title.length() > 0 )
				_title.setText( title );

			_spinner.dismiss();

			_content.setBackgroundColor( Color.TRANSPARENT );
			_content.setVisibility( View.VISIBLE );
			_webView.setVisibility( View.VISIBLE );
		}


		@Override
		public void onPageStarted( WebView view, String url, Bitmap favicon )
		{
			Log.d( TAG, "Loading URL: " + url );
			super.onPageStarted( view, url, favicon );
			_spinner.show();
			_content.setVisibility( View.INVISIBLE );
		}


		@Override
		public void onReceivedError( WebView view, int errorCode, String description, String failingUrl )
		{
			super.onReceivedError( view, errorCode, description, failingUrl );
			Log.d( TAG, "Page error: " + description );

			// The listener is told before the dialog closes, and this happens for any failed load,
			// including one after the first page.
			_listener.onError( description );
			TwitterDialog.this.dismiss();
		}


		@Override
		public boolean shouldOverrideUrlLoading( WebView view, String url )
		{
			Log.d( TAG, "Redirect URL " + url );

			// URLs starting with "twitterplugin" end the flow and are handed to the listener. The
			// authorize address loads inside the WebView. Returning true for any other URL means the
			// WebView does not load it.
			if( url.startsWith( "twitterplugin" ) )
			{
				Log.d( TAG, "found our redirect url. getting out of here and dismissing web view" );

				_listener.onComplete( url );
				TwitterDialog.this.dismiss();

				// Returning true stops the WebView from trying to load the custom-scheme URL
				// itself.
				return true;
			}
			else if( url.startsWith( "https://api.twitter.com/oauth/authorize" ) )
			{
				return false;
			}

			return true;
		}
	}

}
