package com.ixsafen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.speech.tts.TextToSpeech.OnUtteranceCompletedListener;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.HashMap;

/**
 * Singleton bridge to Android UI, media and text-to-speech services. Results go back through
 * UnitySendMessage to "EtceteraAndroidManager". Every UI call is posted to the activity's UI
 * thread, so callers may be on any thread.
 */
public class EtceteraPlugin implements OnInitListener, OnUtteranceCompletedListener
{
	private Field _unityPlayerActivityField;
	private Class<?> _unityPlayerClass;
	private Method _unitySendMessageMethod;
	public Activity _activity; // hooked via reflection. If you're not using Unity set this variable to your Activity instance in your Activity.onCreate method

	// Variables for resizing images
	private int _desiredWidth = 512, _desiredHeight = 512;
	private String _desiredFileName = "image.jpg";

	// Variables for TTS
	private TextToSpeech _tts;
	private int _utteranceId = 0;

	// Variables for ProgressDialogs
	private ProgressDialog _dialog;

	// Constants for ask for review
	private final String DONT_SHOW_AGAIN_KEY = "RTADontShowAgain";
	private final String LAUNCH_COUNT_KEY = "RTALaunchCount";
	private final String FIRST_LAUNCH_DATE_KEY = "RTAFirstLaunchDate";
	private final String LAST_TIME_ASKED = "RTALastTimeAsked";

	private static EtceteraPlugin _instance;


