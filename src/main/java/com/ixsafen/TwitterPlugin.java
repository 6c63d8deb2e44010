/*
 * Connects a Unity game to the Twitter REST API over OAuth 1.0a with the Scribe library and
 * reports results to Unity by invoking UnitySendMessage on the "TwitterAndroidManager" object
 * through reflection. init must run first: on a worker thread it loads any saved access token from
 * TwitterSession, builds the OAuthService and, when not logged in, fetches a request token.
 * showLoginDialog then opens a TwitterDialog on the authorization URL, and the verifier from its
 * callback is traded in continueLoginWithVerifier for an access token that is stored with the
 * user's name. API calls run on new threads that read the token and service fields the login steps
 * set.
 */
package com.ixsafen;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.TwitterApi;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;

public class TwitterPlugin
{
	public Activity _activity;
	/**
	 * Null until the thread started by init builds it, and again after logout; showLoginDialog
	 * returns early while it is null.
	 */
	private OAuthService _service;
	private Token _requestToken;
	/**
	 * A non-null value is what isLoggedIn treats as logged in; it comes from the stored session or
	 * from a completed verifier exchange.
	 */
	private Token _accessToken;
	private TwitterSession _session;
	public static final String callbackUrlPrefix = "twitterplugin";
	private static final String apiUrlPrefix = "https://api.twitter.com";
	private static final String apiUploadUrlPrefix = "https://upload.twitter.com";

	/**
	 * These three stay null when the Unity player class is absent, so getActivity falls back to
	 * _activity and UnitySendMessage only logs.
	 */
	private Method _unitySendMessageMethod;
	private Class<?> _unityPlayerClass;
	private Field _unityPlayerActivityField;
	private static TwitterPlugin _instance;
	
	
	/**
	 * Creates the object on the first call; later calls return that same object.
	 */
	public static TwitterPlugin instance()
	{
		if( _instance == null )
			_instance = new TwitterPlugin();
		
		return _instance;
	}
	
	/**
	 * The field is static, so Field.get ignores its argument; if the read throws, the public
	 * _activity is returned instead, which may be null.
	 */
	private Activity getActivity()
	{
		if( _unityPlayerActivityField != null )
		{
			try
			{
				return (Activity)_unityPlayerActivityField.get( _unityPlayerClass );
			}
			catch( Exception e )
			{
				Log.i( "Prime31", "error getting currentActivity: " + e.getMessage() );
			}
		}
		
		return _activity;
	}
	
	
	// kick off reflection to see if we can find the UnitySendMessage method and UnityPlayer.currentActivity field
	public TwitterPlugin()
	{
		// Lookups run in order, class, then field, then method, so the first failure leaves every
		// later member null.
		try
		{
			_unityPlayerClass = Class.forName( "com.unity3d.player.UnityPlayer" );
			_unityPlayerActivityField = _unityPlayerClass.getField( "currentActivity" );
			_unitySendMessageMethod = _unityPlayerClass.getMethod( "UnitySendMessage", String.class, String.class, String.class );
		}
		catch( ClassNotFoundException e )
		{
			Log.i( "Prime31", "could not find UnityPlayer class: " + e.getMessage() );
		}
		catch( NoSuchFieldException e )
		{
			Log.i( "Prime31", "could not find currentActivity field: " + e.getMessage() );
		}
		catch( Exception e )
		{
			Log.i( "Prime31", "unkown exception occurred locating UnityPlayer.currentActivity: " + e.getMessage() );
		}
	}
	
