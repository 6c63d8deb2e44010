/*
 * Reads back from Robolectric's captured log what the plug-ins sent to Unity. sent keeps only
 * Prime31-tagged entries that start with the UnitySendMessage prefix, and strips that prefix. last
 * and waitFor both build on that list; waitFor rescans it every 50 ms for up to 200 rounds.
 */
package com.ixsafen;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the plug-ins sent through UnitySendMessage, read from the log lines it writes when the engine is absent. */
public class UnityMessages
{
	private static final String PREFIX = "UnitySendMessage: ";

	/** Each message as "gameObject, method, message", oldest first. */
	public static List<String> sent()
	{
		List<String> messages = new ArrayList<String>();
		for( ShadowLog.LogItem item : ShadowLog.getLogsForTag( "Prime31" ) )
			if( item.msg.startsWith( PREFIX ) )
				messages.add( item.msg.substring( PREFIX.length() ) );
		return messages;
	}

	public static String last()
	{
		List<String> messages = sent();
		// Returns null when nothing has been sent yet, so an empty log does not throw.
		return messages.isEmpty() ? null : messages.get( messages.size() - 1 );
	}

	/** Waits up to ten seconds for a message starting with start, sent by another thread, and returns it. */
	public static String waitFor( String start ) throws InterruptedException
	{
		for( int i = 0; i < 200; i++ )
		{
			for( String message : sent() )
				if( message.startsWith( start ) )
					return message;
			Thread.sleep( 50 );
		}
		fail( "no message " + start + " in " + sent() );
		// fail always throws an AssertionError, so this return is never reached; the compiler
		// still requires it.
		return null;
	}
}
