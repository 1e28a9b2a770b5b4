/*
 * Collects device, player and game fields as string key/value pairs on a poster from the stats
 * package, then sends them as one report. The constructor adds the device model, the OS release,
 * the player token, a unicode flag and the Facebook-invited value. The setters add further fields,
 * and send() hands the collected params over along with an EmptyListener.
 */
package com.britevo.solitairechampion;

/**
 * This class reports statistics to the stats server.
 */
public final class StatsReporter {
    
    /**
     * This type shares its simple name with the enclosing class, so it is fully qualified; the
     * constructor fixes its endpoint.
     */
    private com.britevo.solitairechampion.stats.StatsReporter poster;
    
    private GameData player;

    public StatsReporter(GameData player) {
        this.poster = new com.britevo.solitairechampion.stats.StatsReporter(
            "https://data.cardgame.example/post.php");

        this.player = player;
        this.addParam("device_name", android.os.Build.MODEL);
        this.addParam("os_num", android.os.Build.VERSION.RELEASE);
        // Player values are read once here, so the report carries the token and invited value as
        // they were at construction.
        this.addParam("player_token", this.player.getUserId());
        this.addParam("unicode", "true");

        this.addParam("facebook_invited", this.player.getFacebookInvited());
    }

    /**
     * Add a generic key/value param to the report.
     */
    private void addParam(String key, String value) {
        this.poster.addParam(key, value);
    }
    
    public void setUserName(String userName) {
        this.addParam("user_name", userName);
    }

    public void setCountry(String country) {
        this.addParam("country", country);
    }

    public void setTotalPoints(int totalPoints) {
        // Numbers are turned into text by string concatenation; for example, 42 becomes "42".
        this.addParam("total_points", "" + totalPoints);
    }

    public void setFinalLevel(int finalLevel) {
        this.addParam("final_level", "" + finalLevel);
    }

    public void setTotalGamesPlayed(int totalGamesPlayed) {
        this.addParam("total_games_played", "" + totalGamesPlayed);
    }

    public void setTimePlayed(int timePlayed) {
        this.addParam("time_played", "" + timePlayed);
    }

    public void setTotalTimePlayed(int totalTimePlayed) {
        this.addParam("total_time_played", "" + totalTimePlayed);
    }

    public void setAppVersion(String versionString) {
        this.addParam("app_version", versionString);
    }

    /**
     * One call adds three params: screen_width, screen_height and screen_dpi.
     */
    public void setScreenSize(int width, int height, int dpi) {
        this.addParam("screen_width", "" + width);
        this.addParam("screen_height", "" + height);
        this.addParam("screen_dpi", "" + dpi);
    }

    public void setReferrer(String ref) {
        this.addParam("referrer", ref);
    }

    public void setReferrerAll(String ref) {
        this.addParam("referrer_all", ref);
    }

    public void setAppName(String name) {
        this.addParam("app_name", name);
    }

    public void setMarketName(String marketName) {
        this.addParam("market_name", marketName);
    }

    public void setInstalledGames(int count) {
        this.addParam("installed_games", "" + count);
    }

    public void setFacebookId(String facebookId) {
        this.addParam("facebook_id", facebookId);
    }

    public void setUserId(String userId) {
        this.addParam("user_id", userId);
    }

    public void setAppId(String appId) {
        this.addParam("app_id", appId);
    }

    public void setAdFree(boolean b) {
        // This writes to the poster directly rather than through addParam, with the same effect;
        // the boolean is sent as "true" or "false".
        this.poster.addParam("ad_free", b ? "true" : "false");
    }

    public void setExtraReshuffles(int count) {
        this.poster.addParam("extra_reshuffles", String.valueOf(count));
    }

    public void setCallToAction(String text) {
        this.addParam("call_to_action", text);
    }

    public void send() {
        this.poster.send(new EmptyListener(this));
    }
}