	/**
	 * Returns immediately; callers should wait for the twitterInitialized message before calling
	 * showLoginDialog, because _service is null until the thread below builds it.
	 */
	public void init( final String consumerKey, final String consumerSecret )
	{
		// set up the service on a background thread since fetching the request token hits the network
		new Thread( new Runnable()
		{
			public void run()
			{
				Log.i( "Prime31", "initializing Twitter service" );
				
				// Loading the session first lets isLoggedIn below see a stored token and skip the
				// request-token round trip.
				_session = new TwitterSession( getActivity() );
		        _accessToken = _session.getAccessToken();
		        
		        _service = new ServiceBuilder()
		                .provider( TwitterApi.SSL.class )
		                .apiKey( consumerKey )
		                .apiSecret( consumerSecret )
		                .callback( "twitterplugin://connect" )
		                .build();
				

			    try
			    {
			    	 if( !isLoggedIn() )
				      _requestToken = _service.getRequestToken();
			    }
			    catch( Exception e )
			    {
			    	// Only logged; showLoginDialog fetches the request token again when it is
			    	// still null.
			    	Log.i( "Prime31", "error getting token: " + e.getMessage() );
			    }
			    
		        // let Unity know initialization finished
		        UnitySendMessage( "TwitterAndroidManager", "twitterInitialized", "" );
				
				Log.i( "Prime31", "initialized Twitter service. got requestToken" );
			}
		} ).start();
	}


	public void showLoginDialog()
	{
		if( _service == null )
		{
			Log.i( "Prime31", "service is null.  We can't do anything until init is called" );
			return;
		}
			
		try
		{
			// if we didnt get a request token for some reason, try again
			if( _requestToken == null )
				_requestToken = _service.getRequestToken();
			
			Log.i( "Prime31", "got reqeust token. showing login dialog" );
			
	    	// The authorization URL embeds the request token; the dialog loads it and later hands
	    	// back the callback URL.
	    	String auth_url = _service.getAuthorizationUrl( _requestToken );
	    	showLoginDialog( auth_url );
		}
		catch( Exception e )
		{
    		UnitySendMessage( "TwitterAndroidManager", "loginDidFail", e.getMessage() );
			Log.i( "Prime31", "error getting token: " + e.getMessage() );
		}
	}
	
	
	/**
	 * Clears the stored token as well as memory, and nulls _service, so init has to run again
	 * before another login.
	 */
	public void logout()
	{
		_session.resetAccessToken();
		_service = null;
		_accessToken = null;
		_requestToken = null;
	}
	
	
	/**
	 * Checks only that a token is present, not that the server still accepts it.
	 */
	public boolean isLoggedIn()
	{
		if( _accessToken == null )
			return false;
		
		return true;
	}
	

	public String username()
	{
		return _session.getUsername();
	}
	

	public void postUpdate( String status )
	{
		Bundle params = new Bundle();
		params.putString( "status", status );
		performRequest( "post", "/1/statuses/update.json", params );
	}
	
	
	public void getFollowers()
	{
		performRequest( "get", "/1/statuses/followers.json", null );
	}


	public void getHomeTimeline()
	{
		performRequest( "get", "/1/statuses/home_timeline.json", null );
	}
	
	
	/**
	 * Any method string other than "get" (case-insensitive) becomes POST; Bundle values are read
	 * with getString.
	 */
	public void performRequest( final String method, final String requestURL, final Bundle params )
	{
		// kick everything off in a new thread
		new Thread( new Runnable()
		{
			public void run()
			{
				performRequestInternal( method, requestURL, params );
			}
		} ).start();
	}
	