	public EtceteraPlugin()
	{
		// determine if we are in the Unity environment or not and setup our saley
		_unityPlayerClass = null;
		try
		{
			// Looked up by reflection so the class still loads without Unity. Any failure leaves
			// the reflection fields null, and messages are then only logged.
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


	private Activity getActivity()
	{
		if( _unityPlayerActivityField != null )
		{
			try
			{
				// currentActivity is static, so the object passed to get() is ignored.
				return (Activity)_unityPlayerActivityField.get( _unityPlayerClass );
			}
			catch( Exception e )
			{
				Log.i( "Prime31", "error getting currentActivity: " + e.getMessage() );
			}
		}

		// Used when Unity is absent or reading currentActivity failed. In that case _activity must
		// have been set by the host activity.
		return _activity;
	}


	/**
	 * Ids run 0, 1, 2, … and are echoed back in onUtteranceCompleted, so Unity can match a
	 * completion to its request.
	 */
	private HashMap<String,String> getTtsUtteranceIdHashMap()
	{
		HashMap<String,String> map = new HashMap<String,String>();

		// hand out a fresh utterance id for each call
		map.put( TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, Integer.toString( _utteranceId ) );
		_utteranceId++;

		return map;
	}


	/**
	 * Created on the first call; the same object is returned afterwards. All state, such as image
	 * sizes, the TTS engine and the progress dialog, is shared through it.
	 */
	public static EtceteraPlugin instance()
	{
		if( _instance == null )
			_instance = new EtceteraPlugin();
		return _instance;
	}


	/**
	* general wrapper for talking to a Unity installation. Also handles the case where we are not using Unity so the call doesnt get routed
	* @param gameObject
	* @param method
	* @param message
	*/
	public void UnitySendMessage( String gameObject, String method, String message )
	{
		if( _unitySendMessageMethod != null )
		{
			try
			{
				// The target is a static method, so the receiver passed to invoke is null.
				_unitySendMessageMethod.invoke( null, gameObject, method, message );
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
			Log.i( "Prime31", "UnitySendMessage: " + gameObject + ", " + method + ", " + message );
		}
	}


	/**
	* general purpose method for prompting the user for a rating.
	* @param launchesUntilPrompt
	* @param hoursUntilFirstPrompt
	* @param hoursUntilPrompt
	* @param title
	* @param message
	* @param appPackageName
	*/
	public void askForReview( int launchesUntilPrompt, int hoursUntilFirstPrompt, int hoursUntilPrompt, final String title, final String message, final String appPackageName )
	{
		// The "RTA" preferences file holds all review-prompt state shared with askForReviewNow and
		// resetAskForReview.
		final SharedPreferences preferences = getActivity().getSharedPreferences( "RTA", Context.MODE_PRIVATE );

		// if "Don't Show Again" has been clicked, bail out
		if( preferences.getBoolean( DONT_SHOW_AGAIN_KEY, false ) )
			return;

		// Increment launch counter
		final SharedPreferences.Editor editor = preferences.edit();
		// The counter starts at 0, so the first call stores 1. With launchesUntilPrompt = 3, the
		// third call is the first that can prompt.
		long launchCount = preferences.getLong( LAUNCH_COUNT_KEY, 0 ) + 1;
		editor.putLong( LAUNCH_COUNT_KEY, launchCount );

		// Get date of first date, set it if not set
		Long firstLaunchDate = preferences.getLong( FIRST_LAUNCH_DATE_KEY, 0 );
		// 0 is the default for a missing key, so a stored 0 reads as "never launched". The current
		// time is then taken as the first launch.
		if( firstLaunchDate == 0 )
		{
			Log.i( "Prime31", "first launch date not set in prefs. setting it now" );
			firstLaunchDate = System.currentTimeMillis();
			editor.putLong( FIRST_LAUNCH_DATE_KEY, firstLaunchDate );
		}

		// Wait until launchesUntilPrompt and hoursUntilFirstPrompt have expired
		if( launchCount >= launchesUntilPrompt )
		{
			Log.i( "Prime31", "launch count > launchesUntilPrompt. checking to see if first launch was greater than hoursUntilPrompt" );
			// The 60L makes the product long, so large hour counts cannot overflow int. For
			// example, 24 hours gives 24 * 3,600,000 = 86,400,000 ms after the first launch.
			if( System.currentTimeMillis() >= ( firstLaunchDate + ( hoursUntilFirstPrompt * 60L * 60 * 1000 ) ) )
			{
				Log.i( "Prime31", "hoursUntilFirstPrompt have expired so we are clear to proceed" );

				// if we never asked before, lastPromptDate will be 0
				Long lastPromptDate = preferences.getLong( LAST_TIME_ASKED, 0 );
				// A stored 0 means the user was never prompted, so only the launch count and
				// first-launch wait apply. After that, each prompt needs hoursUntilPrompt hours
				// since LAST_TIME_ASKED.
				if( lastPromptDate == 0 || System.currentTimeMillis() >= ( lastPromptDate + ( hoursUntilPrompt * 60L * 60 * 1000 ) ) )
				{
					Log.i( "Prime31", "lastPromptDate is either 0 or enough time has elapsed to prompt again" );
					// This is stored before the dialog shows, so "Remind me later" needs no write
					// of its own. The next prompt still waits hoursUntilPrompt.
					editor.putLong( LAST_TIME_ASKED, System.currentTimeMillis() );
					askForReviewNow( title, message, appPackageName );
				}
			}
		}

		// Commits the launch count, and the first-launch date when it was just set, even when no
		// prompt is shown. Each call therefore counts as one launch.
		editor.commit();
	}


	/**
	* calling this method will immediately prompt the user for a rating.
	* @param title
	* @param message
	* @param appPackageName
	*/
	public void askForReviewNow( final String title, final String message, final String appPackageName )
	{
		final SharedPreferences preferences = getActivity().getSharedPreferences( "RTA", Context.MODE_PRIVATE );
		if( preferences.getBoolean( DONT_SHOW_AGAIN_KEY, false ) )
			return;

		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				final Dialog dlg = new Dialog( getActivity() );
				dlg.setTitle( title );

				LinearLayout layout = new LinearLayout( getActivity() );
				layout.setPadding( 5, 0, 5, 0 );
				layout.setOrientation( LinearLayout.VERTICAL );

				TextView tv = new TextView( getActivity() );
				tv.setIncludeFontPadding( true );
				tv.setText( message );
				tv.setWidth( 500 );
				layout.addView( tv );

				View sep = new View( getActivity() );
				sep.setLayoutParams( new LayoutParams( 10, 10 ) );
				layout.addView( sep );

				Button b = new Button( getActivity() );
				b.setText( "Yes, rate it!" );
				b.setOnClickListener( new OnClickListener()
				{
					public void onClick( View v )
					{
						SharedPreferences.Editor editor = preferences.edit();
						// Setting this flag stops both askForReview and askForReviewNow from
						// prompting again until resetAskForReview clears it.
						editor.putBoolean( DONT_SHOW_AGAIN_KEY, true );
						editor.commit();

						// inform Unity that we are doing this so that they can do stuff if they want
						UnitySendMessage( "EtceteraAndroidManager", "askForReviewWillOpenMarket", "" );

						String marketPrefix = "market://";

						if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
						{
							Log.i( "Prime31", "we have Honeycomb so redirect to the webpage instead of the Market" );
							marketPrefix = "https://market.android.com/";
						}

						getActivity().startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( marketPrefix + "details?id=" + appPackageName ) ) );
						dlg.dismiss();
					}
				});
				layout.addView( b );

				b = new Button( getActivity() );
				b.setText( "Remind me later" );
				b.setOnClickListener( new OnClickListener()
				{
					public void onClick( View v )
					{
						// Nothing is stored here. The delay comes from LAST_TIME_ASKED, which was
						// written before the prompt.
						UnitySendMessage( "EtceteraAndroidManager", "askForReviewRemindMeLater", "" );
						dlg.dismiss();
					}
				});
				layout.addView( b );

				b = new Button( getActivity() );
				b.setText( "Don't ask again" );
				b.setOnClickListener( new OnClickListener()
				{
					public void onClick( View v )
					{
						UnitySendMessage( "EtceteraAndroidManager", "askForReviewDontAskAgain", "" );

						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean( DONT_SHOW_AGAIN_KEY, true );
						editor.commit();

						dlg.dismiss();
					}
				});
				layout.addView( b );

				dlg.setContentView( layout );
				dlg.show();

				// after show you can resize! 80% width for older devices, 450px width for Honeycomb devices and up
				float dialogWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.8f;
				// This runs after show() because the window size is applied only then. For
				// example, a 480px-wide display gets 384px below API 11, and 450px from API 11 on.
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
					dialogWidth = 450;

				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom( dlg.getWindow().getAttributes() );
				lp.width = (int)dialogWidth;
				dlg.getWindow().setAttributes( lp );
			}
		});
	}


	/**
	* reads the file from the path specified and copies it to the desired name. Used as a fallback for images
	* that BitmapFactory.decodeFile can't handle.
	* @param sourcePath
	* @param destPath
	* @throws IOException
	*/
	public static void copyFile( File sourcePath, File destPath ) throws IOException
	{
		// Any existing destination is truncated by the FileOutputStream, so an old file is fully
		// replaced.
		if( !destPath.exists() )
		{
			destPath.createNewFile();
		}

		FileChannel source = null;
		FileChannel destination = null;
		try
		{
			source = new FileInputStream( sourcePath ).getChannel();
			destination = new FileOutputStream( destPath ).getChannel();
			// Copies source.size() bytes starting at position 0 of the destination.
			destination.transferFrom( source, 0, source.size() );
		}
		finally
		{
			// Both channels are closed even when opening or copying throws.
			if( source != null )
			{
				source.close();
			}
			if( destination != null )
			{
				destination.close();
			}
		}
	}


	/**
	* resizes an image at path to the desired width and height and saves it as JPG at dstPath. See the description of copyFile above for details.
	* @param path
	* @param dstPath
	* @throws FileNotFoundException
	*/
	private void resizeImageAtPath( String path, String dstPath ) throws FileNotFoundException
	{
		Bitmap originalImage = BitmapFactory.decodeFile( path );

		Log.i( "Prime31", "found image: " + originalImage );
		// When decoding fails, the file is copied unchanged. In that case the result is not
		// resized and keeps its original format.
		if( originalImage == null )
		{
			// it is possible that the taken camera photo is not readable by BitmapFactory. Get around it by just copying the file to the location we want it!
			final File source = new File( path );
			final File target = new File( dstPath );
			try
			{
				copyFile( source, target );
			}
			catch( IOException e )
			{
				// Every copy failure is turned into FileNotFoundException. Callers handle only
				// that type and report it as a cancel.
				Log.e( "Prime31", "failed to perform fallback copy of file: " + e.getMessage() );

				// we hit an exception so throw a FileNotFoundException so we hit the proper codepath down below
				throw new FileNotFoundException();
			}
			// The copy is the whole result, so the resize steps below are skipped.
			return;
		}

		Log.i( "Prime31", "resizing image at path: " + path );

		int width = originalImage.getWidth();
		int height = originalImage.getHeight();

		// With both at 0, the original size is kept (scale 1.0). The fields are overwritten here,
		// so later results in the same session keep those dimensions until a prompt method sets
		// them again.
		if( _desiredWidth == 0 && _desiredHeight == 0 )
		{
			_desiredWidth = width;
			_desiredHeight = height;
		}

		// Width and height are scaled independently, so the aspect ratio is not kept. For example,
		// 2048x1536 to 512x512 gives scaleWidth 0.25 and scaleHeight 0.333.
		float scaleWidth = ( (float)_desiredWidth / width );
		float scaleHeight = ( (float)_desiredHeight / height );

		// create matrix for manipulation
		Matrix matrix = new Matrix();

		// scale up or down depending on the dimensions specified
		matrix.postScale( scaleWidth, scaleHeight );

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap( originalImage, 0, 0, width, height, matrix, true );

		// make a FileOutputStream for our resized image
		FileOutputStream out = new FileOutputStream( dstPath );
		// The output is always JPEG at quality 70, whatever the extension of _desiredFileName.
		resizedBitmap.compress( CompressFormat.JPEG, 70, out );
		try
		{
			out.close();
		}
		catch( IOException e )
		{
			throw new FileNotFoundException();
		}
	}


	/**
	* resizes the image at path with the factor specified saving it back to the same path
	* @param path
	* @param factor
	*/
	public void scaleImageAtPath( String path, float factor )
	{
		Bitmap originalImage = BitmapFactory.decodeFile( path );
		if( originalImage == null )
		{
			Log.e( "Prime31", "could not find image at path: " + path );
			return;
		}

		int width = originalImage.getWidth();
		int height = originalImage.getHeight();
		// The new size comes from the matrix. For example, factor 0.5 on 800x600 writes a 400x300
		// JPEG over the original path.

		// create matrix for manipulation
		Matrix matrix = new Matrix();

		// scale up or down depending on the dimensions specified
		matrix.postScale( factor, factor );

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap( originalImage, 0, 0, width, height, matrix, true );

		// write the new image back to disk
		try
		{
			FileOutputStream out = new FileOutputStream( path );
			resizedBitmap.compress( CompressFormat.JPEG, 70, out );
			out.close();
		}
		catch( IOException e )
		{
			Log.i( "Prime31", "error saving image to disk: " + e.getMessage() );
		}
	}


	/**
	 * Returns the display density scale factor, for example 1.5 on an hdpi screen.
	 */
	public float getScreenDensity()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics( metrics );
		return metrics.density;
	}


	public void showSMSComposer( final String body )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				try
				{
					Intent intent = new Intent( Intent.ACTION_VIEW );
					intent.putExtra( "sms_body", body );
					intent.setType( "vnd.android-dir/mms-sms" );
					getActivity().startActivity( intent );
				}
				catch( ActivityNotFoundException e )
				{
					Log.e( "Prime31", "no SMS actvity found: " + e.getMessage() );
				}
			}
		});
	}


	public void photoAlbumItemChosen( String chosenFilePath )
	{
		// A null path means the picker was cancelled. A failed resize reports the same cancel
		// message.
		if( chosenFilePath == null )
		{
			UnitySendMessage( "EtceteraAndroidManager", "albumChooserCancelled", "" );
			return;
		}

		Log.i( "Prime31", "going to resize the file at path: " + chosenFilePath );

		// The result always lands in the cache directory under _desiredFileName and overwrites an
		// earlier result with the same name.
		String resizedPath = getActivity().getCacheDir().getAbsolutePath() + "/" + _desiredFileName;
		try
		{
			resizeImageAtPath( chosenFilePath, resizedPath );
			UnitySendMessage( "EtceteraAndroidManager", "albumChooserSucceeded", resizedPath );
		}
		catch( FileNotFoundException e )
		{
			Log.i( "Prime31", "file could not be found to resize it: " + chosenFilePath );
			UnitySendMessage( "EtceteraAndroidManager", "albumChooserCancelled", "" );
		}
	}


	public void cameraPhotoTaken( String chosenFilePath )
	{
		if( chosenFilePath == null )
		{
			UnitySendMessage( "EtceteraAndroidManager", "photoChooserCancelled", "" );
			return;
		}

		Log.i( "Prime31", "going to resize the file at path: " + chosenFilePath );

		String resizedPath = getActivity().getCacheDir().getAbsolutePath() + "/" + _desiredFileName;
		try
		{
			resizeImageAtPath( chosenFilePath, resizedPath );
			UnitySendMessage( "EtceteraAndroidManager", "photoChooserSucceeded", resizedPath );
		}
		catch( FileNotFoundException e )
		{
			Log.i( "Prime31", "file could not be found to resize it: " + chosenFilePath );
			UnitySendMessage( "EtceteraAndroidManager", "photoChooserCancelled", "" );
		}
	}


	public void showAlert( final String title, final String message, final String positiveButton, final String negativeButton )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() )

				.setTitle( title )
				.setMessage( message )
				.setPositiveButton( positiveButton, new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						UnitySendMessage( "EtceteraAndroidManager", "alertButtonClicked", positiveButton );
					}
				})
				.setNegativeButton( negativeButton, new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						UnitySendMessage( "EtceteraAndroidManager", "alertButtonClicked", negativeButton );
					}
				})
				.setOnCancelListener( new DialogInterface.OnCancelListener()
				{
					public void onCancel( DialogInterface dialog )
					{
						UnitySendMessage( "EtceteraAndroidManager", "alertCancelled", "" );
					}
				});

				builder.show();
			}
		});
	}


	public void showAlertPrompt( final String title, final String message, final String promptHint, final String promptText, final String positiveButton, final String negativeButton )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				final EditText input = new EditText( getActivity() );
				input.setHint( promptHint );
				input.setText( promptText );

				AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() )

				.setTitle( title )
				.setMessage( message )
				.setView( input )
				.setPositiveButton( positiveButton, new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						UnitySendMessage( "EtceteraAndroidManager", "promptFinishedWithText", input.getText().toString() );
					}
				})
				.setOnCancelListener( new DialogInterface.OnCancelListener()
				{
					public void onCancel( DialogInterface dialog )
					{
						UnitySendMessage( "EtceteraAndroidManager", "promptCancelled", "" );
					}
				});

				// An empty string leaves out the negative button. The back key still reports
				// promptCancelled through the cancel listener.
				if( negativeButton.length() > 0 )
				{
					builder.setNegativeButton( negativeButton, new DialogInterface.OnClickListener()
					{
						public void onClick( DialogInterface dialog, int which )
						{
							UnitySendMessage( "EtceteraAndroidManager", "promptCancelled", "" );
						}
					});
				}

				builder.show();
			}
		});
	}


	public void showAlertPromptWithTwoFields( final String title, final String message, final String promptHintOne, final String promptTextOne, final String promptHintTwo, final String promptTextTwo, final String positiveButton, final String negativeButton )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				LinearLayout container = new LinearLayout( getActivity() );
				container.setOrientation( LinearLayout.VERTICAL );
				container.setLayoutParams( new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );

				final EditText textfieldOne = new EditText( getActivity() );
				final EditText textfieldTwo = new EditText( getActivity() );
				textfieldOne.setHint( promptHintOne );
				textfieldOne.setText( promptTextOne );
				textfieldTwo.setHint( promptHintTwo );
				textfieldTwo.setText( promptTextTwo );

				container.addView( textfieldOne );
				container.addView( textfieldTwo );

				AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
				builder.setTitle( title )
				.setMessage( message )
				.setView( container )
				.setPositiveButton( positiveButton, new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						// Both fields are sent as one message joined by "|||". The receiver splits
						// on this separator.
						UnitySendMessage( "EtceteraAndroidManager", "promptFinishedWithText", textfieldOne.getText().toString() + "|||" + textfieldTwo.getText().toString() );
					}
				}).setNegativeButton( negativeButton, new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						UnitySendMessage( "EtceteraAndroidManager", "twoFieldPromptCancelled", "" );
					}
				}).setOnCancelListener( new OnCancelListener()
				{
					public void onCancel( DialogInterface dialog )
					{
						UnitySendMessage( "EtceteraAndroidManager", "twoFieldPromptCancelled", "" );
					}
				})
				.show();
			}
		});
	}


	public void showProgressDialog( final String title, final String message )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				// Only the most recent dialog is tracked. hideProgressDialog dismisses that one.
				_dialog = ProgressDialog.show( getActivity(), title, message, true );
			}
		});
	}


	public void hideProgressDialog()
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				// A hide with no open dialog does nothing. Both calls run on the UI thread, so
				// they run in the order they were posted.
				if( _dialog != null )
				{
					_dialog.dismiss();
					_dialog = null;
				}
			}
		});
	}


	/**
	* opens a WebViewActivity showing the contents of url
	* @param title
	* @param url
	*/
	public void showWebView( final String title, final String url )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				Intent webViewIntent = new Intent( getActivity(), WebViewActivity.class );
				webViewIntent.putExtra( "url", url );
				getActivity().startActivity( webViewIntent );
			}
		});
	}


	public void showToast( final String text, final boolean useShortDuration )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				Toast.makeText( getActivity(), text, useShortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG ).show();
			}
		});
	}


	public boolean saveImageToGallery( String imageFilePath, String title )
	{
		ContentValues image = new ContentValues();
		image.put( Images.Media.TITLE, title );
		image.put( Images.Media.DATE_ADDED, new Date().getTime() );
		image.put( Images.Media.DATE_TAKEN, new Date().getTime() );
		image.put( Images.Media.DATE_MODIFIED, new Date().getTime() );
		// The record is always tagged image/png, whatever the file holds.
		image.put( Images.Media.MIME_TYPE, "image/png" );

		try
		{
			// Compute the BUCKET_DISPLAY_NAME. Must be lower case.
			File file = new File( imageFilePath );
			// A bare file name has no parent. The null then throws below and is reported as false.
			File parent = file.getParentFile();
			// Media store bucket values use the lower-cased parent folder. For
			// "/sdcard/Pictures/a.png" the bucket name is "pictures", and BUCKET_ID is the hash of
			// "/sdcard/pictures".
			String bucketId = parent.toString().toLowerCase();
			String bucketName = parent.getName().toLowerCase();

			image.put( Images.ImageColumns.BUCKET_ID, bucketId.hashCode() );
			image.put( Images.ImageColumns.BUCKET_DISPLAY_NAME, bucketName );
			image.put( Images.ImageColumns.SIZE, file.length() );
			image.put( Images.ImageColumns.DATA, imageFilePath );

			// inserts the image into the media store and returns its uri
			Uri uri = getActivity().getContentResolver().insert( Images.Media.EXTERNAL_CONTENT_URI, image );

			// trigger the scanner
			P31MediaScanner scanner = new P31MediaScanner( file );
			MediaScannerConnection msc = new MediaScannerConnection( getActivity(), scanner );
			scanner.setScanner( msc );
			msc.connect();

			Log.i( "Prime31", " saved to gallery with uri: " + uri );
			// True means the insert returned and a scan connection was started. The scan itself
			// finishes later in onScanCompleted.
			return true;
		}
		catch( Exception e )
		{
			Log.i( "Prime31", "saveImageToGallery failed: " + e.getMessage() );
			return false;
		}
	}


	/**
	 * Scans a single file after the connection is ready. It holds the connection so the callback
	 * can use it.
	 */
	public class P31MediaScanner implements MediaScannerConnectionClient
	{
		private MediaScannerConnection _scanner;
		private boolean _scannerConnected;
		private File _file;


		public P31MediaScanner( File file )
		{
			_file = file;
		}


		@Override
		public void onMediaScannerConnected()
		{
			Log.i( "Prime31", "scanner connected" );
			// The connect callback and setScanner can arrive in either order. Whichever comes
			// second starts the scan, so the file is scanned once both are ready.
			if( _scanner != null )
				_scanner.scanFile( _file.getAbsolutePath(), "image/png" );

			_scannerConnected = true;
		}


		@Override
		public void onScanCompleted( String path, Uri uri )
		{
			Log.i( "Prime31", "scanner finished for file: " + path );
		}


		public void setScanner( MediaScannerConnection sc )
		{
			Log.i( "Prime31", "scanner set" );

			// saveImageToGallery sets the scanner before connect(), so there the scan normally
			// starts in onMediaScannerConnected.
			_scanner = sc;

			// if the scanner is already connected, scan the file right away
			if( _scannerConnected )
				_scanner.scanFile( _file.getAbsolutePath(), "image/png" );
		}
	}


	public void showEmailComposer( final String toAddress, final String subject, final String body, final boolean isHTML, final String attachmentFilePath )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				final Intent emailIntent = new Intent( android.content.Intent.ACTION_SEND );
				if( isHTML )
				{
					emailIntent.setType( "text/html" );
					emailIntent.putExtra( android.content.Intent.EXTRA_TEXT, Html.fromHtml( body ) );
				}
				else
				{
					emailIntent.setType( "plain/text" );
					emailIntent.putExtra( android.content.Intent.EXTRA_TEXT, body );
				}

				emailIntent.putExtra( android.content.Intent.EXTRA_EMAIL, new String[] { toAddress } );
				emailIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, subject );

				// A null or empty path sends the mail without an attachment.
				if( attachmentFilePath != null && attachmentFilePath.length() > 0 )
				{
					emailIntent.putExtra( android.content.Intent.EXTRA_STREAM, Uri.fromFile( new File( attachmentFilePath ) ) );
					Log.i( "prime31", "added attachment" );
				}

				getActivity().startActivity( Intent.createChooser( emailIntent, "Send mail..." ) );
			}
		});
	}


	/**
	* kicks off an image picker for the photo album
	*/
	public void promptForPictureFromAlbum( int resizeToWidth, int resizeToHeight, String saveAsFilename )
	{
		// cache the data that we will need
		_desiredWidth = resizeToWidth;
		// Cached because photoAlbumItemChosen reads these later when the picked image is resized.
		// Passing 0 for both keeps the original size.
		_desiredHeight = resizeToHeight;
		_desiredFileName = saveAsFilename;

		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				Intent i = new Intent( getActivity(), EtceteraProxyActivity.class );
				i.putExtra( "type", "album" );
				getActivity().startActivity( i );
			}
		});
	}


	/**
	* kicks off a photo picker with the source type of Camera
	*/
	public void promptToTakePhoto( int resizeToWidth, int resizeToHeight, String saveAsFilename )
	{
		// cache the data that we will need
		_desiredWidth = resizeToWidth;
		// Cached for cameraPhotoTaken, as in promptForPictureFromAlbum.
		_desiredHeight = resizeToHeight;
		_desiredFileName = saveAsFilename;

		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				Intent i = new Intent( getActivity(), EtceteraProxyActivity.class );
				i.putExtra( "type", "camera" );
				getActivity().startActivity( i );
			}
		});
	}


	/**
	* kicks off a video picker, the video must be 3gp filetype
	*/
	public void promptToTakeVideo( String saveAsFilename )
	{
		String desiredFilename = saveAsFilename;
		// A name containing a dot is assumed to have a three-letter extension. "clip.mp4" becomes
		// "clip.3gp", and "clip" becomes "clip.3gp".
		if( !saveAsFilename.endsWith( "3gp" ) )
		{
			if( saveAsFilename.contains( "." ) )
				desiredFilename = saveAsFilename.substring( 0, saveAsFilename.length() - 3 ) + "3gp";
			else
				desiredFilename = saveAsFilename + ".3gp";
		}

		_desiredFileName = desiredFilename;

		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				Intent i = new Intent( getActivity(), EtceteraProxyActivity.class );
				i.putExtra( "type", "video" );
				i.putExtra( "path", getActivity().getCacheDir().getAbsolutePath() + "/" + _desiredFileName );
				getActivity().startActivity( i );
			}
		});
	}


	/**
	* plays a movie from the specified path allowing you to specify some of the interaction characteristics
	* @param path
	* @param backgroundColor
	* @param showControls
	* @param scalingMode
	* @param closeOnTouch
	*/
	public void playMovie( final String path, final int backgroundColor, final boolean showControls, final int scalingMode, final boolean closeOnTouch )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				Bundle bundle = new Bundle();
				bundle.putString( "path", path );
				bundle.putBoolean( "showControls", showControls );
				bundle.putInt( "color", backgroundColor );
				bundle.putInt( "scalingMode", scalingMode );
				bundle.putBoolean( "closeOnTouch", closeOnTouch );

				Intent intent = new Intent( getActivity().getApplicationContext(), P31VideoPlayerActivity.class );
				intent.putExtras( bundle );
				getActivity().startActivity( intent );
			}
		});
	}


	/**
	* called when video recording finishes. A null path means the recording was cancelled
	*/
	public void videoTaken( String path )
	{
		// A null path means recording was cancelled.
		if( path == null )
		{
			UnitySendMessage( "EtceteraAndroidManager", "videoRecordingCancelled", "" );
			return;
		}

		UnitySendMessage( "EtceteraAndroidManager", "videoRecordingSucceeded", path );
	}


	public void initTTS()
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				tts(); // create the _tts object and make sure it is not null
			}
		});
	}


	/**
	* initializes the _tts variable and ensures it is not null
	* @return
	*/
	private TextToSpeech tts()
	{
		// Created lazily here. stop, setPitch and the other TTS methods therefore also start the
		// engine when none exists. onInit reports the result as "1" or "0".
		if( _tts == null )
		{
			_tts = new TextToSpeech( getActivity(), this );
			_tts.setOnUtteranceCompletedListener( this );
		}

		return _tts;
	}


	// called when the TTS engine has finished initializing
	public void onInit( int status )
	{
		if( status == TextToSpeech.SUCCESS )
			UnitySendMessage( "EtceteraAndroidManager", "ttsInitialized", "1" );
		else
			UnitySendMessage( "EtceteraAndroidManager", "ttsInitialized", "0" );
	}


	@Override
	public void onUtteranceCompleted( String utteranceId )
	{
		UnitySendMessage( "EtceteraAndroidManager", "ttsUtteranceCompleted", utteranceId );
	}


	/**
	* speaks the text using the specified queuing strategy
	* @param text
	* @param queueMode
	*/
	public void speak( final String text, final int queueMode )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				HashMap<String,String> params = getTtsUtteranceIdHashMap();
				int result = tts().speak( text, queueMode, params );

				if( result == TextToSpeech.ERROR )
					UnitySendMessage( "EtceteraAndroidManager", "ttsFailedToSpeak", "" );
			}
		});
	}


	/**
	* stops speaking and releases the speech engine from use so other TTS services can use it.
	*/
	public void teardownTTS()
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				// The field is cleared so the next TTS call builds a fresh engine.
				if( _tts != null )
				{
					_tts.stop();
					_tts.shutdown();
					_tts = null;
				}
			}
		});
	}


	/**
	* Interrupts the current utterance (whether played or rendered to file) and discards other utterances in the queue.
	*/
	public void stop()
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				// stop() creates the engine first when none exists.
				if( tts().stop() == TextToSpeech.ERROR )
					Log.i( "Prime31", "tts failed to stop" );
			}
		});
	}


	/**
	* plays silence for the given duration using the specified queuing strategy
	* @param durationInMs
	* @param queueMode
	*/
	public void playSilence( final long durationInMs, final int queueMode )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				HashMap<String,String> params = getTtsUtteranceIdHashMap();
				int result = tts().playSilence( durationInMs, queueMode, params );

				if( result == TextToSpeech.ERROR )
					Log.i( "Prime31", "tts failed to play silence" );
			}
		});
	}


	/**
	* Sets the speech pitch for the TextToSpeech engine. This method sets the pitch of the generated speech.
	* @param pitch 1.0 is the normal pitch, lower values lower the tone of the synthesized voice, greater values increase it.
	*/
	public void setPitch( final float pitch )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				if( tts().setPitch( pitch ) == TextToSpeech.ERROR )
					Log.i( "Prime31", "tts failed to set pitch" );
			}
		});
	}


	/**
	* Sets the speech rate for the TextToSpeech engine. This has no effect on any pre-recorded speech.
	* @param speechRate
	*/
	public void setSpeechRate( final float speechRate )
	{
		getActivity().runOnUiThread( new Runnable()
		{
			public void run()
			{
				if( tts().setSpeechRate( speechRate ) == TextToSpeech.ERROR )
					Log.i( "Prime31", "tts failed to set speech rate" );
			}
		});
	}


	public void resetAskForReview()
	{
		final SharedPreferences preferences = getActivity().getSharedPreferences( "RTA", Context.MODE_PRIVATE );
		// Clears every key in the "RTA" file: launch count, dates and "don't show again".
		preferences.edit().clear().commit();
	}


	public void urbanAirshipActivityStarted()
	{
		// activityStarted and activityStopped are meant to be called in pairs as the activity
		// starts and stops.
		UAirship.shared().getAnalytics().activityStarted( getActivity() );
	}


	public void urbanAirshipActivityStopped()
	{
		UAirship.shared().getAnalytics().activityStopped( getActivity() );
	}


	public void urbanAirshipEnablePush()
	{
		PushManager.enablePush();
	}


	public void urbanAirshipDisablePush()
	{
		PushManager.disablePush();
	}


	public String urbanAirshipGetAPID()
	{
		return PushManager.shared().getPreferences().getPushId();
	}

}
