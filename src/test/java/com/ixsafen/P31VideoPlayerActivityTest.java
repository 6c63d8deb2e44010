/*
 * Drives the video player activity that playMovie starts. The test builds the activity from the
 * started intent and calls surfaceCreated itself. It then plays the media player's part by calling
 * onVideoSizeChanged and onPrepared. It checks which source was chosen, the size of the preview
 * SurfaceView, how touch behaves with and without controls, and that the position survives a
 * recreation. Setup gives every media source a 10000 ms duration with no preparation delay, so
 * ShadowMediaPlayer can prepare the source and seek within it.
 */
package com.ixsafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith( RobolectricTestRunner.class )
public class P31VideoPlayerActivityTest
{
	private Activity activity;

	@Before
	public void engineHandsOverItsActivity()
	{
		// MediaInfo takes the duration and the preparation delay, both in milliseconds.
		ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 10000, 0 ) );
		activity = Robolectric.setupActivity( Activity.class );
		EtceteraPlugin.instance()._activity = activity;
	}

	private ActivityController<P31VideoPlayerActivity> play( String path, boolean controls, int scaling )
	{
		EtceteraPlugin.instance().playMovie( path, Color.BLUE, controls, scaling, true );
		Intent intent = shadowOf( activity ).getNextStartedActivity();
		assertEquals( P31VideoPlayerActivity.class.getName(), intent.getComponent().getClassName() );
		ActivityController<P31VideoPlayerActivity> controller = Robolectric.buildActivity( P31VideoPlayerActivity.class, intent ).setup();
		// the surface comes up
		controller.get().surfaceCreated( preview( controller.get() ).getHolder() );
		return controller;
	}

	private static SurfaceView preview( P31VideoPlayerActivity player )
	{
		// The preview is the first child of the layout that is the first child of the content
		// view.
		return (SurfaceView)( (ViewGroup)( (ViewGroup)player.findViewById( android.R.id.content ) ).getChildAt( 0 ) ).getChildAt( 0 );
	}

	private static MediaPlayer mediaPlayer( P31VideoPlayerActivity player )
	{
		// The player keeps its MediaPlayer in a private field, so it is read by reflection.
		return ReflectionHelpers.getField( player, "_mediaPlayer" );
	}

	/** The media player reports the video's size and that it is prepared. */
	private static void ready( P31VideoPlayerActivity player, int width, int height )
	{
		MediaPlayer media = mediaPlayer( player );
		player.onVideoSizeChanged( media, width, height );
		player.onPrepared( media );
	}

	private static boolean logged( String message )
	{
		for( ShadowLog.LogItem item : ShadowLog.getLogsForTag( "Prime31" ) )
			if( item.msg.equals( message ) )
				return true;
		return false;
	}

	@Test
	public void playsAUrlFittedToTheScreenAndClosesOnTouch()
	{
		P31VideoPlayerActivity player = play( "http://www.publisher.example/intro.mp4", false, 1 ).get();
		assertEquals( DataSource.toDataSource( "http://www.publisher.example/intro.mp4" ), shadowOf( mediaPlayer( player ) ).getDataSource() );
		ready( player, 640, 480 );
		assertTrue( player.isPlaying() );
		// 320x470 screen: full width, height kept in proportion
		assertEquals( 320, preview( player ).getLayoutParams().width );
		assertEquals( 240, preview( player ).getLayoutParams().height );

		// Without controls, a touch closes the player.
		player.onTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0 ) );
		assertTrue( player.isFinishing() );
	}

	@Test
	public void playsCacheFilesAndAssetsAtTheirOwnSizeWithControls() throws Exception
	{
		File cached = new File( activity.getCacheDir(), "clip.3gp" );
		// 64 zero bytes are enough, because only the path under the cache directory decides how
		// the file is opened.
		Files.write( cached.toPath(), new byte[64] );
		// Scaling mode 0 keeps the video's own 200x100 size.
		P31VideoPlayerActivity player = play( cached.getPath(), true, 0 ).get();
		assertTrue( logged( "playing video from caches through a FileInputStream" ) );
		ready( player, 200, 100 );
		assertEquals( 200, preview( player ).getLayoutParams().width );
		assertEquals( 100, preview( player ).getLayoutParams().height );
		player.onTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0 ) );
		// With controls shown, a touch does not close the player.
		assertFalse( player.isFinishing() );

		// A bare name with no directory is looked up in the app's assets.
		player = play( "intro.3gp", false, 2 ).get();
		assertTrue( logged( "playing video from assets" ) );
		assertNotNull( shadowOf( mediaPlayer( player ) ).getDataSource() );
	}

	@Test
	public void positionIsKeptOverRotation()
	{
		ActivityController<P31VideoPlayerActivity> controller = play( "http://www.publisher.example/intro.mp4", true, 1 );
		ready( controller.get(), 640, 480 );
		controller.get().seekTo( 4000 );
		// The seek finishes only after the main looper runs.
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( 4000, controller.get().getCurrentPosition(), 100 );

		// Recreating the activity rebuilds it the way a rotation does. The new instance needs its
		// surface and readiness again before it can restore the position, within 100 ms.
		controller.recreate();
		P31VideoPlayerActivity rotated = controller.get();
		rotated.surfaceCreated( preview( rotated ).getHolder() );
		ready( rotated, 640, 480 );
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( 4000, mediaPlayer( rotated ).getCurrentPosition(), 100 );
	}
}
