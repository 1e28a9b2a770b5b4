/*
 * Abstract base activity for one solitaire game screen. onCreate builds the views, the optional ad
 * mediator, the static renderer, sound and dialog handlers. onStart builds a GameEngine from the
 * GameComponents a subclass returns from createGameEngineFactory, wires the TableView and gestures
 * to it, and restores the deck that onPause saved through PayloadEncoder into GameData. onCreate
 * must run before onStart, which creates the gameEngine that onResume and the menu actions need.
 * The engine reports back through Observer.update, which posts a GameRunnable to the main handler.
 * The static helpers take the activity as a parameter and act on its fields.
 */
package com.britevo.solitairechampion;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevo.logging.Logger;
import com.britevo.solitairechampion.ads.AdMediator;
import com.britevo.solitairechampion.ads.InterstitialManager;
import com.britevo.solitairechampion.gameengine.BoardModel;
import com.britevo.solitairechampion.gameengine.EngineConfig;
import com.britevo.solitairechampion.gameengine.GameComponents;
import com.britevo.solitairechampion.gameengine.GameEngine;
import com.britevo.solitairechampion.gameengine.GameSettings;
import com.britevo.solitairechampion.gameengine.GameProgress;
import com.britevo.solitairechampion.gameengine.GameUiListener;
import com.britevo.solitairechampion.gameengine.GestureController;
import com.britevo.solitairechampion.gameengine.HighScoreTable;
import com.britevo.solitairechampion.gameengine.PackageDefinition;
import com.britevo.solitairechampion.gameengine.SolitaireGame;
import com.britevo.solitairechampion.graphics.Painter;
import com.britevo.solitairechampion.graphics.render.CanvasRenderer;
import com.britevo.solitairechampion.model.Card;
import com.britevo.solitairechampion.sound.SoundEffects;
import com.britevo.solitairechampion.sound.SoundPlayer;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.flurry.android.FlurryAgent;

import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

