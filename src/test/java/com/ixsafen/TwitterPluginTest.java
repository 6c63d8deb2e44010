/*
 * Tests TwitterPlugin's login, how the login is kept, posting, timeline reads and error reporting
 * against a TwitterServer started before each test and stopped after it. In login, showLoginDialog
 * opens a TwitterDialog whose WebView shows the authorize page. The test fetches that page itself
 * without following redirects and hands the returned Location to the WebView's client, as the
 * WebView would. init, login and every request report through UnityMessages from off the calling
 * path, so the test waits for a message prefix instead of checking right after the call.
 */
package com.ixsafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.TwitterServer;

@RunWith( RobolectricTestRunner.class )
public class TwitterPluginTest
{
	private TwitterServer server;
	private Activity activity;
	private TwitterPlugin plugin;

	@Before
	public void engineHandsOverItsActivity() throws Exception
	{
		// The key store file and its password, plus the user name the server answers for a
		// successful login.
		server = new TwitterServer( new File( "stubs/standin.p12" ), "standin", "Ann Player" );
		activity = Robolectric.setupActivity( Activity.class );
		plugin = newPlugin();
	}

	@After
	public void stopServer()
	{
		// The refused-requests test stops the server itself and leaves this field null.
		if( server != null )
			server.stop();
	}

	private TwitterPlugin newPlugin() throws InterruptedException
	{
		TwitterPlugin created = new TwitterPlugin();
		created._activity = activity;
		created.init( "consumer-key", "consumer-secret" );
		// init finishes asynchronously, so a plug-in is only used after its initialized message
		// arrives.
		UnityMessages.waitFor( "TwitterAndroidManager, twitterInitialized" );
		ShadowLog.clear();
		return created;
	}

	private static WebView webView( View view )
	{
		// A depth-first search through the dialog's views for its WebView.
		if( view instanceof WebView )
			return (WebView)view;
		for( int i = 0; view instanceof ViewGroup && i < ( (ViewGroup)view ).getChildCount(); i++ )
		{
			WebView found = webView( ( (ViewGroup)view ).getChildAt( i ) );
			if( found != null )
				return found;
		}
		return null;
	}

	/** Shows the login dialog and returns its WebView, which shows the authorize page. */
	private WebView loginDialog()
	{
		plugin.showLoginDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue( dialog instanceof TwitterDialog && dialog.isShowing() );
		return webView( dialog.getWindow().getDecorView() );
	}

	/** The user approves on the authorize page, and the WebView is sent to the redirect the service answers. */
	private static boolean approve( WebView web ) throws Exception
	{
		HttpsURLConnection page = (HttpsURLConnection)new URL( shadowOf( web ).getLastLoadedUrl() ).openConnection();
		// The redirect is not followed, so that the 302 and its Location can be handed to the
		// WebView client.
		page.setInstanceFollowRedirects( false );
		assertEquals( 302, page.getResponseCode() );
		// Returns whether the client took over that URL instead of letting the WebView load it.
		return shadowOf( web ).getWebViewClient().shouldOverrideUrlLoading( web, page.getHeaderField( "Location" ) );
	}

	private static String request( Runnable call ) throws InterruptedException
	{
		ShadowLog.clear();
		call.run();
		return UnityMessages.waitFor( "TwitterAndroidManager, request" );
	}

	private void login() throws Exception
	{
		WebView web = loginDialog();
		// the authorize page itself loads inside the WebView
		assertFalse( shadowOf( web ).getWebViewClient().shouldOverrideUrlLoading( web, shadowOf( web ).getLastLoadedUrl() ) );
		assertTrue( approve( web ) );
		// The success message carries the user name the server returned.
		assertEquals( "TwitterAndroidManager, loginDidSucceed, Ann Player", UnityMessages.waitFor( "TwitterAndroidManager, login" ) );
	}

