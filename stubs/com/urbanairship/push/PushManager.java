/*
 * Stand-in for the Urban Airship push manager (a push service that can't be had here). Only the
 * members the project calls: enabling push registers this device under a new APID, kept in memory;
 * disabling it unregisters the device.
 */
package com.urbanairship.push;

import android.util.Log;

import java.util.UUID;

public class PushManager
{
	private static final PushManager shared = new PushManager();
	private final Preferences preferences = new Preferences();

	public static PushManager shared()
	{
		return shared;
	}

	public static void enablePush()
	{
		if( shared.preferences.pushId == null )
			shared.preferences.pushId = UUID.randomUUID().toString();
		Log.i( "PushManager", "push enabled: " + shared.preferences.pushId );
	}

	public static void disablePush()
	{
		shared.preferences.pushId = null;
		Log.i( "PushManager", "push disabled" );
	}

	public Preferences getPreferences()
	{
		return preferences;
	}

	public static class Preferences
	{
		private String pushId;

		/** The APID of this device, or null while push is disabled. */
		public String getPushId()
		{
			return pushId;
		}
	}
}
