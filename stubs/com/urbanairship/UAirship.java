/*
 * Stand-in for the Urban Airship client library (a push and analytics service that can't be had
 * here). Only the members the project calls; analytics events are written to the log.
 */
package com.urbanairship;

import android.app.Activity;
import android.util.Log;

public class UAirship
{
	private static final UAirship shared = new UAirship();
	private final Analytics analytics = new Analytics();

	public static UAirship shared()
	{
		return shared;
	}

	public Analytics getAnalytics()
	{
		return analytics;
	}

	public static class Analytics
	{
		public void activityStarted( Activity activity )
		{
			Log.i( "UAirship", "activity started: " + activity.getClass().getName() );
		}

		public void activityStopped( Activity activity )
		{
			Log.i( "UAirship", "activity stopped: " + activity.getClass().getName() );
		}
	}
}
