package com.britevo.solitairechampion;

public final class LayoutIds {
    public static final int cardStyleItem = R.layout.card_style_item;
    public static final int card_styles = R.layout.card_styles;
    public static final int champion_prompt = R.layout.champion_prompt;
    public static final int facebookLoginPage = R.layout.facebook_login_page;
    public static final int friendScoreRow = R.layout.friend_score_row;
    public static final int game_activity = R.layout.game_activity;
    public static final int game_list_item = R.layout.game_list_item;
    public static final int game_rules = R.layout.game_rules;
    public static final int games_list = R.layout.games_list;
    public static final int high_scores = R.layout.high_scores;
    public static final int main_menu = R.layout.main_menu;
    public static final int menu = R.layout.menu;
    public static final int player_score_row = R.layout.player_score_row;
    public static final int privacy_policy = R.layout.privacy_policy;
    public static final int scoreRow = R.layout.score_row;
    public static final int score_dialog = R.layout.score_dialog;
    public static final int score_row = R.layout.score_row;
    public static final int scoresPage = R.layout.scores_page;
    public static final int splash_screen = R.layout.splash_screen;
}
