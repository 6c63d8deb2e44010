package com.ixsafen;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;

import java.io.FileInputStream;

/**
 * Full-screen player for a remote URL, a file under the app cache directory, or an asset. It reads
 * the intent extras "path", "showControls", "closeOnTouch", "color" and "scalingMode", and
 * releases the player on pause, stop and destroy.
 */
public class P31VideoPlayerActivity extends Activity implements OnBufferingUpdateListener, OnCompletionListener, OnPreparedListener, OnVideoSizeChangedListener,
		SurfaceHolder.Callback, MediaController.MediaPlayerControl
{
	// Members
	private static final String SAVED_POSITION = "SAVED_POSITION";
	private static final String TAG = "Prime31";

	private FrameLayout _layout;
	private SurfaceView _preview;
	private MediaController _mediaController;
	private MediaPlayer _mediaPlayer;
	private SurfaceHolder _holder;
	private int _bufferedPercent;
	private int _savedPositionBeforeRotation = 0;
	private boolean _showControls;
	private String _path;

	// Configuration management
	private int _videoWidth, _videoHeight;
	private boolean _isVideoSizeKnown = false;
	private boolean _isVideoReadyToBePlayed = false;
	private boolean _isRemoteVideo = false;
	private boolean _closeOnTouch = false;

	// scaling
	private int _scalingMode;
	private enum ScalingMode
	{
		NONE,
		ASPECT_FIT,
		FILL
	};

	/* MediaController
	 * (non-Javadoc)
	 * @see android.widget.MediaController.MediaPlayerControl#canPause()
	 */
	public boolean canPause()
	{
		return true;
	}


	public boolean canSeekBackward()
	{
		return true;
	}


	public boolean canSeekForward()
	{
		return true;
	}


	public int getBufferPercentage()
	{
		return _bufferedPercent;
	}


	public int getCurrentPosition()
	{
		if( _mediaPlayer == null )
			return 0;

		// save the new location while playing, so a position restored after rotation is not
		// overwritten before playback seeks to it
		if( _mediaPlayer.isPlaying() )
			_savedPositionBeforeRotation = _mediaPlayer.getCurrentPosition();

		return _mediaPlayer.getCurrentPosition();
	}


	public int getAudioSessionId()
	{
		if( _mediaPlayer == null )
			return 0;

		return _mediaPlayer.getAudioSessionId();
	}


	public int getDuration()
	{
		if( _mediaPlayer == null )
			return 0;

		return _mediaPlayer.getDuration();
	}


	public boolean isPlaying()
	{
		if( _mediaPlayer == null )
			return false;

		return _mediaPlayer.isPlaying();
	}


	public void pause()
	{
		if( _mediaPlayer == null )
			return;

		_mediaPlayer.pause();
	}


	public void seekTo( int pos )
	{
		if( _mediaPlayer == null )
			return;

		_mediaPlayer.seekTo( pos );
	}


	public void start()
	{
		if( _mediaPlayer == null )
			return;

		_mediaPlayer.start();
	}


	/* SurfaceHolder.Callback
	 * (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	public void surfaceChanged( SurfaceHolder holder, int format, int width, int height )
	{
		Log.d( TAG, "surfaceChanged called" );
	}


	public void surfaceDestroyed( SurfaceHolder holder )
	{
		Log.d( TAG, "surfaceDestroyed called" );
	}


	public void surfaceCreated( SurfaceHolder holder )
	{
		Log.d( TAG, "surfaceCreated called" );
		
		playVideo();
	}


	/* MediaPlayer.OnBufferingUpdateListener
	 * (non-Javadoc)
	 * @see android.media.MediaPlayer.OnBufferingUpdateListener#onBufferingUpdate(android.media.MediaPlayer, int)
	 */
	public void onBufferingUpdate( MediaPlayer mp, int percent )
	{
		_bufferedPercent = percent;
	}


	/* MediaPlayer.OnCompletionListener
	 * (non-Javadoc)
	 * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer)
	 */
	public void onCompletion( MediaPlayer mp )
	{
		Log.i( TAG, "onCompletion" );
		
		// if we are not showing the controls, we just auto-close. If we are showing controls, they must close or we
		// let the MediacController handle it
		if( !_showControls )
		{
			Log.i( TAG, "video complete. releasing player and finishing" );
			releaseMediaPlayer();
			finish();
		}
	}


	/* MediaPlayer.OnPreparedListener
	 * (non-Javadoc)
	 * @see android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
	 */
	public void onPrepared( MediaPlayer mediaplayer )
	{
		Log.d( TAG, "onPrepared called" );
		_isVideoReadyToBePlayed = true;

		if( _isVideoReadyToBePlayed && _isVideoSizeKnown )
		{
			adjustVideoSize();
			startVideoPlayback();
		}
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onRetainNonConfigurationInstance()
	 */
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// The position recorded by getCurrentPosition is returned here and read back in the next
		// instance's onCreate.
		Bundle data = new Bundle();
		data.putInt( SAVED_POSITION, _savedPositionBeforeRotation );
		
		return data;
	}


	/* MediaPlayer.OnVideoSizeChangedListener
	 * (non-Javadoc)
	 * @see android.media.MediaPlayer.OnVideoSizeChangedListener#onVideoSizeChanged(android.media.MediaPlayer, int, int)
	 */
	public void onVideoSizeChanged( MediaPlayer mp, int width, int height )
	{
		Log.v( TAG, "onVideoSizeChanged called" );

		// A zero dimension leaves the size unknown, so playback cannot start from this call and
		// adjustVideoSize never divides by zero.
		if( width == 0 || height == 0 )
		{
			Log.e( TAG, "invalid video width(" + width + ") or height(" + height + ")" );
			return;
		}

		_isVideoSizeKnown = true;
		_videoWidth = width;
		_videoHeight = height;

		// onPrepared and onVideoSizeChanged can arrive in either order, so both check the pair of
		// flags and whichever comes last starts playback.
		if( _isVideoReadyToBePlayed && _isVideoSizeKnown )
		{
			adjustVideoSize();
			startVideoPlayback();
		}
	}


	/**
	 * _scalingMode is matched against ordinals: 0 NONE, 1 ASPECT_FIT, 2 FILL. FILL leaves the
	 * preview's current layout untouched. Any other value leaves both sizes at 0.
	 */
	private void adjustVideoSize()
	{
		// bail out if we are in FILL mode or we dont have a player to figure out size from
		if( _scalingMode == ScalingMode.FILL.ordinal() || _mediaPlayer == null || _mediaPlayer.isPlaying() )
			return;

		// figure out whats being scaled. No need to keep calling this
		WindowManager wm = (WindowManager)getSystemService( Context.WINDOW_SERVICE );

		int videoWidth = 0;
		int videoHeight = 0;
		int screenHeight = wm.getDefaultDisplay().getHeight();
		int screenWidth = wm.getDefaultDisplay().getWidth();

		if( _scalingMode == ScalingMode.ASPECT_FIT.ordinal() )
		{
			float videoProportion = (float)_videoWidth / (float)_videoHeight;
			float screenProportion = (float)screenWidth / (float)screenHeight;

			// figure out the scale factor to use on the video
			if( videoProportion >= screenProportion )
			{
				videoWidth = screenWidth;
				videoHeight = (int)( screenWidth * ( (float)_videoHeight / (float)_videoWidth ) );
			}
			else
			{
				videoWidth = (int)( screenHeight * videoProportion );
				videoHeight = screenHeight;
			}
		}
		else if( _scalingMode == ScalingMode.NONE.ordinal() )
		{
			videoWidth = _videoWidth;
			videoHeight = _videoHeight;
		}

		Log.i( TAG, "calculated video width: " + videoWidth + ", height: " + videoHeight );

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( videoWidth, videoHeight, Gravity.CENTER );
		_layout.updateViewLayout( _preview, params );
	}


	/**
	 * Resets the readiness flags so each new player waits again for both the prepared and size
	 * events.
	 */
	private void doCleanUp()
	{
		_videoWidth = 0;
		_videoHeight = 0;
		_isVideoReadyToBePlayed = false;
		_isVideoSizeKnown = false;
	}


	private void playVideo()
	{
		Log.e( TAG, "preparing to play video: " + _path );
		doCleanUp();

		try
		{
			_mediaPlayer = new MediaPlayer();

			// if we start with http, we expect that the video is accessible via a URL
			if( _isRemoteVideo )
			{
				_mediaPlayer.setDataSource( _path );
			}
			else
			{
				// we need to determine if the path corresponds to a local resource (contains the cache dir), or an asset
				String cacheDir = getCacheDir().getAbsolutePath();

				// check if the filename contains the caches directory of this application
				if( _path.contains( cacheDir ) )
				{
					Log.i( TAG, "playing video from caches through a FileInputStream" );
					FileInputStream fis = new FileInputStream( _path );
					_mediaPlayer.setDataSource( fis.getFD() );
					fis.close();
				}
				else
				{
					Log.i( TAG, "playing video from assets" );
					AssetFileDescriptor fd = getAssets().openFd( _path );
					// An asset descriptor can point into the packed application file, so the
					// offset and length must be passed with it.
					_mediaPlayer.setDataSource( fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength() );
					fd.close();
				}
			}

			// configure and prepare the mediaplayer
			_mediaPlayer.setDisplay( _holder );
			// prepare() blocks until the player is prepared. Listeners are registered only after
			// this call.
			_mediaPlayer.prepare();

			// listen for events
			_mediaPlayer.setOnBufferingUpdateListener( this );
			_mediaPlayer.setOnCompletionListener( this );
			_mediaPlayer.setOnPreparedListener( this );
			_mediaPlayer.setOnVideoSizeChangedListener( this );
			_mediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );

			// if we want presentation controls, now is the time to create and configure them
			if( _showControls )
			{
				_mediaController = new MediaController( this );
				_mediaController.setMediaPlayer( this );
				_mediaController.setAnchorView( _preview );
				_mediaController.setEnabled( true );
				_mediaController.show();
			}
		}
		catch( Exception e )
		{
			Log.e( TAG, "error: " + e.getMessage() );
			releaseMediaPlayer();
			finish();
		}
	}


	/**
	 * Releases resources used by the MediaPlayer. Set its reference to null so that the system can clean it up.
	 */
	private void releaseMediaPlayer()
	{
		if( _mediaPlayer != null )
		{
			_mediaPlayer.release();
			_mediaPlayer = null;
		}
	}


	private void startVideoPlayback()
	{
		// Sizes the surface buffer to the video's own dimensions, independent of the on-screen
		// layout size.
		_holder.setFixedSize( _videoWidth, _videoHeight );

		// If we had a position before the rotation, seek to it and reset saved position
		if( _savedPositionBeforeRotation > 0 )
		{
			// The position is cleared after the seek so later starts do not jump back to it.
			_mediaPlayer.seekTo( _savedPositionBeforeRotation );
			_savedPositionBeforeRotation = 0;
		}

		_mediaPlayer.start();
	}


	/**
	 * Stops the video Player. This also releases the player, so if you want to play again afterwards you must reinitialize
	 * the video player.
	 */
	private void stopAndReleaseVideoPlayer()
	{
		if( _mediaPlayer != null )
		{
			if( _mediaPlayer.isPlaying() )
				_mediaPlayer.stop();
			
			releaseMediaPlayer();
		}
	}


	/* Activity overrides
	 * (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged( Configuration config )
	{
		super.onConfigurationChanged( config );
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// full screen theme without a title bar
		setTheme( android.R.style.Theme_NoTitleBar_Fullscreen );

		super.onCreate( savedInstanceState );

		// this little bit of code is how we retain the video position between rotations
		Bundle data = (Bundle)getLastNonConfigurationInstance();
		if( data != null )
		{
			_savedPositionBeforeRotation = data.getInt( SAVED_POSITION );
			Log.i( TAG, "retrieved saved position: " + _savedPositionBeforeRotation );
		}

		// create some layouts and stuff. Really this could all be done in xml but it keeps it all in one place nicely
		_layout = new FrameLayout( this );
		_preview = new SurfaceView( this );
		_layout.addView( _preview );
		setContentView( _layout );

		_holder = _preview.getHolder();
		_holder.addCallback( this );
		_holder.setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );

		// rip the passed in data from our bundle
		Bundle extras = getIntent().getExtras();
		_showControls = extras.getBoolean( "showControls" );
		// closeOnTouch is read only when controls are hidden. Otherwise it stays false.
		if( !_showControls )
			_closeOnTouch = extras.getBoolean( "closeOnTouch" );

		_path = extras.getString( "path" );
		// The "http" prefix also matches "https".
		_isRemoteVideo = _path.startsWith( "http" );

		// configure the video background and scaling mode
		_layout.setBackgroundColor( extras.getInt( "color" ) );
		_scalingMode = extras.getInt( "scalingMode" );
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		releaseMediaPlayer();
		doCleanUp();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// The player is rebuilt by surfaceCreated -> playVideo when the surface is created again.
		releaseMediaPlayer();
		doCleanUp();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop()
	{
		super.onStop();

		Log.i( TAG, "onStop" );
		releaseMediaPlayer();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		// without a media controller and player, the touch can only close the video when closeOnTouch is set
		if( _mediaController == null || _mediaPlayer == null )
		{
			if( !_showControls && _mediaPlayer != null && _closeOnTouch )
			{
				Log.i( TAG, "screen touched and closeOnTouch is true. releasing player and finishing" );
				releaseMediaPlayer();
				this.finish();
			}
		}
		else
		{
			_mediaController.onTouchEvent( event );
		}

		return super.onTouchEvent( event );
	}

}
