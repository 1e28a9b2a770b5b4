/*
 * Shows the four solitaire variants in two lists: the variant whose id appears in this app's code
 * goes in one list and the others in the "available" list. Each item's status line and icon depend
 * on that match, on the full version or an installed package, and on the stored best score.
 * startGame launches a variant through an implicit intent whose "new_game" and "user" extras
 * GameActivity.onCreate reads, and it falls back to the variant's market page when no activity
 * answers.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;

import com.britevo.solitairechampion.gameengine.HighScoreTable;
import com.britevo.solitairechampion.gameengine.PackageDefinition;

import java.util.ArrayList;
import java.util.Locale;

public class GamesListActivity extends Activity {

	PackageDefinition packageDefinition;
	/**
	 * availableGames holds the variants that don't match this app's code; installedGames holds
	 * only the one or more that do.
	 */
	ArrayList<GameListItem> availableGames = new ArrayList<GameListItem>( );
	ArrayList<GameListItem> installedGames = new ArrayList<GameListItem>( );
	ProgressDialog loadingDialog;

	@Override
	public void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );
		setContentView( R.layout.games_list );
		packageDefinition = AppConfig.getInstance( getApplicationContext( ) );
		addGameItem( "klondike", R.string.klondike_title,
				R.string.klondike_description,
				"com.britevo.solitairechampionhd.klondike" );
		addGameItem( "yukon", R.string.yukon_title,
				R.string.yukon_description,
				"com.britevo.solitairechampionhd.yukon" );
		addGameItem( "freecell", R.string.freecell_title,
				R.string.freecell_description,
				"com.britevo.solitairechampionhd.freecell" );
		addGameItem( "spiderette",
				R.string.spiderette_title,
				R.string.spiderette_description,
				"com.britevo.solitairechampionhd.spiderette" );

		ListView availableList = (ListView) findViewById( R.id.available_games_list );
		GameListAdapter adapter = new GameListAdapter( this, availableGames );
		availableList.setAdapter( adapter );
		availableList.setOnItemClickListener( new AvailableItemClickListener(
				this ) );

		ListView installedList = (ListView) findViewById( R.id.installed_games_list );

		// The second list only gets an adapter and click listener when some id matched the app
		// code.
		if ( installedGames.size( ) > 0 ) {
			adapter = new GameListAdapter( this, installedGames );
			installedList.setAdapter( adapter );
			installedList.setOnItemClickListener( new InstalledItemClickListener(
					this ) );
		}
	}

	private boolean isPackageInstalled( String packagename ) {
		boolean result = false;
		try {
			getPackageManager( ).getPackageInfo( packagename, 0 );
			result = true;
		} catch ( PackageManager.NameNotFoundException e ) {
			result = false;
		}

		return result;
	}

	private void addGameItem( String appId, int resId, int descId,
			String packageName ) {

		// Substring test: an app code containing "yukon" matches the yukon item.
		boolean matched = packageDefinition.appCode( ).contains( appId );
		GameData dao;
		int highScoreValue;
		String description;
		int icon;

		// The full version counts every variant as installed without checking packages.
		boolean installed = packageDefinition.fullVersion( )
				|| isPackageInstalled( packageName );

		dao = new GameData( this );
		HighScoreTable model = dao.getHighScores( );
		// The best score comes from this app's own data for the stored player name, so it is only
		// used for the matched item.
		highScoreValue = model.getBestScore( dao.getPlayerName( ) );

		// The status line takes the first that applies: best score (matched and above 0),
		// installed, not installed.
		if ( matched && highScoreValue > 0 ) {
			description = String.format(
					getResources( ).getString(
							R.string.best_score_format ), highScoreValue );
		} else if ( installed ) {
			description = getResources( ).getString(
					R.string.game_installed );
		} else {
			description = getResources( ).getString(
					R.string.game_not_installed );
		}

		icon = R.drawable.icon_installed;

		// Icon choice: the app icon when matched, the installed icon when installed, otherwise the
		// not-installed icon.
		if ( matched ) {
			icon = R.drawable.app_icon;
		} else if ( !installed ) {
			icon = R.drawable.icon_not_installed;
		}

		GameListItem item = new GameListItem( appId,
				getResources( ).getString( resId ), getResources( ).getString(
						descId ), description, icon );

		if ( matched ) {
			installedGames.add( item );
		} else {
			availableGames.add( item );
		}
	}

	@Override
	public void onStart( ) {

		super.onStart( );
	}

	static void startGame( GamesListActivity activity, String gameId ) {
		// Example: "yukon" gives ".START_YUKON", or ".START_YUKON_PRO" in the full version,
		// appended to the package prefix to form the intent action.
		String action = ".START_" + gameId.toUpperCase( Locale.ENGLISH );

		if ( activity.packageDefinition.fullVersion( ) ) {
			action = action + "_PRO";
		}

		String packageSuffix = "." + gameId;

		try {
			activity.loadingDialog = ProgressDialog.show( activity, "Starting",
					"Please wait...", true );
			Intent intent = new Intent( "com.britevo.solitairechampionhd" + action );
			// "new_game" makes GameActivity start fresh, and "user" is added when a valid game id
			// is stored.
			intent.putExtra( "new_game", true );

			if ( new GameData( activity ).isGameIdValid( ) ) {
				intent.putExtra( "user", true );
			}

			activity.startActivity( intent );
			activity.loadingDialog.dismiss( );
			activity.finish( );
		} catch ( ActivityNotFoundException e ) {
			// The game is not installed, so open its market page instead.
			activity.loadingDialog.cancel( );
			// The loading dialog is cancelled and the market page for this variant's package opens
			// with a fixed referrer suffix.
			MarketLauncher launcher = new MarketLauncher( );
			launcher.setPackageOverride( "com.britevo.solitairechampionhd" + packageSuffix );
			launcher.setUrlSuffix( "&referrer=utm_source%3Dself_game_button%26utm_medium%3Dself_game_button%26utm_campaign%3Dself_game_button" );
			launcher.launchMarket( activity );
		}

		// The last game is recorded whether the launch worked or fell back to the market.
		new GameData( activity ).setLastGame( gameId );
	}
}