	@Test
	public void loginIsKeptOverARestartUntilLogout() throws Exception
	{
		assertFalse( plugin.isLoggedIn() );
		login();
		assertTrue( plugin.isLoggedIn() );
		assertEquals( "Ann Player", plugin.username() );

		TwitterPlugin restarted = newPlugin();
		// A new instance finds the stored login without a new login.
		assertTrue( restarted.isLoggedIn() );
		assertEquals( "Ann Player", restarted.username() );
		restarted.showLoginDialog();
		// When already logged in, showLoginDialog reports success at once.
		assertEquals( "TwitterAndroidManager, loginDidSucceed, Ann Player", UnityMessages.last() );

		restarted.logout();
		assertFalse( restarted.isLoggedIn() );
		// Logout removes the stored login, so a later instance starts logged out too.
		assertFalse( newPlugin().isLoggedIn() );
	}

	@Test
	public void loginFailsWhenCancelledOrWithoutVerifier() throws Exception
	{
		WebView web = loginDialog();
		// A redirect that carries the denied parameter is caught by the client and reported as a
		// cancelled login.
		assertTrue( shadowOf( web ).getWebViewClient().shouldOverrideUrlLoading( web, "twitterplugin://connect?denied=yes" ) );
		assertEquals( "TwitterAndroidManager, loginDidFail, cancelled", UnityMessages.last() );

		loginDialog();
		ShadowDialog.getLatestDialog().cancel();
		// Cancelling the dialog reports its failure through the main looper.
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( "TwitterAndroidManager, loginDidFail, cancelled", UnityMessages.last() );
		assertFalse( plugin.isLoggedIn() );

		// before init nothing happens
		Dialog shown = ShadowDialog.getLatestDialog();
		TwitterPlugin uninitialized = new TwitterPlugin();
		uninitialized._activity = activity;
		uninitialized.showLoginDialog();
		// Without init, no dialog is shown and no new message is recorded.
		assertTrue( ShadowDialog.getLatestDialog() == shown );
		assertEquals( "TwitterAndroidManager, loginDidFail, cancelled", UnityMessages.last() );
	}

	@Test
	public void postsAndReadsTheTimeline() throws Exception
	{
		login();
		String posted = request( () -> plugin.postUpdate( "Level 3 done" ) );
		// The response JSON follows the message prefix, so parsing starts at the first '{'.
		assertEquals( "Level 3 done", new JSONObject( posted.substring( posted.indexOf( '{' ) ) ).getString( "text" ) );

		byte[] image = new byte[1234];
		posted = request( () -> plugin.postUpdateWithImage( "My score", image ) );
		// The server answers with the size of the uploaded media, which here is 1234 bytes.
		assertEquals( 1234, new JSONObject( posted.substring( posted.indexOf( '{' ) ) ).getInt( "media_size" ) );

		// performRequest takes the HTTP method and a path relative to the service.
		String timeline = request( () -> plugin.performRequest( "GET", "1/statuses/home_timeline.json", null ) );
		JSONArray statuses = new JSONArray( timeline.substring( timeline.indexOf( '[' ) ) );
		// The timeline lists the newest status first.
		assertEquals( "My score", statuses.getJSONObject( 0 ).getString( "text" ) );
		assertEquals( "Level 3 done", statuses.getJSONObject( 1 ).getString( "text" ) );
		assertEquals( "TwitterAndroidManager, requestSucceeded, []", request( () -> plugin.getFollowers() ) );
		assertTrue( request( () -> plugin.getHomeTimeline() ).contains( "My score" ) );
	}

	@Test
	public void refusedAndUnreachableRequests() throws Exception
	{
		login();
		// a service that no longer knows the token answers 401, and its answer is handed on
		server.stop();
		server = new TwitterServer( new File( "stubs/standin.p12" ), "standin", "Ann Player" );
		// A 401 answer still counts as requestSucceeded, and its body is passed on unchanged.
		assertEquals( "TwitterAndroidManager, requestSucceeded, {\"error\":\"Could not authenticate you.\"}",
				request( () -> plugin.getHomeTimeline() ) );

		server.stop();
		server = null;
		// With no server listening, both plain posts and posts with an image report requestFailed,
		// followed by a reason.
		assertTrue( request( () -> plugin.postUpdate( "lost" ) ).startsWith( "TwitterAndroidManager, requestFailed, " ) );
		assertTrue( request( () -> plugin.postUpdateWithImage( "lost", new byte[1] ) ).startsWith( "TwitterAndroidManager, requestFailed, " ) );
	}
}
