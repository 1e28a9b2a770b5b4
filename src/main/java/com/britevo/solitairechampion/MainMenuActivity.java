/*
 * Runs the main menu. It wires the buttons, resumes a game that was in progress, and once pulls
 * high scores, user id and name from a related app's export activity into GameData. The import is
 * a request/result pair: onStart launches the export intent with request code 7757, and
 * onActivityResult stores the returned extras and marks the import done. A Google+ client connects
 * in onStart and disconnects in onStop. startGame shows a progress dialog that onPause dismisses
 * once the game screen covers the menu.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.britevo.logging.Logger;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;

import java.util.Locale;

public class MainMenuActivity extends CrimsonActivity {

	private static boolean started = false;
	private ProgressDialog progressDialog;
	private PlusClient plusClient;
	private PlusOneButton plusOneButton;
	
	private Logger logger = Logger.forClass(getClass());
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		started = true;
		
		setContentView(R.layout.main_menu);
		
		// clearScopes builds the client with no scopes. It is connected in onStart and
		// disconnected in onStop.
		plusClient = new PlusClient.Builder(getApplicationContext(), 
				new GoogleConnectionCallbacks(this), 
				new GoogleConnectionFailedListener(this))
			.clearScopes()
			.build();
		
		ImageButton deepLinkButton = (ImageButton)findViewById(R.id.deep_link_button);
		deepLinkButton.setOnClickListener(new DeepLinkClickListener(this));
		deepLinkButton.setOnLongClickListener(new DeepLinkLongClickListener(this));
		
		ImageButton highScoresButton = (ImageButton)findViewById(R.id.high_scores_button);
		highScoresButton.setOnClickListener(new OpenHighScoresListener(this));
		
		ImageButton settingsButton = (ImageButton)findViewById(R.id.settings_button);
		settingsButton.setOnClickListener(new OpenSettingsListener(this));
	
		ImageButton promoButton = (ImageButton)findViewById(R.id.promo_button);
		promoButton.setOnClickListener(new ExtraButtonClickListener(this));
		
		ImageButton achievementsButton = (ImageButton)findViewById(R.id.achievements_button);
		// Without a games API client, the achievements button is removed rather than left inert.
		if (getApiClient() != null) {
			achievementsButton.setOnClickListener(new AchievementsClickListener(this));
		} else {
			achievementsButton.setVisibility(View.GONE);
		}
		
		plusOneButton = (PlusOneButton)findViewById(R.id.plus_one_button);
	}
	
	static void openGamesList(MainMenuActivity activity) {
		activity.startActivity(new Intent(activity, GamesListActivity.class));
	}
	
	static void startGame(MainMenuActivity activity) {
		Intent intent = activity.createStartIntent();
		// self_initiated tells the game screen it was opened from this menu.
		intent.putExtra("self_initiated", true);
		activity.showProgressDialog();
		activity.startActivity(intent);
	}
	
	static void showPromptDialog(MainMenuActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getResources().getText(R.string.prompt_message))
			.setCancelable(false)
			.setPositiveButton(activity.getResources().getText(R.string.prompt_yes), new SignInDialogListener(activity))
			.setNegativeButton(activity.getResources().getText(R.string.prompt_no), new SignInRetryDialogListener(activity))
			.setIcon(R.drawable.icon);
		builder.create().show();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		GameData gameData = new GameData(getApplicationContext());
		
		// Runs on every start until the import is marked done, so a missing export activity means
		// it is tried again next time.
		if (!gameData.isHighScoresImported()) {
			logger.debug("Importing high scores ...");
			try {
				String packageName = getPackageName();
				
				// Three known package names are mapped to the package whose export activity is
				// asked for; any other name is used unchanged.
				if (packageName.equals("com.britevo.solitairechampionhd.klondike"))
					packageName = "com.britevo.solitairechampion";
				else if (packageName.equals("com.britevo.solitairechampionhd.freecell"))
					packageName = "com.britevo.solitairechampion.freecell";
				else if (packageName.equals("com.britevo.solitairechampionhd.yukon"))
					packageName = "com.britevo.solitairechampion.yukon";
				
				String action = packageName + ".HIGH_SCORES_EXPORT";
				Intent i = new Intent(action);
				logger.debug("Import intent: " + action);
				// 7757 is the request code that onActivityResult matches to recognise the export's
				// answer.
				startActivityForResult(i, 7757);
				logger.debug("Import activity returned");
			} catch (ActivityNotFoundException ex) {
				logger.warn("Import activity not found");
			}
		}
		
		// A game that is in progress and not paused is reopened straight away, skipping the menu.
		if (gameData.isGameInProgress() && !gameData.isGamePaused()) {
			Intent intent = createStartIntent();
			intent.putExtra("self_initiated", true);
			showProgressDialog();
			startActivity(intent);
		}
		
		plusClient.connect();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		plusClient.disconnect();
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		
		logger.debug("Activity result received");
		
		if (request == 7757 && response == RESULT_OK) {
		
			logger.debug("High scores data received");
			
			final String USER_ID_KEY = "USER_ID";
			final String USER_NAME_KEY = "USER_NAME";
			final String HIGH_SCORES_KEY = "HIGH_SCORES";
			
			String crimsonId, playerName, highScores;
			
			crimsonId = data.getStringExtra(USER_ID_KEY);
			playerName = data.getStringExtra(USER_NAME_KEY);
			highScores = data.getStringExtra(HIGH_SCORES_KEY);
			
			logger.debug("High scores user name: " + (playerName != null ? playerName : "null"));
			logger.debug("High scores user id: " + (crimsonId != null ? crimsonId : "null"));
			
			// Imported data is stored only when a user id came back; the name and scores are each
			// optional.
			if (crimsonId != null) {
				GameData gameData = new GameData(MainMenuActivity.this);
				gameData.setUserId(crimsonId);
				if (playerName != null)
					gameData.setPlayerName(playerName);
				if (highScores != null)
					gameData.setHighScores(highScores);
				gameData.markHighScoresImported();
			}
		}
		
		// The export is asked for once: a cancelled or empty answer is not asked for again.
		if (request == 7757)
			new GameData(MainMenuActivity.this).markHighScoresImported();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	/**
	 * Indeterminate dialog shown while the game activity starts; onPause dismisses it.
	 */
	final void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, "Starting", "Please wait...", true);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String packageName = AppConfig.getInstance(this).packageName();
		String deepLinkUrl = "https://play.google.com/store/apps/details?id=" + packageName;
		
		// The +1 button points at the store page built from the configured package name, using
		// request code 0.
		if (plusOneButton != null)
			plusOneButton.initialize(deepLinkUrl, 0);
	}

	/**
	 * start and resumeGameScreen both go through startGame, so both launch the game with
	 * self_initiated and a progress dialog.
	 */
	final void start() {
		startGame(this);
	}

	final void resumeGameScreen() {
		startGame(this);
	}

	final void beginSignIn() {
		beginUserInitiatedSignIn();
	}

	public static void start(Activity parentActivity) {
		Intent intent = new Intent(parentActivity, MainMenuActivity.class);
		parentActivity.startActivity(intent);
	}
	
	@Override
	public final void onSignInStateChanged() {
		// An achievements request made before sign-in finished opens the achievements screen once
		// sign-in completes, then clears the flag.
		if (achievementPending) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), achievementsRequestCode);
			achievementPending = false;
		}
	}
	
	final Intent createStartIntent() {
		// The action is the template with the upper-cased game name filled in, e.g. a name of
		// "Yukon" gives START_YUKON, and START_YUKON_PRO for the full version.
		String startIntentTemplate = "com.britevo.solitairechampionhd.START_%s";
		String startIntentUpper = getResources().getString(R.string.game_name).toUpperCase(Locale.ENGLISH);
		String startAction = String.format(startIntentTemplate, startIntentUpper);
		
		if (AppConfig.getInstance(getApplicationContext()).fullVersion())
			startAction += "_PRO";

		return new Intent(startAction);
	}
	
	final int signInRequestCode = 5000;
	final int achievementsRequestCode = 5001;
	protected boolean achievementPending = false;
}
