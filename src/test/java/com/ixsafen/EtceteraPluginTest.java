/*
 * Covers the plug-in's review prompt, alerts, text prompts, progress dialog, toast, web view, mail
 * and SMS composers, text-to-speech and push calls. Each test hands the singleton plug-in a fresh
 * activity, calls one of its methods, then inspects what Robolectric recorded (the latest dialog,
 * started intent, toast, speech shadow or log) together with the last message in UnityMessages.
 * Dialog handlers may post their messages to the main looper, so the tests idle it before reading.
 * The review tests keep their state only in the "RTA" shared preferences, which the test edits
 * directly to move stored times into the past.
 */
package com.ixsafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class EtceteraPluginTest
{
	/**
	 * One hour in milliseconds, used to back-date the stored review timestamps.
	 */
	private static final long HOUR = 60L * 60 * 1000;
	private Activity activity;
	private EtceteraPlugin plugin;

	@Before
	public void engineHandsOverItsActivity()
	{
		activity = Robolectric.setupActivity( Activity.class );
		plugin = EtceteraPlugin.instance();
		plugin._activity = activity;
	}

	private static void idle()
	{
		// Runs everything queued on the main looper, so messages posted by dialog handlers exist
		// before the test reads them.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	private static Button button( View view, String text )
	{
		// A depth-first search for a Button whose text equals the given text exactly. It returns
		// null if none matches.
		if( view instanceof Button && ( (Button)view ).getText().toString().equals( text ) )
			return (Button)view;
		if( view instanceof ViewGroup )
			for( int i = 0; i < ( (ViewGroup)view ).getChildCount(); i++ )
			{
				Button found = button( ( (ViewGroup)view ).getChildAt( i ), text );
				if( found != null )
					return found;
			}
		return null;
	}

	/** Asks for a review and returns the prompt it showed, or null. */
	private Dialog ask( int launches, int hoursFirst, int hoursBetween )
	{
		Dialog before = ShadowDialog.getLatestDialog();
		plugin.askForReview( launches, hoursFirst, hoursBetween, "Rate", "Like it?", "com.garsario" );
		Dialog latest = ShadowDialog.getLatestDialog();
		// A call that shows no new dialog leaves the latest dialog unchanged, so comparing
		// instances separates "prompted" from "not prompted". A dialog that is not showing also
		// counts as no prompt.
		return latest != before && latest.isShowing() ? latest : null;
	}

	@Test
	public void reviewPromptFollowsLaunchAndHourRules()
	{
		SharedPreferences rta = activity.getSharedPreferences( "RTA", Context.MODE_PRIVATE );
		// Each call counts as one launch, so the first two stay below the three-launch threshold.
		assertNull( ask( 3, 2, 24 ) );
		assertNull( ask( 3, 2, 24 ) );
		assertNull( ask( 3, 2, 24 ) ); // third launch, but within hoursUntilFirstPrompt
		// Back-dating the first launch by 3 hours passes the 2-hour wait, so this fourth call
		// prompts.
		rta.edit().putLong( "RTAFirstLaunchDate", System.currentTimeMillis() - 3 * HOUR ).commit();
		Dialog prompt = ask( 3, 2, 24 );
		assertNotNull( prompt );
		button( prompt.getWindow().getDecorView(), "Remind me later" ).performClick();
		assertEquals( "EtceteraAndroidManager, askForReviewRemindMeLater, ", UnityMessages.last() );

		// "Remind me later" stored the time of asking, which is now less than the 24 hours between
		// prompts.
		assertNull( ask( 3, 2, 24 ) ); // asked less than hoursUntilPrompt ago
		// Moving the last request 25 hours back clears the 24-hour gap, so the prompt shows again.
		rta.edit().putLong( "RTALastTimeAsked", System.currentTimeMillis() - 25 * HOUR ).commit();
		prompt = ask( 3, 2, 24 );
		button( prompt.getWindow().getDecorView(), "Don't ask again" ).performClick();
		// Even with the last request far in the past, "Don't ask again" keeps both the rule-based
		// prompt and askForReviewNow from showing.
		rta.edit().putLong( "RTALastTimeAsked", 1 ).commit();
		assertNull( ask( 3, 2, 24 ) );
		plugin.askForReviewNow( "Rate", "Like it?", "com.garsario" );
		assertFalse( ShadowDialog.getLatestDialog().isShowing() );

		plugin.resetAskForReview();
		// Reset removes every key in the "RTA" preferences, not just the flags.
		assertTrue( rta.getAll().isEmpty() );
		assertNull( ask( 1, 2, 24 ) ); // counting starts over
	}

	@Test
	public void rateItOpensTheMarketPageOnce()
	{
		plugin.askForReviewNow( "Rate", "Like it?", "com.garsario" );
		Dialog prompt = ShadowDialog.getLatestDialog();
		// The message is the first child of the LinearLayout that is the first child of the
		// dialog's content view.
		assertEquals( "Like it?", ( (TextView)( (LinearLayout)( (ViewGroup)prompt.findViewById( android.R.id.content ) ).getChildAt( 0 ) ).getChildAt( 0 ) ).getText().toString() );
		button( prompt.getWindow().getDecorView(), "Yes, rate it!" ).performClick();
		assertEquals( "EtceteraAndroidManager, askForReviewWillOpenMarket, ", UnityMessages.last() );
		Intent market = shadowOf( activity ).getNextStartedActivity();
		// The market page address is built from the package name that was passed in.
		assertEquals( "https://market.android.com/details?id=com.garsario", market.getDataString() );
		assertFalse( prompt.isShowing() );
		// After the user chose to rate, even zero thresholds show no prompt.
		assertNull( ask( 0, 0, 0 ) );
	}

	@Test
	public void alertsReportTheirButtonsAndCancels()
	{
		plugin.showAlert( "Title", "Message", "OK", "No" );
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button reports its own label, "No", rather than a fixed value.
		alert.getButton( DialogInterface.BUTTON_NEGATIVE ).performClick();
		idle();
		assertEquals( "EtceteraAndroidManager, alertButtonClicked, No", UnityMessages.last() );
		plugin.showAlert( "Title", "Message", "OK", "No" );
		// Cancelling without a button gives alertCancelled with an empty payload.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		assertEquals( "EtceteraAndroidManager, alertCancelled, ", UnityMessages.last() );

		plugin.showAlertPrompt( "Name", "Your name?", "hint", "Ann", "OK", "" );
		alert = ShadowAlertDialog.getLatestAlertDialog();
		// An empty cancel label hides the negative button instead of showing it blank.
		assertEquals( View.GONE, alert.getButton( DialogInterface.BUTTON_NEGATIVE ).getVisibility() );
		alert.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
		idle();
		// The positive button reports the field's text, which here is still the prefilled default.
		assertEquals( "EtceteraAndroidManager, promptFinishedWithText, Ann", UnityMessages.last() );
		plugin.showAlertPrompt( "Name", "Your name?", "hint", "Ann", "OK", "Cancel" );
		ShadowAlertDialog.getLatestAlertDialog().getButton( DialogInterface.BUTTON_NEGATIVE ).performClick();
		idle();
		assertEquals( "EtceteraAndroidManager, promptCancelled, ", UnityMessages.last() );

		plugin.showAlertPromptWithTwoFields( "Login", "", "user", "ann", "password", "", "OK", "Cancel" );
		alert = ShadowAlertDialog.getLatestAlertDialog();
		( (EditText)( (ViewGroup)shadowOf( alert ).getView() ).getChildAt( 1 ) ).setText( "secret" );
		alert.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
		idle();
		// The texts of both fields are joined with "|||".
		assertEquals( "EtceteraAndroidManager, promptFinishedWithText, ann|||secret", UnityMessages.last() );
		plugin.showAlertPromptWithTwoFields( "Login", "", "user", "ann", "password", "", "OK", "Cancel" );
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		// Cancelling the two-field prompt has its own message, separate from promptCancelled.
		assertEquals( "EtceteraAndroidManager, twoFieldPromptCancelled, ", UnityMessages.last() );
	}

	@Test
	public void progressToastAndWebView()
	{
		plugin.showProgressDialog( "Wait", "Loading" );
		ProgressDialog progress = (ProgressDialog)ShadowDialog.getLatestDialog();
		assertTrue( progress.isShowing() );
		plugin.hideProgressDialog();
		assertFalse( progress.isShowing() );
		// A second hide with no dialog showing must not throw.
		plugin.hideProgressDialog();

		plugin.showToast( "Saved", true );
		assertEquals( "Saved", ShadowToast.getTextOfLatestToast() );

		plugin.showWebView( "Help", "http://www.publisher.example/help" );
		Intent intent = shadowOf( activity ).getNextStartedActivity();
		WebViewActivity page = Robolectric.buildActivity( WebViewActivity.class, intent ).setup().get();
		// The activity's only content is the WebView, as the first child of the content view.
		android.webkit.WebView web = (android.webkit.WebView)( (ViewGroup)page.findViewById( android.R.id.content ) ).getChildAt( 0 );
		assertEquals( "http://www.publisher.example/help", shadowOf( web ).getLastLoadedUrl() );
		assertTrue( web.getSettings().getJavaScriptEnabled() );
		// Returning false lets the WebView load the next page itself.
		assertFalse( shadowOf( web ).getWebViewClient().shouldOverrideUrlLoading( web, "http://www.publisher.example/next" ) );
	}

	@Test
	public void emailAndSmsComposers()
	{
		plugin.showEmailComposer( "a@mail.example", "Hi", "Body", false, null );
		// The mail intent reaches the activity wrapped in a chooser, so the actual intent sits in
		// EXTRA_INTENT.
		Intent mail = shadowOf( activity ).getNextStartedActivity().getParcelableExtra( Intent.EXTRA_INTENT );
		// A non-HTML body gives the "plain/text" type, and a null attachment path adds no stream.
		assertEquals( "plain/text", mail.getType() );
		assertEquals( "Body", mail.getStringExtra( Intent.EXTRA_TEXT ) );
		assertEquals( "a@mail.example", mail.getStringArrayExtra( Intent.EXTRA_EMAIL )[0] );
		assertEquals( "Hi", mail.getStringExtra( Intent.EXTRA_SUBJECT ) );
		assertNull( mail.getParcelableExtra( Intent.EXTRA_STREAM ) );

		plugin.showEmailComposer( "a@mail.example", "Hi", "<b>Bold</b>", true, "/sdcard/shot.png" );
		mail = shadowOf( activity ).getNextStartedActivity().getParcelableExtra( Intent.EXTRA_INTENT );
		assertEquals( "text/html", mail.getType() );
		// An HTML body is sent as Spanned text with the tags removed, and the attachment path
		// becomes a file Uri.
		assertEquals( "Bold", ( (Spanned)mail.getCharSequenceExtra( Intent.EXTRA_TEXT ) ).toString() );
		assertEquals( "file:///sdcard/shot.png", mail.getParcelableExtra( Intent.EXTRA_STREAM ).toString() );

		plugin.showSMSComposer( "Play with me" );
		Intent sms = shadowOf( activity ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, sms.getAction() );
		assertEquals( "vnd.android-dir/mms-sms", sms.getType() );
		assertEquals( "Play with me", sms.getStringExtra( "sms_body" ) );
	}

	@Test
	public void textToSpeech()
	{
		plugin.initTTS();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The init callback is called by hand with SUCCESS, which is reported as "1".
		shadowOf( tts ).getOnInitListener().onInit( TextToSpeech.SUCCESS );
		assertEquals( "EtceteraAndroidManager, ttsInitialized, 1", UnityMessages.last() );

		plugin.setPitch( 1.2f );
		plugin.setSpeechRate( 0.8f );
		plugin.speak( "one", TextToSpeech.QUEUE_ADD );
		plugin.playSilence( 100, TextToSpeech.QUEUE_ADD );
		plugin.speak( "three", TextToSpeech.QUEUE_FLUSH );
		assertEquals( "three", shadowOf( tts ).getLastSpokenText() );
		// Only the last call's text and queue mode are kept, and QUEUE_FLUSH comes through
		// unchanged.
		assertEquals( TextToSpeech.QUEUE_FLUSH, shadowOf( tts ).getQueueMode() );
		// the engine reports each finished utterance
		shadowOf( tts ).getUtteranceProgressListener().onDone( "2" );
		assertEquals( "EtceteraAndroidManager, ttsUtteranceCompleted, 2", UnityMessages.last() );
		// The last speak call was given utterance id "2" in its parameters.
		assertEquals( "2", ShadowTextToSpeech.getLastParams().getString( TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID ) );

		plugin.stop();
		assertTrue( shadowOf( tts ).isStopped() );
		plugin.teardownTTS();
		assertTrue( shadowOf( tts ).isShutdown() );
		plugin.initTTS();
		// Teardown shuts the engine down, and a later initTTS builds a new one instead of reusing
		// it.
		assertTrue( ShadowTextToSpeech.getLastTextToSpeechInstance() != tts );
	}

	@Test
	public void pushAndAnalytics()
	{
		plugin.urbanAirshipEnablePush();
		String apid = plugin.urbanAirshipGetAPID();
		assertNotNull( apid );
		plugin.urbanAirshipEnablePush();
		// Enabling push a second time keeps the id it already has, while disabling clears it to
		// null.
		assertEquals( apid, plugin.urbanAirshipGetAPID() );
		plugin.urbanAirshipDisablePush();
		assertNull( plugin.urbanAirshipGetAPID() );

		plugin.urbanAirshipActivityStarted();
		plugin.urbanAirshipActivityStopped();
		// Both lifecycle calls are logged under this tag with the activity's class name, in the
		// order they were made.
		assertEquals( "activity started: android.app.Activity", ShadowLog.getLogsForTag( "UAirship" ).get( 0 ).msg );
		assertEquals( "activity stopped: android.app.Activity", ShadowLog.getLogsForTag( "UAirship" ).get( 1 ).msg );
	}
}