	private void performRequestInternal( String method, String requestURL, Bundle params )
	{
		try
		{
			Verb verb;
			if( method.compareToIgnoreCase( "get" ) == 0 )
				verb = Verb.GET;
			else
				verb = Verb.POST;
			
			// add a slash so we'll have a valid path for this request
			if( !requestURL.startsWith( "/" ) )
				requestURL = "/" + requestURL;
			
			OAuthRequest request = new OAuthRequest( verb, apiUrlPrefix + requestURL );
			
			if( params != null )
			{
				// Parameters go on the query string even for POST, and they are added before
				// signing so the OAuth signature covers them.
				for( String key : params.keySet() )
					request.addQuerystringParameter( key, params.getString( key ) );
			}
			
			_service.signRequest( _accessToken, request );
			// Any response that arrives, whatever its HTTP status, is reported as requestSucceeded
			// with its body; only thrown exceptions reach requestFailed.
			Response response = request.send();

			// let Unity know we got something from the network request
			UnitySendMessage( "TwitterAndroidManager", "requestSucceeded", response.getBody() );
		}
		catch( Exception e )
		{
			// fall back to a generic message when the exception has none
			String message = e.getMessage();
			if( message == null )
				message = "Error performing request";
			
    		UnitySendMessage( "TwitterAndroidManager", "requestFailed", message );
		}
	}
	
	
	/**
	 * The multipart body is built on the worker thread, so large images are not encoded on the
	 * caller's thread.
	 */
	public void postUpdateWithImage( final String updateText, final byte[] image )
	{
		new Thread( new Runnable()
		{
			public void run()
			{
				Bundle params = new Bundle();
				params.putString( "status", updateText );
				performMultipartRequestInternal( "/1/statuses/update_with_media.json", params, image );
			}
		} ).start();
	}
	
	
	private void performMultipartRequestInternal( String requestURL, Bundle params, byte[] image )
	{
		try
		{
			OAuthRequest request = new OAuthRequest( Verb.POST, apiUploadUrlPrefix + requestURL );

			
			// Each part opens with "--" plus this boundary and the body ends with "--" plus the
			// boundary plus "--", the framing that multipart/form-data requires.
			final String boundary = "---------------------------14737809831466499882746641449";
			request.addHeader( "Content-Type", "multipart/form-data; boundary=" + boundary );
			request.addHeader( "Connection", "Keep-Alive" );

 			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
 			
			// First part carries the raw image bytes under the name media[], second part the
			// status text.
			outputStream.write( ( "--" + boundary + "\r\n" ).getBytes() );
			outputStream.write( ( "Content-Disposition: form-data; name=\"media[]\"; filename=\"screenshot.png\"\r\n" ).getBytes() );
			outputStream.write( "Content-Type: application/octet-stream\r\n\r\n".getBytes() );
		
			outputStream.write( image );
				
			outputStream.write( "\r\n".getBytes() );
			outputStream.write( ( "--" + boundary + "\r\n" ).getBytes() );
			outputStream.write( "Content-Disposition: form-data; name=\"status\"\r\n\r\n".getBytes() );
			// getBytes uses the platform default charset, which is UTF-8 on Android.
			outputStream.write( params.getString( "status" ).getBytes() );
			outputStream.write( "\r\n".getBytes() );
			outputStream.write( ( "--" + boundary + "--\r\n" ).getBytes() );
			
			request.addPayload( outputStream.toByteArray() );
			
			// Signing follows the headers and payload so the request is complete when signed.
			_service.signRequest( _accessToken, request );
			Response response = request.send();
			
	        // let Unity know we got something from the network request
	        UnitySendMessage( "TwitterAndroidManager", "requestSucceeded", response.getBody() );
		}
		catch( Exception e )
		{
			// fall back to a generic message when the exception has none
			String message = e.getMessage();
			if( message == null )
				message = "Error performing request";
			
    		UnitySendMessage( "TwitterAndroidManager", "requestFailed", message );
		}
	}
	

	/**
	 * Network steps and JSON parsing are guarded separately; each failure sends loginDidFail and
	 * returns before anything is stored.
	 */
	private void continueLoginWithVerifier( final String oauthVerifier )
	{
		new Thread( new Runnable()
		{
			public void run()
			{
				Log.i( "Prime31", "continuing login with verifier" );

				String screenName = "";
				OAuthRequest request = null;
				Response response = null;
				
				try
				{
			        Verifier v = new Verifier( oauthVerifier );
		            Log.i( "Prime31", "Fetching access token" );
			        // _accessToken is assigned here, before verify_credentials, so a later failure
			        // in this method leaves it set in memory while nothing is saved to the
			        // session.
			        _accessToken = _service.getAccessToken( _requestToken, v );
			        Log.i( "Prime31", "Got access token. preparing request to verify_credentials" );
			        
			        // get the screen name
			        request = new OAuthRequest( Verb.GET, apiUrlPrefix + "/1/account/verify_credentials.json" );
		            _service.signRequest( _accessToken, request );

		            response = request.send();
				}
				catch( IllegalArgumentException e )
				{
			        // let Unity know the login failed
			        UnitySendMessage( "TwitterAndroidManager", "loginDidFail", e.getMessage() );
			        return;
				}
				catch( Exception e )
				{
			        // let Unity know the login failed
			        UnitySendMessage( "TwitterAndroidManager", "loginDidFail", e.getMessage() );
			        return;
				}
		        
				try
				{
			        Log.i( "Prime31", "credentials verified. getting body" );

			        JSONObject jsonObj = new JSONObject( response.getBody() );
			        // The JSON "name" value is what gets stored and later returned by username().
			        screenName = jsonObj.getString( "name" );
				}
				catch( JSONException e )
				{
			        // let Unity know the login failed
			        UnitySendMessage( "TwitterAndroidManager", "loginDidFail", e.getMessage() );
			        return;
				}
		        
        		// store the token/screenName
        		_session.storeAccessToken( _accessToken, screenName );
            	
                // let Unity know the login succeeded
                UnitySendMessage( "TwitterAndroidManager", "loginDidSucceed", screenName );
			}
		} ).start();
	}


