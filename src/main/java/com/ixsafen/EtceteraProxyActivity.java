package com.ixsafen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the image picker, the camera or the video camera, as the "type" extra says ("album",
 * "camera" or "video"), and hands the result to EtceteraPlugin: the file path, or null when the
 * user cancelled. It finishes once the result is delivered.
 */
public class EtceteraProxyActivity extends Activity
{
	private static final int REQUEST_CODE = 31;
	private String _type;
	private String _path;


	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		_type = getIntent().getStringExtra( "type" );
		Intent intent;
		if( "album".equals( _type ) )
		{
			_path = getCacheDir().getAbsolutePath() + "/albumItem.tmp";
			intent = new Intent( Intent.ACTION_GET_CONTENT );
			intent.setType( "image/*" );
		}
		else if( "camera".equals( _type ) )
		{
			_path = getCacheDir().getAbsolutePath() + "/cameraPhoto.tmp";
			intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
			intent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File( _path ) ) );
		}
		else
		{
			_path = getIntent().getStringExtra( "path" );
			intent = new Intent( MediaStore.ACTION_VIDEO_CAPTURE );
			intent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File( _path ) ) );
		}

		if( savedInstanceState == null )
			startActivityForResult( intent, REQUEST_CODE );
	}


	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		String path = null;
		if( resultCode == RESULT_OK )
		{
			path = _path;
			// the picker hands back a uri: copy what it points at to our own file
			if( "album".equals( _type ) && !copyUri( data == null ? null : data.getData(), path ) )
				path = null;
		}

		EtceteraPlugin plugin = EtceteraPlugin.instance();
		if( "album".equals( _type ) )
			plugin.photoAlbumItemChosen( path );
		else if( "camera".equals( _type ) )
			plugin.cameraPhotoTaken( path );
		else
			plugin.videoTaken( path );

		finish();
	}


	private boolean copyUri( Uri uri, String path )
	{
		if( uri == null )
			return false;

		try
		{
			InputStream in = getContentResolver().openInputStream( uri );
			OutputStream out = new FileOutputStream( path );
			byte[] buffer = new byte[4096];
			int count;
			while( ( count = in.read( buffer ) ) != -1 )
				out.write( buffer, 0, count );
			in.close();
			out.close();
			return true;
		}
		catch( Exception e )
		{
			Log.i( "Prime31", "could not read the chosen item: " + e.getMessage() );
			return false;
		}
	}
}
