package com.ixsafen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.scribe.model.Token;

/**
 * Keeps the Twitter access token and the user's name in SharedPreferences, so a login survives a
 * restart.
 */
public class TwitterSession
{
	private static final String PREFERENCES = "TwitterSession";
	private static final String TOKEN_KEY = "token";
	private static final String SECRET_KEY = "secret";
	private static final String NAME_KEY = "name";

	private SharedPreferences _preferences;


	public TwitterSession( Activity activity )
	{
		_preferences = activity.getSharedPreferences( PREFERENCES, Context.MODE_PRIVATE );
	}


	/**
	 * Returns the stored access token, or null when none is stored.
	 */
	public Token getAccessToken()
	{
		String token = _preferences.getString( TOKEN_KEY, null );
		String secret = _preferences.getString( SECRET_KEY, null );
		if( token == null || secret == null )
			return null;

		return new Token( token, secret );
	}


	public void storeAccessToken( Token accessToken, String name )
	{
		_preferences.edit()
			.putString( TOKEN_KEY, accessToken.getToken() )
			.putString( SECRET_KEY, accessToken.getSecret() )
			.putString( NAME_KEY, name )
			.commit();
	}


	public String getUsername()
	{
		return _preferences.getString( NAME_KEY, "" );
	}


	public void resetAccessToken()
	{
		_preferences.edit().clear().commit();
	}
}
