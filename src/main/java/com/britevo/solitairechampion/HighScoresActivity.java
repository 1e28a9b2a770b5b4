/*
 * Shows the high-score screen after a game or from the menu, and offers a name dialog when the
 * passed score qualifies for the local table. onCreate loads the stored table from GameData, seeds
 * it if empty, and builds one adapter per pager page: local, Facebook, daily, weekly and monthly.
 * populatePage attaches those adapters as pages are built. submitScore writes the entered name and
 * the new table back to GameData. The scoreSubmitted and anyScoreAdded flags survive recreation
 * through the instance-state bundle, so the dialog and the games-played increment are not repeated
 * after a rotation.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.britevo.solitairechampion.ads.InterstitialManager;
import com.britevo.solitairechampion.gameengine.HighScoreTable;
import com.britevo.solitairechampion.gameengine.ScoreBoard;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class HighScoresActivity extends FragmentActivity {

	GameData prefs;
	
	HighScoreTable scoreTable;
	
	Handler handler = new Handler();
	
	SimpleAdapter globalScoresAdapter, selfScoresAdapter;
	SimpleAdapter dailyScoresAdapter, weeklyScoresAdapter, monthlyScoresAdapter;
	
	ScoreBoard dailyScores, weeklyScores, monthlyScores;
	
	ViewPager viewPager;
	ScoresPagerAdapter pagerAdapter;
	
	View dialogView;
    String playerName;
    String countryCode;
    
    Context context;
    
    /**
     * True when the screen was opened with self_initiated, so Back does not launch a fresh main
     * menu.
     */
    private boolean selfInitiated;
    
    private final String scoreSubmittedKey = "score_submitted";
    private final String anyScoreAddedKey = "any_score_added";
    
    /**
     * Set once the dialog's score has been stored; while true, onCreate skips the dialog for the
     * same score.
     */
    boolean scoreSubmitted = false;
    /**
     * True once a positive score reached this screen; Back uses it to decide whether to show an
     * interstitial.
     */
    private boolean anyScoreAdded = false;
    int score;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	
    	CrimsonActivity.startBugsenseSession(this);
    	
    	// sessionCallback is a field initializer, so it already exists here even though it is
    	// declared at the end of the class.
    	this.uiHelper = new UiLifecycleHelper(this, sessionCallback);
    	uiHelper.onCreate(savedInstanceState);
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.high_scores);

        Context applicationContext = getApplicationContext();
        
        prefs = new GameData(applicationContext);
        
        // Restored here as well as in onRestoreInstanceState, because the score logic below runs
        // in onCreate, before that callback.
        if (savedInstanceState != null) {
			scoreSubmitted = savedInstanceState.getBoolean(scoreSubmittedKey);
			anyScoreAdded = savedInstanceState.getBoolean(anyScoreAddedKey);
		}
        
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = telephonyManager.getNetworkCountryIso();
        
        // An empty network country falls back to the locale's country in lower case, e.g. en_GB
        // gives "gb", matching the two-letter codes in the table.
        if (countryCode.length() == 0)
        	countryCode = getResources().getConfiguration().locale.getCountry().toLowerCase();
        
        setTitle("High Scores - " +  AppConfig.getInstance(this).appName());
        
        context = this;

        selfInitiated = getIntent().getBooleanExtra("self_initiated", false);
        
        adHelper = new InterstitialManager(this);
		adHelper.loadAd(this);
		
        dailyScores = new ScoreBoard();
        weeklyScores = new ScoreBoard();
        monthlyScores = new ScoreBoard();
        
        scoreTable = prefs.getHighScores();
        
        // This must run after the table is loaded and countryCode is known, because entries with
        // no country may receive the player's own code.
        fixCountryCodes();
        
        playerName = prefs.getPlayerName();
        
        // A fresh install starts with ten placeholder entries that have blank ids, so the local
        // page is never empty.
        if (scoreTable.isEmpty()) {
	        scoreTable.addScore("", "Masta Canasta", "us", 2476);
	        scoreTable.addScore("", "Maximus Decimus", "gb", 2069);
	        scoreTable.addScore("", "Dr. Strangelove", "ca", 1675);
	        scoreTable.addScore("", "Joker", "pg", 1255);
	        scoreTable.addScore("", "Boogey Man", "tt", 1055);
	        scoreTable.addScore("", "Robin", "ie", 852);
	        scoreTable.addScore("", "Vanessa", "kr", 792);
	        scoreTable.addScore("", "Robin Green", "no", 650);
	        scoreTable.addScore("", "Jack", "us", 582);
	        scoreTable.addScore("", "Jill", "us", 423);
        }

        
        Bundle extras = getIntent().getExtras();
        
        if (extras != null) {
	        score = extras.getInt("score");
	        
	        // A score of 0 or a missing extra is ignored; after a rotation, an already stored
	        // score is not offered again.
	        if (score > 0 && !scoreSubmitted) {    
	        	anyScoreAdded = true;
	        	
	        	if (scoreTable.qualifies(score)) {

		        	String dialogTitle = getResources().getString(R.string.new_high_score);
		        	
		        	// The dialog title changes to the top-score text when the score would head the
		        	// table.
		        	if (scoreTable.isHighestScore(score))
		        		dialogTitle = getResources().getString(R.string.top_score);
		            
		        	dialogView = getLayoutInflater().inflate(R.layout.score_dialog, null);
		        	
		        	TextView message = (TextView)dialogView.findViewById(R.id.score_message);
		        	String messageText = getResources().getString(R.string.score_message);
		        	
		        	message.setText(String.format(messageText, score));

		        	
		        	EditText playerNameTextField = (EditText)dialogView.findViewById(R.id.player_name);
		        	playerNameTextField.setText(playerName);
		        	// Pre-fills the last used name, selected so that typing replaces it.
		        	playerNameTextField.selectAll();
		        		        	
		            AlertDialog.Builder scoreDialog = 
		        		new AlertDialog.Builder(this)
		            	.setTitle(dialogTitle)
		            	.setView(dialogView)
		            	.setPositiveButton(getResources().getString(R.string.submit), new DialogSubmitScoreClickListener(this))
		            	.setNegativeButton(getResources().getString(R.string.cancel), new DialogCancelClickListener(this))
		            	.setIcon(R.drawable.icon);
		            
		            scoreDialog.create().show();
	            }
	        	
	    		int played = prefs.getGamesPlayed();
	    		// Counted only on a fresh launch; a recreated activity has saved state and would
	    		// otherwise count the same game twice.
	    		if (savedInstanceState == null) prefs.setGamesPlayed(played + 1);
	        }
        }

        // Map keys are bound to view ids by position: "rank" fills R.id.rank, "fb_id" fills
        // profilePicture, and so on.
        String from[] = new String[] {"rank", "fb_id", "country", "country_desc", "name", "score"};
        int to[] = new int[] {R.id.rank, R.id.profilePicture, R.id.countryFlag, R.id.countryDescription, R.id.name, R.id.score};
        
        globalScoresAdapter = new CountryScoreAdapter(this, scoreTable.getEntries(), R.layout.score_row, from, to);
        
        String playerFrom[] = new String[] {"rank", "name", "score"};
        int playerTo[] = new int[] {R.id.rank, R.id.name, R.id.score};
        
        ArrayList<TreeMap<String, String>> scores = new ArrayList<TreeMap<String, String>>();
        // A single label row; FacebookScoreAdapter receives the current score and the player's
        // best local score separately.
        TreeMap<String, String> playerScore = new TreeMap<String, String>();
        
        playerScore.put("rank", "");
        playerScore.put("name", context.getString(R.string.player_score_label));
        playerScore.put("score", "");
    
        scores.add(playerScore);
        
        selfScoresAdapter = new FacebookScoreAdapter(this, scores, R.layout.player_score_row, playerFrom, playerTo, score, scoreTable.getBestScore(playerName));

        ArrayList<HashMap<String, String>> emptyItem = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> scoreItem = new HashMap<String, String>();
        
        scoreItem.put("name", "Updating ...");
        emptyItem.add(scoreItem);
        
        // The daily, weekly and monthly pages share this one-row "Updating ..." adapter until
        // other adapters are assigned to those fields.
        SimpleAdapter spinningAdapter = new SimpleAdapter(this, emptyItem, R.layout.score_row, from, to);
               
        this.dailyScoresAdapter = spinningAdapter;
        this.weeklyScoresAdapter = spinningAdapter;
        this.monthlyScoresAdapter = spinningAdapter;
     
        new HighScoresLoadTask(this).execute("");
        
        pagerAdapter = new ScoresPagerAdapter(this);
        
        viewPager = (ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // Page 1 is the Facebook page in populatePage, so the screen opens there rather than on
        // the local table.
        viewPager.setCurrentItem(1);
        
        TitlePageIndicator indicator = (TitlePageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        
        adPrefetcher = new ActivityTracker(this);
    }
    
    static void markScoreSubmitted(HighScoresActivity activity) {
    	activity.scoreSubmitted = true;
    }
    
    /**
     * Setting the adapter again makes the ViewPager rebuild its pages. setAdapter returns to the
     * first page, so page 1 is selected again.
     */
    static void refreshPager(HighScoresActivity activity) {
    	activity.viewPager.setAdapter(activity.pagerAdapter);
    	activity.viewPager.setCurrentItem(1);
    	activity.pagerAdapter.notifyDataSetChanged();
    }
    
    /**
     * True only when an active session exists and is opened.
     */
    static boolean isFacebookLoggedIn() {
    	
    	Session session = Session.getActiveSession();
    	
    	return session != null && session.isOpened();
    }
    
    static void requestPagerLayout(HighScoresActivity activity) {
    	activity.viewPager.requestLayout();
    }
    
    static void markFriendsLoaded(HighScoresActivity activity) {
    	activity.friendsLoaded = true;
    }
    
    // Attaches the adapter for the given pager page; the Facebook page also starts loading friends' scores once
    static void populatePage(HighScoresActivity activity, View page, int position) {
    	ListView listView = (ListView) page.findViewById(R.id.scores_list);
    	
    	switch (position) {
    	case 0:
    		listView.setAdapter(activity.globalScoresAdapter);
    		break;
    	case 1:
    		// Without an open Facebook session, page 1 keeps a list with no adapter.
    		if (isFacebookLoggedIn()) {
    			listView.setAdapter(activity.selfScoresAdapter);
    			
    			if (!activity.friendsLoaded) {
    				ScoreStorage friendsLoader = new ScoreStorage();
    				ScoresLoadedCallback loadedListener = new ScoresLoadedCallback(activity);
    				
    				Bundle params = new Bundle();
    				// The FQL query selects each friend's uid, name, square picture and whether
    				// they use the app.
    				params.putString("q",
    						"select uid, name, pic_square, is_app_user from user where uid in (select uid2 from friend where uid1 = me())");
    				
    				Session session = Session.getActiveSession();
    				Context appContext = activity.getApplicationContext();
    				String appCode = AppConfig.getInstance(activity.getApplicationContext()).appCode();
    				
    				// The "me" request and the friends query go out in one batch and share
    				// friendsLoader; ScoresLoadedCallback is handed to the friends callback.
    				Request.executeBatchAsync(
    						Request.newMeRequest(session, new FacebookUserCallback(friendsLoader, session, appContext)),
    						new Request(session, "/fql", params, HttpMethod.GET,
    								new FacebookFriendsCallback(friendsLoader, appContext, loadedListener, appCode)));
    				// Set as soon as the batch is queued, not when it finishes, so a page rebuilt
    				// while the request is in flight does not send it again.
    				markFriendsLoaded(activity);
    			}
    		}
    		break;
    	case 2:
    		listView.setAdapter(activity.dailyScoresAdapter);
    		break;
    	case 3:
    		listView.setAdapter(activity.weeklyScoresAdapter);
    		break;
    	case 4:
    		listView.setAdapter(activity.monthlyScoresAdapter);
    		break;
    	default:
    		break;
    	}
    }
    
    @Override
    protected void onPause() {
		super.onPause();
		uiHelper.onPause();
	}
	
    @Override
    protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}
    
    @Override
    public void onStart() {
    	super.onStart();
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    }
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Mirrors the restore in onCreate; both read the keys written in onSaveInstanceState.
        anyScoreAdded = savedInstanceState.getBoolean(anyScoreAddedKey);
        scoreSubmitted = savedInstanceState.getBoolean(scoreSubmittedKey);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flags are written before super so that they sit in the same bundle the framework
        // stores.
        outState.putBoolean(scoreSubmittedKey, scoreSubmitted);
        outState.putBoolean(anyScoreAddedKey, anyScoreAdded);
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }
    
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
		// Handles only the first Back event, not auto-repeats. The event still goes on to super
		// afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			GameData gameData = new GameData(getApplicationContext());
			
			// After a game whose id GameData does not consider valid, free versions prefetch an ad
			// and show the interstitial only if it has already loaded; the screen closes either
			// way.
			if (anyScoreAdded && !gameData.isGameIdValid()) {
				if (!AppConfig.getInstance(getApplicationContext()).fullVersion()) { 
					adPrefetcher.prefetchAd();	
					
					if (adHelper.isAdReady())
						adHelper.showAd();
				}
				
				finish();
				
			} else {
			
				// When the screen was reached from a finished game rather than from the menu, a
				// new main menu is started before finishing.
				if (!selfInitiated)
					MainMenuActivity.start(this);
				
				finish();
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
    
    // Stores the name entered in the score dialog together with the new score
    static void submitScore(HighScoresActivity activity) {
    	// The name is read from the dialog view inflated in onCreate, so this is only usable while
    	// that dialog exists.
    	activity.playerName = ((EditText) activity.dialogView.findViewById(R.id.player_name)).getText().toString();
    	activity.prefs.setPlayerName(activity.playerName);
    	// The entry is keyed by the stored user id and tagged with the country found in onCreate.
    	activity.scoreTable.addScore(activity.prefs.getUserId(), activity.playerName, activity.countryCode, activity.score);
    	activity.globalScoresAdapter.notifyDataSetChanged();
    	// The serialized table and the player name are saved together between beginBatch and
    	// commitBatch.
    	activity.prefs.beginBatch();
    	activity.prefs.setHighScores(activity.scoreTable.serialize());
    	activity.prefs.setHighScoresPlayer(activity.playerName);
    	activity.prefs.commitBatch();
    }
    
    // Empties the stored high-score table
    final void resetScores() {
    	// Only the stored string is cleared; scoreTable in memory keeps its entries until the
    	// activity is recreated.
    	prefs.setHighScores("");
    }
    
    // Reads the stored table again, as the screen does when it opens
    final void reloadScores() {
    	// recreate passes saved state back into onCreate, so scoreSubmitted persists and the
    	// games-played count is not raised again.
    	recreate();
    }
    
    /**
     * Fills in a missing country on entries loaded without one. Placeholder names get their fixed
     * seed codes, the player's own entries (matched by user id) get countryCode, and any other
     * entry stays null.
     */
    private void fixCountryCodes() {
    	
    	for (int n = 0; n < scoreTable.size(); n ++) {
    		
    		String name = scoreTable.getName(n);
    		
    		if (scoreTable.getCountry(n) == null) {
		    	
		    	if (name.equals("Masta Canasta")) {
		    		scoreTable.setCountry(n, "us");
		    		continue;
		    	}
		    	
		    	if (name.equals("Maximus Decimus")) {
		    		scoreTable.setCountry(n, "gb");
		    		continue;
		    	}
		    	
		    	if (name.equals("Dr. Strangelove")) {
		    		scoreTable.setCountry(n, "ca");
		    		continue;
		    	}
		    	
		    	if (name.equals("Joker")) {
		    		scoreTable.setCountry(n, "pg");
		    		continue;
		    	}
 	
		    	if (name.equals("Boogey Man")) {
		    		scoreTable.setCountry(n, "tt");
		    		continue;
		    	}
		    	
		    	if (name.equals("Robin")) {
		    		scoreTable.setCountry(n, "ie");
		    		continue;
		    	}
		    	
		    	if (name.equals("Vanessa")) {
		    		scoreTable.setCountry(n, "kr");
		    		continue;
		    	}
		    	if (name.equals("Robin Green")) {
		    		scoreTable.setCountry(n, "no");
		    		continue;
		    	}
		    	
		    	if (name.equals("Jack")) {
		    		scoreTable.setCountry(n, "us");
		    		continue;
		    	}
		    	if (name.equals("Jill")) {
		    		scoreTable.setCountry(n, "us");
		    		continue;
		    	}
		    	if (scoreTable.getId(n).equals(prefs.getUserId())) {
		    		scoreTable.setCountry(n, countryCode);
		    		continue;
		    	}
    		}	
    	}
    }
    
    /**
     * Launched for a result with request code 0; the score extra drives the dialog logic in
     * onCreate.
     */
    public static void startWithScore(Activity context, int score) {
    	Intent intent = new Intent(context, HighScoresActivity.class);
    	intent.putExtra("score", score);
    	context.startActivityForResult(intent, 0);
    }
    
    /**
     * The self_initiated flag makes Back simply finish instead of opening another main menu.
     */
    public static void startSelfInitiated(Activity context) {
    	Intent intent = new Intent(context, HighScoresActivity.class);
    	intent.putExtra("self_initiated", true);
    	context.startActivity(intent);
    }
    
    final private String className = HighScoresActivity.class.getName();

    private Session.StatusCallback sessionCallback = new HighScoreSessionCallback(this);
    
    
	private InterstitialManager adHelper;
	private ActivityTracker adPrefetcher;
	private UiLifecycleHelper uiHelper;
		
	/**
	 * Guards populatePage so that friends' scores are requested at most once per activity
	 * instance.
	 */
	boolean friendsLoaded = false;
}