public abstract class GameActivity extends CrimsonActivity
		implements MenuActionListener, Observer {

	private Logger logger = Logger.forClass( getClass( ) );

	// View components.
	TableView tableView;
	/**
	 * Layout model from the subclass's components; it is also handed to the shared renderer and to
	 * each new GestureController.
	 */
	BoardModel boardView;

	// Game components.
	GameEngine gameEngine;
	/**
	 * Receives streak resets on undo, hint and abandon, and the win counts from countCompletedGame
	 * and endGame.
	 */
	AchievementTracker achievementTracker;

	// Reference classes.
	GameData progressStore;
	/**
	 * Stays null unless ads were enabled in onCreate; onResume checks for null before showing an
	 * interstitial.
	 */
	private InterstitialManager interstitialAds;
	/**
	 * Null when ads are off, so every use is guarded by a null check.
	 */
	private AdMediator adController;
	private Handler mainHandler;
	PackageDefinition packageDefinition;
	/**
	 * Remote value for the ad network name, read once in onCreate; the user's mediation setting
	 * can override it.
	 */
	private RemoteVariable adNetwork;
	private UiLifecycleHelper facebookHelper;

	MarketLauncher marketLauncher;

	/**
	 * Static, so it outlives one activity instance: the first onCreate creates it, and later ones
	 * only point it at their own board model.
	 */
	private static Painter sharedRenderer;
	SoundEffects soundManager;
	/**
	 * GameEventHandler in simplified solitaire, otherwise GameDialogHandler; it receives engine
	 * callbacks and menu-key and new-game requests.
	 */
	GameUiListener dialogController;

	// User options.
	boolean fastMode;
	/**
	 * fastMode holds the tap-and-hold setting and showHints the scrolling setting, both read once
	 * in onCreate.
	 */
	boolean showHints;

	/**
	 * Registered in onResume and unregistered in onPause, so settings changes are only heard while
	 * the activity is in the foreground.
	 */
	private SettingsChangeListener settingsListener;

	// Dialog text buffer.
	StringBuilder dialogMessage;

	// Flags.
	boolean autocompleteDialogShown = false;
	/**
	 * These flags are written to the saved state and used to reopen the matching dialog after
	 * recreation.
	 */
	boolean victoryDialogShown = false;
	boolean levelUpDialogShown = false;
	/**
	 * Static, so it survives finish(): countCompletedGame sets it on every sixth win while the app
	 * is unrated, and onStart or startNextGame shows the prompt once and clears it.
	 */
	static boolean ratingPromptPending = false;

	// Timer.
	private Time gameClock = new Time( );
	/**
	 * Like gameClock, marks the moment from which elapsed play time is next counted; both are set
	 * in onStart and moved to now by each getGameSeconds or getTotalSeconds call.
	 */
	private Time totalClock = new Time( );
	long startTime = 0;

	// Facebook support.
	private Session.StatusCallback sessionCallback = new FacebookSessionCallback( this );

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );
		logger.info( "Starting game activity" );

		// The saved state may ask to end the game right away.
		if ( savedInstanceState != null
				&& savedInstanceState.getBoolean( "finish_game_on_resume" ) ) {
			// Leaves before any view or game setup when the saved state requests it, going
			// straight to the high scores screen.
			HighScoresActivity.startSelfInitiated( this );
			finish( );
			return;
		}

		// Card data is set up before any layout or engine that draws cards.
		Card.initialize( );
		setContentView( R.layout.game_activity );
		packageDefinition = AppConfig.getInstance( getApplicationContext( ) );
		mainHandler = new Handler( );

		// Pick the dialog handler for the game type.
		if ( packageDefinition.simplifiedSolitaire( ) ) {
			// Simplified mode hides the navigation buttons and the whole button row.
			dialogController = new GameEventHandler( this );
			getMenuFragment( ).hideNavButtons( );
			LinearLayout buttonLayout = (LinearLayout) findViewById( R.id.button_layout );
			buttonLayout.setVisibility( View.GONE );

		} else {
			dialogController = new GameDialogHandler( this );
		}

		Intent intent = getIntent( );

		tableView = new TableView( this );
		progressStore = new GameData( getApplicationContext( ) );
		fastMode = getSettings( ).isTapAndHoldEnabled( );
		showHints = getSettings( ).isScrollingEnabled( );
		achievementTracker = new AchievementTracker( getApiClient( ), this );

		// Store the game id when the caller flags a user.
		Bundle data = intent.getExtras( );
		// GamesListActivity.startGame adds the "user" extra when GameData already holds a valid
		// game id, and that id is saved again here.
		boolean newUser = ( data != null ) && data.containsKey( "user" );
		if ( newUser ) {
			progressStore.saveGameId( );
		}

		// Ads are shown only in the free version and only while no valid
		// game id is stored.
		boolean showAds = !packageDefinition.fullVersion( )
				&& !progressStore.isGameIdValid( );

		if ( showAds ) {
			// The topic combines the market URL and app code; the fallback network is Amazon's for
			// the Amazon market and AdMob for every other market.
			String topic = "fixed-mediation3/" + packageDefinition.marketUrl( )
					+ "/" + packageDefinition.appCode( );
			String defaultValue = packageDefinition.market( ) == PackageDefinition.Market.AMAZON ? AdMediator.AMAZON
					: AdMediator.ADMOB;
			adNetwork = new RemoteVariable( this, topic, defaultValue );
			String currentAdName = adNetwork.getString( );
			String mediationPref = getSettings( ).getAdNetworks( );

			// Any mediation setting other than "default" replaces the remote choice.
			if ( !mediationPref.equals( "default" ) ) {
				currentAdName = mediationPref;
			}

			Log.d( "GameActivity", "Using " + currentAdName + " ad network." );

			adController = new AdMediator( );
			LinearLayout adLayout = (LinearLayout) findViewById( R.id.top_ad_layout );
			LinearLayout buildInLayout = (LinearLayout) findViewById( R.id.bottom_ad_layout );

			// Maps each network name to its unit id from the package definition; the mediator
			// starts with the chosen primary network and gets both ad layouts.
			TreeMap<String, String> adUnits = new TreeMap<String, String>( );
			adUnits.put( AdMediator.ADMOB, packageDefinition.adMobId( ) );
			adUnits.put( AdMediator.MILLENNIAL_MEDIA, packageDefinition.mmediaId( ) );
			adUnits.put( AdMediator.MOPUB, packageDefinition.moPubIds( ) );
			adUnits.put( AdMediator.AMAZON, packageDefinition.amazonId( ) );

			adController.setPrimaryNetworkName( currentAdName );
			adController.start( this, adLayout, buildInLayout, adUnits );

			interstitialAds = new InterstitialManager( this );

		}

		if ( packageDefinition.simplifiedSolitaire( ) ) {
			LinearLayout scoresLayout = (LinearLayout) findViewById( R.id.scores_layout );
			scoresLayout.setVisibility( View.GONE );
		}

		GameComponents components = createGameEngineFactory( );
		boardView = components.getLayout( );
		// Reuses the static renderer when one exists, so only the board model changes between
		// activity instances.
		if ( sharedRenderer == null ) {
			sharedRenderer = new CanvasRenderer( getApplicationContext( ),
					boardView );
		} else {
			sharedRenderer.setBoardModel( boardView );
		}

		// Volume keys adjust the music stream that game sounds use.
		setVolumeControlStream( AudioManager.STREAM_MUSIC );
		soundManager = new SoundPlayer( getApplicationContext( ),
				getSettings( ).isGameSoundsEnabled( ) );
		ViewGroup topLayout = (ViewGroup) findViewById( R.id.top_layout );
		topLayout.addView( tableView );

		ImageButton hintButton = (ImageButton) findViewById( R.id.hint_button );
		hintButton.setOnClickListener( new HintButtonListener( this ) );

		ImageButton undoButton = (ImageButton) findViewById( R.id.undo_button );
		undoButton.setOnClickListener( new UndoButtonListener( this ) );

		ImageButton reshuffleButton = (ImageButton) findViewById( R.id.reshuffle_button );
		ImageButton extraLifeButton = (ImageButton) findViewById( R.id.extra_life_button );
		createGameEngineFactory( );
		// The reshuffle and extra-life buttons are always hidden on this screen.
		reshuffleButton.setVisibility( View.GONE );
		extraLifeButton.setVisibility( View.GONE );

		Configuration config = getResources( ).getConfiguration( );
		// Full screen only in landscape; the screen-on flag below applies in every orientation.
		if ( config.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			getWindow( ).setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN );
		}

		getWindow( ).addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		tableView.setScreenListener( new KeepScreenOnController( this ) );

		dialogMessage = new StringBuilder( );
		settingsListener = new GameSettingsListener( this );

		// The helper is given this activity's lifecycle events in onCreate, onResume, onPause,
		// onSaveInstanceState, onActivityResult and onDestroy.
		facebookHelper = new UiLifecycleHelper( this, sessionCallback );
		facebookHelper.onCreate( savedInstanceState );

		dialogController.setup( );
		marketLauncher = new MarketLauncher( );
		String version = null;

		// If package info is missing, the stack trace is printed and version stays null.
		try {
			version = getPackageManager( ).getPackageInfo( getPackageName( ), 0 ).versionName;
		} catch ( PackageManager.NameNotFoundException e1 ) {
			e1.printStackTrace( );
		}

		// The low-profile flag exists only from Honeycomb on.
		if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {

			findViewById( R.id.game_root )
					.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LOW_PROFILE );
		}

		boolean shouldUnlockGame = false;
		// onSaveInstanceState always stores "activity_restored" as true, so a recreated activity
		// is not treated as a fresh launch.
		boolean comingFromSavedInstance = savedInstanceState != null
				&& savedInstanceState.getBoolean( "activity_restored" );

		// On a fresh launch with the "new_game" extra, the game is marked finished so that onStart
		// drops the saved deck and resets the won hands.
		if ( data != null && data.containsKey( "new_game" )
				&& !comingFromSavedInstance ) {
			shouldUnlockGame = true;
		}

		if ( shouldUnlockGame ) {
			progressStore.setGameFinished( true );
		}

		logger.info( "Game activity started" );
	}

	/**
	 * Static entry point taking the activity explicitly; it forwards to applyMenuState.
	 */
	static void setMenuState( GameActivity activity, boolean menuVisible ) {
		activity.applyMenuState( menuVisible );
	}

	/**
	 * With true the hint button is hidden and the undo button shown; with false the reverse. The
	 * board is then rebuilt. onResume passes the mirror-controls setting.
	 */
	private void applyMenuState( boolean menuVisible ) {
		getMenuFragment( ).setSecondaryButtons( menuVisible );
		((ImageButton) findViewById( R.id.hint_button )).setVisibility(
				menuVisible ? View.GONE : View.VISIBLE );

		((ImageButton) findViewById( R.id.undo_button )).setVisibility(
				menuVisible ? View.VISIBLE : View.GONE );

		createGameEngineFactory( );
		boardView.rebuild( );
	}

	@Override
	public void onStart( ) {

		super.onStart( );
		// The analytics session opened here is closed in onEndSession in onStop.
		FlurryAgent.onStartSession( this, packageDefinition.flurryId( ) );
		AnalyticsTracker.sendScreenView( getApplicationContext( ), "game_activity" );

		// Both clocks start at now, so play time is counted from this start.
		gameClock.setToNow( );
		totalClock.setToNow( );
		boolean gameFinished = progressStore.isGameFinished( );

		// A rating prompt left pending by an earlier game is shown once here.
		if ( ratingPromptPending ) {
			showRatingDialog( );
			ratingPromptPending = false;
		}

		GestureController gestures;
		SolitaireGame rules = createGameEngineFactory( ).getRules( );
		GameSettings options = createGameEngineFactory( ).getSettings( );
		// Extra reshuffles stored for the player are added to the reshuffle count from the
		// subclass's settings.
		options.reshuffles += progressStore.getExtraReshuffles( );
		EngineConfig.setAppCode( packageDefinition.appCode( ) );
		// A new engine is built on every start from the rules, settings, shared renderer, sound
		// manager and dialog handler, and this activity observes it.
		gameEngine = new GameEngine( boardView, rules, sharedRenderer,
				soundManager, dialogController, options );

		getSettings( ).isAutoTurn( );
		gameEngine.onDestroy( );
		gameEngine.addObserver( this );

		// The table view draws the engine's board view and model and forwards events, size changes
		// and gestures to it.
		tableView.setBoardView( gameEngine.getBoardView( ) );
		tableView.setModel( gameEngine.getModel( ) );

		tableView.setEventListener( new EngineEventForwarder( this ) );
		tableView.setSizeListener( gameEngine.getSizeListener( ) );

		// A new gesture controller is made for each engine and passes touches to the engine's
		// touch listener.
		gestures = new GestureController( boardView );
		tableView.setGestureController( gestures );
		gestures.setListener( gameEngine.getTouchListener( ) );

		gameEngine.pause( );
		gameEngine.resume( );

		updateScoreBoard( );
		progressStore.setGameFinished( false );

		// Unfinished game: the saved string, if any, is decoded back to bytes and restored.
		// Finished game: nothing is restored and the won-hands count is reset.
		if ( !gameFinished ) {
			String savedDeck = progressStore.getDeck( );
			if ( savedDeck != null ) {
				PayloadEncoder encoder = new PayloadEncoder( savedDeck );
				gameEngine.restoreState( encoder.getData( ) );
			}
		} else {
			progressStore.resetWonHands( );
		}

		updateScoreBoard( );
		// The game is marked in progress again; endGame clears this mark.
		progressStore.markGameInProgress( );
	}

	@Override
	public void onStop( ) {

		super.onStop( );
		FlurryAgent.onEndSession( this );
	}

	@Override
	public void onDestroy( ) {

		logger.debug( "Destroying activity" );
		// Releases the table view and ad mediator, then the Facebook helper, before the framework
		// teardown.
		tableView.release( );
		if ( adController != null ) {
			adController.destroy( );
		}

		facebookHelper.onDestroy( );
		super.onDestroy( );
	}

	/**
	 * Static helper that simply shows the given dialog.
	 */
	static void showDialog( Dialog dialog ) {
		dialog.show( );
	}

	final void showRatingDialog( ) {

		// The prompt only appears when a market intent can be built; otherwise nothing is shown.
		boolean canOpenPlayStore = marketLauncher.buildMarketIntent( this ) != null;

		if ( canOpenPlayStore ) {
			AlertDialog.Builder builder = new AlertDialog.Builder( this );

			// The dialog can't be cancelled: "yes" goes to RateConfirmListener and "later" to a
			// no-op listener.
			builder
					.setMessage(
							getResources( ).getText(
									R.string.rate_message ) )
					.setCancelable( false )
					.setPositiveButton(
							getResources( ).getText(
									R.string.dialog_yes ),
							( new RateConfirmListener( this ) ) )
					.setNegativeButton(
							getResources( ).getText(
									R.string.rate_later ),
							( new NoOpDialogListener( this ) ) )
					.setTitle(
							getResources( ).getText(
									R.string.rate_title ) )
					.setIcon( R.drawable.app_icon );
			AlertDialog alert = builder.create( );
			alert.show( );
		}
	}

	/**
	 * Shows a pending rating prompt only if the package supports app ranking, then reloads the
	 * game either way.
	 */
	static void startNextGame( GameActivity activity ) {
		if ( activity.ratingPromptPending
				&& activity.packageDefinition.supportsAppRanking( ) ) {
			activity.showRatingDialog( );
			activity.ratingPromptPending = false;
		}
		activity.refreshGameState( );
	}

	/**
	 * After reload the table view is pointed at the engine's current board view and model again.
	 */
	final void refreshGameState( ) {
		gameEngine.reload( );

		tableView.setBoardView( gameEngine.getBoardView( ) );
		tableView.setModel( gameEngine.getModel( ) );

		gameEngine.pause( );
		gameEngine.resume( );
	}

	/**
	 * Stored game seconds, with negatives treated as 0, plus whole seconds since the clock was
	 * last set; the clock then moves to now. Example: stored 120 and clock set 45.7 s ago gives
	 * 165, and the next call counts only from here.
	 */
	private int getGameSeconds( ) {
		int playTime = Math.max( progressStore.getTimePlayed( ), 0 );
		long previousTime = gameClock.toMillis( false );
		gameClock.setToNow( );
		long currentTime = gameClock.toMillis( false );
		return playTime + (int) ( ( currentTime - previousTime ) / 1000 );
	}

	private int getTotalSeconds( ) {
		int playTime = Math.max( progressStore.getTotalTimePlayed( ), 0 );
		long previousTime = totalClock.toMillis( false );
		totalClock.setToNow( );
		long currentTime = totalClock.toMillis( false );
		return playTime + (int) ( ( currentTime - previousTime ) / 1000 );
	}

	/**
	 * Clears the stored game time; openHighScores calls it once the score is handed off.
	 */
	final void resetElapsedTime( ) {
		progressStore.setTimePlayed( 0 );
	}

	/**
	 * Subclasses supply the game's rules, settings and layout here; onCreate and onStart read the
	 * layout, rules and settings from it.
	 */
	protected abstract GameComponents createGameEngineFactory( );

	/**
	 * Static entry point that saves progress only (progressOnly true).
	 */
	static void saveProgress( GameActivity activity ) {
		activity.saveGameState( true );
	}

	/**
	 * true saves the engine's progress bytes and false its full game bytes (onPause uses false).
	 * Every write sits between beginBatch and commitBatch; if the engine returns null, only the
	 * empty batch is committed.
	 */
	final void saveGameState( boolean progressOnly ) {
		byte[] tempDeck;
		progressStore.beginBatch( );

		if ( progressOnly ) {
			tempDeck = gameEngine.saveProgressBytes( );
		} else {
			tempDeck = gameEngine.saveGameBytes( );
		}

		if ( tempDeck != null ) {
			PayloadEncoder encoder = new PayloadEncoder( tempDeck );
			// Bytes are stored as a PayloadEncoder string, which onStart decodes back.
			progressStore.setDeck( encoder.toEncodedString( ) );
			progressStore.setTimePlayed( getGameSeconds( ) );

			int totalTimePlayed = getTotalSeconds( );
			int totalBilledTime = progressStore.getTotalBilledTimePlayed( );

			// A stored billed time of zero is replaced by the total for the comparison, which
			// makes the difference zero.
			if ( totalBilledTime == 0 ) {
				totalBilledTime = totalTimePlayed;
			}

			// Example: total 500 s and billed 300 s give a difference of 200; 200 > 60 adds 200 /
			// 60 = 3, storing 303. A difference of 60 or less stores nothing.
			int timeDifference = totalTimePlayed - totalBilledTime;

			if ( timeDifference > 60 ) {
				int minutesDifference = timeDifference / 60;
				totalBilledTime += minutesDifference;
				progressStore.setTotalBilledTimePlayed( totalBilledTime );
			}

			progressStore.setTotalTimePlayed( totalTimePlayed );
		}

		progressStore.commitBatch( );
	}

	@Override
	protected void onPause( ) {
		logger.info( "Pausing activity" );

		super.onPause( );

		// Save the current game.
		saveGameState( false );
		soundManager.release( );

		if ( adController != null ) {
			adController.pause( );
		}

		getSettings( ).unregisterListener( );
		facebookHelper.onPause( );
	}

	@Override
	protected void onResume( ) {
		logger.info( "Resuming activity" );

		super.onResume( );

		GameProgress progress = gameEngine.getProgress( );

		// The interstitial is only tried when ads exist and the engine shows some level progress.
		if ( interstitialAds != null && progress.getProgress( ) > 0 ) {
			interstitialAds.loadAndShow( this );
		}

		soundManager.loadSounds( );
		soundManager.setEnabled( getSettings( ).isGameSoundsEnabled( ) );

		if ( adController != null ) {
			// Once a valid game id is stored, the mediator is destroyed and both ad layouts and
			// the navigation layout are hidden; otherwise ads resume.
			if ( progressStore.isGameIdValid( ) ) {
				adController.destroy( );
				LinearLayout topAdLayout = (LinearLayout) findViewById( R.id.top_ad_layout );
				topAdLayout.setVisibility( View.GONE );
				LinearLayout bottomAdLayout = (LinearLayout) findViewById( R.id.bottom_ad_layout );
				bottomAdLayout.setVisibility( View.GONE );
				getMenuFragment( ).hideNavLayout( );
			} else {
				adController.resume( );
			}
		}

		getSettings( ).registerListener( settingsListener );
		// Button layout follows the mirror-controls setting on each resume.
		applyMenuState( getSettings( ).isMirrorControls( ) );

		getSettings( ).isAutoTurn( );
		gameEngine.onDestroy( );
		gameEngine.refresh( );

		facebookHelper.onResume( );
	}

	@Override
	protected void onRestoreInstanceState( Bundle savedInstanceState ) {
		logger.info( "Restoring previous instance state" );
		super.onRestoreInstanceState( savedInstanceState );

		// Resume any open dialog boxes.
		if ( savedInstanceState.getBoolean( "autocomplete_dlg" ) ) {
			dialogController.onAutoCompleteAvailable( );
		} else if ( savedInstanceState.getBoolean( "victory_dlg" ) ) {
			dialogController.showVictoryDialog( );
		} else if ( savedInstanceState.getBoolean( "levelup_dlg" ) ) {
			dialogController.onLevelUp( );
		}
	}

	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		logger.info( "Saving instance state" );
		outState.putBoolean( "autocomplete_dlg", autocompleteDialogShown );
		outState.putBoolean( "victory_dlg", victoryDialogShown );
		outState.putBoolean( "levelup_dlg", levelUpDialogShown );
		// Marker read in onCreate so that a recreated activity ignores the "new_game" extra.
		outState.putBoolean( "activity_restored", true );
		facebookHelper.onSaveInstanceState( outState );
		super.onSaveInstanceState( outState );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode,
			Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		facebookHelper.onActivityResult( requestCode, resultCode, data );
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {

		boolean handled = true;

		// Menu and back keys are always reported handled. Back with the menu visible pauses the
		// game, opens the main menu and finishes; back with the menu hidden shows it.
		if ( keyCode == KeyEvent.KEYCODE_MENU ) {
			dialogController.onMenuKey( );
		} else if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			if ( getMenuFragment( ).isMenuVisible( ) ) {
				progressStore.pauseGame( );
				MainMenuActivity.start( this );
				finish( );
			} else {
				getMenuFragment( ).showMenu( );
			}
		} else {
			handled = super.onKeyDown( keyCode, event );
		}

		return handled;
	}

	final void sendGameReport( ) {
		// Builds one statistics report from stored progress, engine score and level, device and
		// install details, then sends it.
		StatsReporter reporter = new StatsReporter( progressStore );
		reporter.setUserName( progressStore.getPlayerName( ) );

		TelephonyManager telephony = (TelephonyManager) getSystemService( Context.TELEPHONY_SERVICE );
		String countryCode = telephony.getNetworkCountryIso( );

		// An empty network country falls back to the locale's country, lower-cased.
		if ( countryCode.length( ) == 0 ) {
			countryCode = getResources( ).getConfiguration( ).locale.getCountry( )
					.toLowerCase( );
		}

		reporter.setCountry( countryCode );
		reporter.setTotalPoints( gameEngine.getProgress( ).getScore( ) );
		reporter.setFinalLevel( gameEngine.getProgress( ).getLevel( ) );
		reporter.setTotalGamesPlayed( progressStore.getGamesPlayed( ) );
		// These calls also move both clocks to now, like saveGameState.
		reporter.setTimePlayed( getGameSeconds( ) );
		reporter.setTotalTimePlayed( getTotalSeconds( ) );

		SharedPreferences referrals = getSharedPreferences( "referrals",
				Context.MODE_PRIVATE );
		// Missing referrer values are sent as empty strings.
		String referrer = referrals.getString( "referrer", "" );
		String referrerAll = referrals.getString( "referrer_all", "" );
		reporter.setReferrer( referrer );
		reporter.setReferrerAll( referrerAll );

		reporter.setAppName( packageDefinition.appFullName( ) );
		reporter.setMarketName( packageDefinition.marketName( ) );
		reporter.setFacebookId( progressStore.getFacebookId( ) );

		String textId = AccountHasher.getAccountHash( this );
		reporter.setUserId( textId );
		reporter.setAppId( packageDefinition.appCode( ) );

		DisplayMetrics metrics = new DisplayMetrics( );
		getWindowManager( ).getDefaultDisplay( ).getMetrics( metrics );
		reporter.setScreenSize( metrics.widthPixels, metrics.heightPixels,
				metrics.densityDpi );
		reporter.setAdFree( progressStore.isGameIdValid( ) );
		reporter.setExtraReshuffles( progressStore.getExtraReshuffles( ) );

		// Counts the sibling packages that are installed, giving 0 to 3.
		int gamesInstalled = 0;

		if ( isPackageInstalled( "com.britevo.solitairechampionhd.klondike" ) ) {
			gamesInstalled++;
		}

		if ( isPackageInstalled( "com.britevo.solitairechampionhd.freecell" ) ) {
			gamesInstalled++;
		}

		if ( isPackageInstalled( "com.britevo.solitairechampionhd.yukon" ) ) {
			gamesInstalled++;
		}

		reporter.setInstalledGames( gamesInstalled );
		reporter.setCallToAction( progressStore.getCallToActionVariant( ) );

		try {
			String myVersionName = getPackageManager( ).getPackageInfo(
					getPackageName( ), 0 ).versionName;
			reporter.setAppVersion( myVersionName );
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace( );
		}

		reporter.send( );
	}

	final void openHighScores( ) {
		// The high scores screen gets the final score; the stored game time is then cleared.
		GameProgress progress = gameEngine.getProgress( );
		HighScoresActivity.startWithScore( this, progress.getScore( ) );
		resetElapsedTime( );
	}

	static void showScoreDialog( GameActivity activity ) {
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
		// The shared buffer is emptied before each use, so no earlier message leaks in.
		activity.dialogMessage.setLength( 0 );
		int score = activity.gameEngine.getProgress( ).getScore( );
		activity.dialogMessage
				.append( activity.getResources( ).getString( R.string.final_score ) )
				.append( score ).append( "\n" );
		HighScoreTable highScores = activity.progressStore.getHighScores( );

		// The "new high score" line is added only for a positive score that is the best for the
		// stored user id.
		if ( score > 0
				&& highScores.isBestForId( activity.progressStore.getUserId( ), score ) ) {
			activity.dialogMessage.append( activity.getResources( ).getString(
					R.string.new_high_score ) );
		}

		activity.createGameEngineFactory( );
		builder.setMessage( activity.dialogMessage )
				.setCancelable( true )
				.setPositiveButton(
						activity.getResources( ).getString( R.string.dialog_ok ),
						new ScoreDialogOkListener( activity ) )
				.setTitle( activity.getResources( ).getString( R.string.game_over_title ) )
				.setIcon( R.drawable.app_icon ).create( ).show( );
	}

	/**
	 * Order matters: marking the game finished makes the next onStart skip the saved deck, then
	 * the report is sent before the in-progress mark is cleared and the screen closes.
	 */
	static void endGame( GameActivity activity ) {
		activity.progressStore.setGameFinished( true );
		activity.sendGameReport( );
		activity.progressStore.clearGameInProgress( );
		activity.achievementTracker.onStreakChanged( activity.progressStore.getWonGames( ) );
		activity.openHighScores( );
		activity.finish( );
	}

	static void confirmAbandonGame( GameActivity activity ) {
		// The view is paused first; with moves left the player must confirm, otherwise the game is
		// abandoned at once.
		activity.gameEngine.pauseView( );

		if ( activity.gameEngine.hasMovesLeft( ) ) {
			AlertDialog.Builder builder = new AlertDialog.Builder( activity );
			builder.setMessage(
					activity.getResources( ).getString( R.string.abandon_game_message ) )
					.setCancelable( false )
					.setPositiveButton(
							activity.getResources( ).getString( R.string.dialog_yes ),
							new DialogQuitListener( activity ) )
					.setNegativeButton(
							activity.getResources( ).getString( R.string.dialog_no ),
							new NoOpDialogListener( activity ) )
					.setTitle( activity.getResources( ).getString( R.string.abandon_game_title ) )
					.setIcon( R.drawable.app_icon );
			builder.create( ).show( );
		} else {
			activity.abandonGame( );
		}
	}

	/**
	 * A non-cancellable yes/no dialog; "yes" goes to DialogConfirmListener.
	 */
	static void showConfirmDialog( GameActivity activity ) {
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
		builder.setMessage(
				activity.getResources( ).getString( R.string.confirm_message ) )
				.setCancelable( false )
				.setPositiveButton(
						activity.getResources( ).getString( R.string.dialog_yes ),
						new DialogConfirmListener( activity ) )
				.setNegativeButton(
						activity.getResources( ).getString( R.string.dialog_no ),
						new NoOpDialogListener( activity ) )
				.setTitle( activity.getResources( ).getString( R.string.confirm_title ) )
				.setIcon( R.drawable.app_icon );
		builder.create( ).show( );
	}

	final void updateScoreBoard( ) {
		GameProgress progress = gameEngine.getProgress( );

		// Update score, and experience level.
		TextView scoreText = (TextView) findViewById( R.id.score_text );
		// score_format receives score, level, progress and progress target in that order; the bar
		// below uses the target as its maximum.
		scoreText.setText( String.format(
				getResources( ).getString(
						R.string.score_format ),
				progress.getScore( ),
				progress.getLevel( ),
				progress.getProgress( ),
				progress.getProgressTarget( ) ) );
		TextView titleText = (TextView) findViewById( R.id.title_text );
		titleText.setText( " : " + progress.getTitle( ) );
		ProgressBar levelBar = (ProgressBar) findViewById( R.id.level_progress );
		levelBar.setMax( progress.getProgressTarget( ) );
		levelBar.setProgress( progress.getProgress( ) );
	}

	static void countCompletedGame( GameActivity activity ) {
		// Example: 11 won games become 12, and 12 % 6 == 0 sets the rating prompt if the app is
		// unrated. Won hands also go up by one, until onStart resets them after a finished game.
		int completed = activity.progressStore.getWonGames( ) + 1;
		activity.progressStore.setWonGames( completed );
		activity.achievementTracker.onGameOver( completed,
				activity.gameEngine.getProgress( ).getScore( ) );
		int finished = activity.progressStore.getWonHands( );
		activity.progressStore.setWonHands( finished + 1 );

		// Ask for a rating every sixth completed game.
		if ( !activity.progressStore.isRated( ) && completed % 6 == 0 ) {
			activity.ratingPromptPending = true;
		}
	}

	final void startNewGame( ) {
		startNextGame( this );
	}

	/**
	 * Game over and closing the game both lead to the same score dialog.
	 */
	final void showGameOver( ) {
		showScoreDialog( this );
	}

	final void handleGameWon( ) {
		countCompletedGame( this );
	}

	final void closeGame( ) {
		showScoreDialog( this );
	}

	final MenuFragment getMenuFragment( ) {
		// The fragment is looked up by id on each call rather than cached.
		return ( MenuFragment ) getSupportFragmentManager( ).findFragmentById(
				R.id.menu_fragment );
	}

	static void showMenu( GameActivity activity ) {
		activity.getMenuFragment( ).showMenu( );
	}

	static void hideMenu( GameActivity activity ) {
		activity.getMenuFragment( ).hideMenu( );
	}

	@Override
	public final void selectUndo( ) {

		// Using undo breaks the no-undo streak before the move is undone; hint does the same for
		// its own streak.
		achievementTracker.resetWonGamesWithoutUndo( );
		gameEngine.undo( );
	}

	@Override
	public final void selectHint( ) {

		achievementTracker.resetWonGamesWithoutHint( );
		gameEngine.showHint( );
	}

	@Override
	public final void selectNewGame( ) {
		dialogController.onNewGameRequested( );
	}

	@Override
	public final void selectSettings( ) {

		SettingsActivity.launch( this );
	}

	@Override
	public void update( Observable game, Object data ) {

		// Only the current engine is handled; the work runs in GameRunnable on mainHandler, which
		// was made on the thread running onCreate.
		if ( game == gameEngine ) {
			mainHandler.post( new GameRunnable( this ) );
		}
	}

	private boolean isPackageInstalled( String packagename ) {
		boolean result = false;

		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which gives false.
			getPackageManager( ).getPackageInfo( packagename, 0 );
			result = true;
		} catch ( PackageManager.NameNotFoundException e ) {
			result = false;
		}

		return result;
	}

	final void abandonGame( ) {
		// Abandoning breaks the no-reshuffle streak, then the engine ends the game.
		achievementTracker.resetWonGamesWithoutReshuffle( );
		gameEngine.finishGame( );
	}
}