	private void showLoginDialog( final String url )
	{
		// When a token already exists, success is reported with the stored name and no dialog is
		// shown.
		if( isLoggedIn() )
		{
			UnitySendMessage( "TwitterAndroidManager", "loginDidSucceed", _session.getUsername() );
		}
		else
		{
            // The dialog has to be created and shown on the UI thread, and this method may be
            // called from another thread.
            getActivity().runOnUiThread( new Runnable()
            {
        		public void run()
    			{
        			TwitterDialog.DialogListener dialogListener = new TwitterDialog.DialogListener()
        			{
        				public void onComplete( String callbackUrl )
        				{
        					Log.i( "Prime31", "login complete. fetching oauth_verifier" );

        					// pull out the oauth_verifier from the URL
        					boolean hasVerifier = false;
        					String verifier = "";
        					
        					try
        					{
	        					// swap the callback scheme for http so a URL object can parse out the query parameters
        						URL url = new URL( callbackUrl.replace( callbackUrlPrefix, "http" ) );
	        					
	        					for( String param: url.getQuery().split( "&" ) )
			                    {
			                        String[] pair = param.split( "=" );
			                        if( URLDecoder.decode( pair[0] ).equals( "oauth_verifier" ) )
			                        {
			                        	verifier = URLDecoder.decode( pair[1] );
			                        	hasVerifier = true;
			                        	Log.i( "Prime31", "found verifier" );
			                            break;
			                        }
			                    }
        					} catch( MalformedURLException e ) {
        						e.printStackTrace();
        						return;
        					}
							
        					// A callback without a verifier, such as a denied authorization, is
        					// reported with the same "cancelled" text as a dismissed dialog.
        					if( hasVerifier )
        						continueLoginWithVerifier( verifier );
			                 else
					        	UnitySendMessage( "TwitterAndroidManager", "loginDidFail", "cancelled" );
        				}

        				public void onError( String error )
        				{
        			         // notify the user
        					UnitySendMessage( "TwitterAndroidManager", "loginDidFail", error );
        				}
        			};
        			
        	        Log.i( "Prime31", "prepping login dialog with url: " + url );
        			TwitterDialog dialog = new TwitterDialog( getActivity(), url, dialogListener );
        			// Covers dismissal with the back button, which never reaches the listener's
        			// onComplete or onError.
        			dialog.setOnCancelListener( new DialogInterface.OnCancelListener()
        			{
        		         public void onCancel( DialogInterface dialog )
        		         {
         		        	UnitySendMessage( "TwitterAndroidManager", "loginDidFail", "cancelled" );
        		         }
        			} );
        			
        			dialog.show();
    			}
            } );
		}
	}
	

	// Safely attempt to use reflection to call UnitySendMessage
	private void UnitySendMessage( String gameObject, String methodName, String args )
	{
		if( _unitySendMessageMethod != null )
		{
			try
			{
				_unitySendMessageMethod.invoke( null, gameObject, methodName, args );
			}
			catch( IllegalArgumentException e )
			{
				Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
			}
			catch( IllegalAccessException e )
			{
				Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
			}
			catch( InvocationTargetException e )
			{
				Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
			}
		}
		else
		{
			Log.i( "Prime31", "UnitySendMessage: " + gameObject + ", " + methodName + ", " + args );
		}
		
	}

}
