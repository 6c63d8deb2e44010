/*
 * Tests how the plug-in gets pictures, photos and videos and how it saves to the gallery. Each
 * prompt starts EtceteraProxyActivity with a "type" extra. The test builds that proxy from the
 * intent, takes the request the proxy started for a result, and feeds a result back. It then
 * checks the message recorded by UnityMessages and the file left in the cache directory. Setup
 * must register LegacyMediaProvider and hand the singleton plug-in a fresh activity before any
 * plug-in call, because the gallery test reads the provider's record of inserts.
 */
package com.ixsafen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class EtceteraMediaTest
{
	private Activity activity;
	private EtceteraPlugin plugin;

	/** The media store of a device, as it serves an app of SDK 8: it takes file paths as they are. */
	public static class LegacyMediaProvider extends ContentProvider
	{
		/**
		 * Static, so it outlives provider instances and tests; setup clears it before each test.
		 */
		static final List<ContentValues> inserted = new ArrayList<ContentValues>();

		@Override
		public Bundle call( String method, String path, Bundle extras )
		{
			Bundle out = new Bundle();
			// Answers any call by wrapping the given path as a file Uri under EXTRA_STREAM.
			out.putParcelable( Intent.EXTRA_STREAM, Uri.fromFile( new File( path ) ) );
			return out;
		}

		@Override
		public Uri insert( Uri uri, ContentValues values )
		{
			inserted.add( values );
			// The returned Uri ends with the 1-based count of inserts, so the first insert into a
			// table gives that table's Uri with "/1" appended.
			return Uri.withAppendedPath( uri, String.valueOf( inserted.size() ) );
		}

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public Cursor query( Uri uri, String[] projection, String selection, String[] args, String order )
		{
			return null;
		}

		@Override
		public String getType( Uri uri )
		{
			return null;
		}

		@Override
		public int delete( Uri uri, String selection, String[] args )
		{
			return 0;
		}

		@Override
		public int update( Uri uri, ContentValues values, String selection, String[] args )
		{
			return 0;
		}
	}

	@Before
	public void engineHandsOverItsActivity()
	{
		// Registered under MediaStore.AUTHORITY, so media store calls through the content resolver
		// reach this provider.
		Robolectric.buildContentProvider( LegacyMediaProvider.class ).create( MediaStore.AUTHORITY );
		LegacyMediaProvider.inserted.clear();
		activity = Robolectric.setupActivity( Activity.class );
		plugin = EtceteraPlugin.instance();
		// The plug-in is a singleton, so pointing _activity at this test's activity decides where
		// its started intents and files go.
		plugin._activity = activity;
	}

	private File image( String name, int width, int height ) throws Exception
	{
		// Writes a blank PNG of the given size into the files directory, outside the cache
		// directory that the plug-in writes to.
		File file = new File( activity.getFilesDir(), name );
		FileOutputStream out = new FileOutputStream( file );
		Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 ).compress( Bitmap.CompressFormat.PNG, 100, out );
		out.close();
		return file;
	}

	/** Opens the proxy the plug-in started and returns it, with the intent it started in turn. */
	private EtceteraProxyActivity proxy( String type )
	{
		Intent intent = shadowOf( activity ).getNextStartedActivity();
		assertEquals( EtceteraProxyActivity.class.getName(), intent.getComponent().getClassName() );
		assertEquals( type, intent.getStringExtra( "type" ) );
		return Robolectric.buildActivity( EtceteraProxyActivity.class, intent ).setup().get();
	}

	private static Intent request( EtceteraProxyActivity proxy )
	{
		// The proxy starts the real picker, camera or recorder request for a result, and this
		// helper returns that intent.
		return shadowOf( proxy ).getNextStartedActivityForResult().intent;
	}

	private static String outputPath( Intent request )
	{
		// The location where the capture app was told to write its output.
		return ( (Uri)request.getParcelableExtra( MediaStore.EXTRA_OUTPUT ) ).getPath();
	}

	@Test
	public void albumPictureIsResizedIntoTheCacheDir() throws Exception
	{
		plugin.promptForPictureFromAlbum( 50, 40, "pick.jpg" );
		EtceteraProxyActivity proxy = proxy( "album" );
		Intent picker = request( proxy );
		assertEquals( Intent.ACTION_GET_CONTENT, picker.getAction() );
		// The 200x100 source is scaled to exactly 50x40, so the requested size wins over the
		// source's aspect ratio.
		Uri chosen = Uri.fromFile( image( "chosen.png", 200, 100 ) );
		shadowOf( proxy ).receiveResult( picker, Activity.RESULT_OK, new Intent().setData( chosen ) );

		String path = activity.getCacheDir() + "/pick.jpg";
		assertEquals( "EtceteraAndroidManager, albumChooserSucceeded, " + path, UnityMessages.last() );
		Bitmap resized = BitmapFactory.decodeFile( path );
		assertEquals( 50, resized.getWidth() );
		assertEquals( 40, resized.getHeight() );
		// The proxy finishes itself once it has reported the result.
		assertTrue( proxy.isFinishing() );

		plugin.promptForPictureFromAlbum( 50, 40, "pick.jpg" );
		proxy = proxy( "album" );
		// A cancelled picker with null data reports an empty payload after the trailing comma.
		shadowOf( proxy ).receiveResult( request( proxy ), Activity.RESULT_CANCELED, null );
		assertEquals( "EtceteraAndroidManager, albumChooserCancelled, ", UnityMessages.last() );
	}

	@Test
	public void cameraPhotoIsResizedOrCopiedWhenUnreadable() throws Exception
	{
		// With a width and height of 0, the photo keeps its own size, which is why the result is
		// 30 wide.
		plugin.promptToTakePhoto( 0, 0, "photo.jpg" );
		EtceteraProxyActivity proxy = proxy( "camera" );
		Intent camera = request( proxy );
		assertEquals( MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction() );
		// the camera writes the photo where it was told
		Files.copy( image( "taken.png", 30, 20 ).toPath(), new File( outputPath( camera ) ).toPath(), StandardCopyOption.REPLACE_EXISTING );
		shadowOf( proxy ).receiveResult( camera, Activity.RESULT_OK, null );
		String path = activity.getCacheDir() + "/photo.jpg";
		assertEquals( "EtceteraAndroidManager, photoChooserSucceeded, " + path, UnityMessages.last() );
		assertEquals( 30, BitmapFactory.decodeFile( path ).getWidth() );

		plugin.promptToTakePhoto( 10, 10, "raw.jpg" );
		proxy = proxy( "camera" );
		camera = request( proxy );
		// These bytes cannot be decoded as an image, so the file is copied unchanged to raw.jpg in
		// the cache directory instead of being resized.
		Files.write( new File( outputPath( camera ) ).toPath(), "not an image".getBytes() );
		shadowOf( proxy ).receiveResult( camera, Activity.RESULT_OK, null );
		assertArrayEquals( "not an image".getBytes(), Files.readAllBytes( new File( activity.getCacheDir(), "raw.jpg" ).toPath() ) );

		plugin.promptToTakePhoto( 10, 10, "none.jpg" );
		proxy = proxy( "camera" );
		shadowOf( proxy ).receiveResult( request( proxy ), Activity.RESULT_CANCELED, null );
		assertEquals( "EtceteraAndroidManager, photoChooserCancelled, ", UnityMessages.last() );
	}

	@Test
	public void videoIsRecordedUnderA3gpName()
	{
		plugin.promptToTakeVideo( "clip.mp4" );
		EtceteraProxyActivity proxy = proxy( "video" );
		Intent camera = request( proxy );
		assertEquals( MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction() );
		String path = activity.getCacheDir() + "/clip.3gp";
		// The requested ".mp4" extension is replaced, so "clip.mp4" records to clip.3gp in the
		// cache directory.
		assertEquals( path, outputPath( camera ) );
		shadowOf( proxy ).receiveResult( camera, Activity.RESULT_OK, null );
		assertEquals( "EtceteraAndroidManager, videoRecordingSucceeded, " + path, UnityMessages.last() );

		// A name without an extension gets ".3gp" appended.
		plugin.promptToTakeVideo( "clip" );
		proxy = proxy( "video" );
		assertEquals( activity.getCacheDir() + "/clip.3gp", outputPath( request( proxy ) ) );
		shadowOf( proxy ).receiveResult( request( proxy ), Activity.RESULT_CANCELED, null );
		assertEquals( "EtceteraAndroidManager, videoRecordingCancelled, ", UnityMessages.last() );

		plugin.promptToTakeVideo( "movie.3gp" );
		// A name that already ends in ".3gp" keeps it. Only the "path" extra of the started intent
		// is checked here, without opening the proxy.
		assertTrue( shadowOf( activity ).getNextStartedActivity().getStringExtra( "path" ).endsWith( "/movie.3gp" ) );
	}

	@Test
	public void galleryScalingAndDensity() throws Exception
	{
		File file = image( "shot.png", 100, 80 );
		// The stored record carries the title, the full file path as DATA and the parent
		// directory's name, "files", as the bucket.
		assertTrue( plugin.saveImageToGallery( file.getPath(), "Shot" ) );
		ContentValues record = LegacyMediaProvider.inserted.get( 0 );
		assertEquals( "Shot", record.getAsString( MediaStore.Images.Media.TITLE ) );
		assertEquals( file.getPath(), record.getAsString( MediaStore.Images.ImageColumns.DATA ) );
		assertEquals( "files", record.getAsString( MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME ) );
		// A bare file name without a directory is refused and nothing is reported as saved.
		assertFalse( plugin.saveImageToGallery( "shot.png", "Shot" ) );

		// Scales the file in place, so a factor of 0.5 turns 100x80 into 50x40.
		plugin.scaleImageAtPath( file.getPath(), 0.5f );
		Bitmap half = BitmapFactory.decodeFile( file.getPath() );
		assertEquals( 50, half.getWidth() );
		assertEquals( 40, half.getHeight() );

		// Robolectric's default qualifiers give a density of 1.0.
		assertEquals( 1.0f, plugin.getScreenDensity(), 0 );
	}
}
