package com.britevo.solitairechampion.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.britevo.solitairechampion.DrawableIds;
import com.britevo.solitairechampion.model.Card;

import java.util.Map;
import java.util.TreeMap;

/**
 * Loads the sprites for the cards. Use "configure" to choose the sprite sets; they are loaded on first use.
 * Then retrieve from them by rank and suit, or use getCardBack.
 */
public final class CardPictures {
    private static Context appContext;

    private static Bitmap cardBack;
    private static Bitmap styleBitmap;
    private static TreeMap<Byte, Bitmap> cardBitmaps = new TreeMap<>();  // holds large and xsmall sprites
    private static boolean loaded = false;

    private static CardsType cardsType = CardsType.SCALABLE;
    private static CardsStyle cardsStyle = CardsStyle.LOGO_GREEN;

    private static TreeMap<Card.Suit, Bitmap> suitBitmaps = new TreeMap<>();  // holds individual scalable parts
    private static TreeMap<Card.Rank, Bitmap> redRankBitmaps = new TreeMap<>();
    private static TreeMap<Card.Rank, Bitmap> blackRankBitmaps = new TreeMap<>();

    public static int scaleSize(int val) {
        if(cardsType == CardsType.LARGE) {
            return (int)(val * 1.39);
        }
        else {
            return (int)(val * 1.3);
        }
    }

    public static void configure(Context context, CardsType type, CardsStyle style) {
        appContext = context.getApplicationContext();
        if(cardsType != type || cardsStyle != style) {
            // release current stuff
            for(Map.Entry<Byte, Bitmap> e : cardBitmaps.entrySet()) {
                e.getValue().recycle();
            }
            for(Map.Entry<Card.Suit, Bitmap> e : suitBitmaps.entrySet()) {
                e.getValue().recycle();
            }
            for(Map.Entry<Card.Rank, Bitmap> e : redRankBitmaps.entrySet()) {
                e.getValue().recycle();
            }
            for(Map.Entry<Card.Rank, Bitmap> e : blackRankBitmaps.entrySet()) {
                e.getValue().recycle();
            }
            cardBitmaps.clear();
            suitBitmaps.clear();
            redRankBitmaps.clear();
            blackRankBitmaps.clear();
            loaded = false;
        }
        cardsType = type;
        cardsStyle = style;

        if(largeStyleIds.isEmpty()) {
            largeStyleIds.put(CardsStyle.LOGO_GREEN, DrawableIds.styleLargeLogoGreen);
            largeStyleIds.put(CardsStyle.LOGO_RED, DrawableIds.styleLargeLogoRed);
            largeStyleIds.put(CardsStyle.LOGO_GOLD, DrawableIds.styleLargeLogoGold);
            largeStyleIds.put(CardsStyle.SUITS_GREEN, DrawableIds.styleLargeSuitsGreen);
            largeStyleIds.put(CardsStyle.SUITS_RED, DrawableIds.styleLargeSuitsRed);
            largeStyleIds.put(CardsStyle.SUITS_GOLD, DrawableIds.styleLargeSuitsGold);
            largeStyleIds.put(CardsStyle.DRAGON_GREEN, DrawableIds.styleLargeDragonGreen);
            largeStyleIds.put(CardsStyle.DRAGON_RED, DrawableIds.styleLargeDragonRed);
            largeStyleIds.put(CardsStyle.DRAGON_GOLD, DrawableIds.styleLargeDragonGold);
            largeStyleIds.put(CardsStyle.CLASSIC_GREEN, DrawableIds.styleLargeClassicGreen);
            largeStyleIds.put(CardsStyle.CLASSIC_RED, DrawableIds.styleLargeClassicRed);
            largeStyleIds.put(CardsStyle.CLASSIC_GOLD, DrawableIds.styleLargeClassicGold);
            largeStyleIds.put(CardsStyle.SPIRAL_GREEN, DrawableIds.styleLargeSpiralGreen);
            largeStyleIds.put(CardsStyle.SPIRAL_RED, DrawableIds.styleLargeSpiralRed);
            largeStyleIds.put(CardsStyle.SPIRAL_GOLD, DrawableIds.styleLargeSpiralGold);

            xsmallStyleIds.put(CardsStyle.LOGO_GREEN, DrawableIds.styleXsmallLogoGreen);
            xsmallStyleIds.put(CardsStyle.LOGO_RED, DrawableIds.styleXsmallLogoRed);
            xsmallStyleIds.put(CardsStyle.LOGO_GOLD, DrawableIds.styleXsmallLogoGold);
            xsmallStyleIds.put(CardsStyle.SUITS_GREEN, DrawableIds.styleXsmallSuitsGreen);
            xsmallStyleIds.put(CardsStyle.SUITS_RED, DrawableIds.styleXsmallSuitsRed);
            xsmallStyleIds.put(CardsStyle.SUITS_GOLD, DrawableIds.styleXsmallSuitsGold);
            xsmallStyleIds.put(CardsStyle.DRAGON_GREEN, DrawableIds.styleXsmallDragonGreen);
            xsmallStyleIds.put(CardsStyle.DRAGON_RED, DrawableIds.styleXsmallDragonRed);
            xsmallStyleIds.put(CardsStyle.DRAGON_GOLD, DrawableIds.styleXsmallDragonGold);
            xsmallStyleIds.put(CardsStyle.CLASSIC_GREEN, DrawableIds.styleXsmallClassicGreen);
            xsmallStyleIds.put(CardsStyle.CLASSIC_RED, DrawableIds.styleXsmallClassicRed);
            xsmallStyleIds.put(CardsStyle.CLASSIC_GOLD, DrawableIds.styleXsmallClassicGold);
            xsmallStyleIds.put(CardsStyle.SPIRAL_GREEN, DrawableIds.styleXsmallSpiralGreen);
            xsmallStyleIds.put(CardsStyle.SPIRAL_RED, DrawableIds.styleXsmallSpiralRed);
            xsmallStyleIds.put(CardsStyle.SPIRAL_GOLD, DrawableIds.styleXsmallSpiralGold);

            xsmall8StyleIds.put(CardsStyle.LOGO_GREEN, DrawableIds.styleXsmall8LogoGreen);
            xsmall8StyleIds.put(CardsStyle.LOGO_RED, DrawableIds.styleXsmall8LogoRed);
            xsmall8StyleIds.put(CardsStyle.LOGO_GOLD, DrawableIds.styleXsmall8LogoGold);
            xsmall8StyleIds.put(CardsStyle.SUITS_GREEN, DrawableIds.styleXsmall8SuitsGreen);
            xsmall8StyleIds.put(CardsStyle.SUITS_RED, DrawableIds.styleXsmall8SuitsRed);
            xsmall8StyleIds.put(CardsStyle.SUITS_GOLD, DrawableIds.styleXsmall8SuitsGold);
            xsmall8StyleIds.put(CardsStyle.DRAGON_GREEN, DrawableIds.styleXsmall8DragonGreen);
            xsmall8StyleIds.put(CardsStyle.DRAGON_RED, DrawableIds.styleXsmall8DragonRed);
            xsmall8StyleIds.put(CardsStyle.DRAGON_GOLD, DrawableIds.styleXsmall8DragonGold);
            xsmall8StyleIds.put(CardsStyle.CLASSIC_GREEN, DrawableIds.styleXsmall8ClassicGreen);
            xsmall8StyleIds.put(CardsStyle.CLASSIC_RED, DrawableIds.styleXsmall8ClassicRed);
            xsmall8StyleIds.put(CardsStyle.CLASSIC_GOLD, DrawableIds.styleXsmall8ClassicGold);
            xsmall8StyleIds.put(CardsStyle.SPIRAL_GREEN, DrawableIds.styleXsmall8SpiralGreen);
            xsmall8StyleIds.put(CardsStyle.SPIRAL_RED, DrawableIds.styleXsmall8SpiralRed);
            xsmall8StyleIds.put(CardsStyle.SPIRAL_GOLD, DrawableIds.styleXsmall8SpiralGold);

            defaultStyleIds.put(CardsStyle.LOGO_GREEN, DrawableIds.styleDefaultLogoGreen);
            defaultStyleIds.put(CardsStyle.LOGO_RED, DrawableIds.styleDefaultLogoRed);
            defaultStyleIds.put(CardsStyle.LOGO_GOLD, DrawableIds.styleDefaultLogoGold);
            defaultStyleIds.put(CardsStyle.SUITS_GREEN, DrawableIds.styleDefaultSuitsGreen);
            defaultStyleIds.put(CardsStyle.SUITS_RED, DrawableIds.styleDefaultSuitsRed);
            defaultStyleIds.put(CardsStyle.SUITS_GOLD, DrawableIds.styleDefaultSuitsGold);
            defaultStyleIds.put(CardsStyle.DRAGON_GREEN, DrawableIds.styleDefaultDragonGreen);
            defaultStyleIds.put(CardsStyle.DRAGON_RED, DrawableIds.styleDefaultDragonRed);
            defaultStyleIds.put(CardsStyle.DRAGON_GOLD, DrawableIds.styleDefaultDragonGold);
            defaultStyleIds.put(CardsStyle.CLASSIC_GREEN, DrawableIds.styleDefaultClassicGreen);
            defaultStyleIds.put(CardsStyle.CLASSIC_RED, DrawableIds.styleDefaultClassicRed);
            defaultStyleIds.put(CardsStyle.CLASSIC_GOLD, DrawableIds.styleDefaultClassicGold);
            defaultStyleIds.put(CardsStyle.SPIRAL_GREEN, DrawableIds.styleDefaultSpiralGreen);
            defaultStyleIds.put(CardsStyle.SPIRAL_RED, DrawableIds.styleDefaultSpiralRed);
            defaultStyleIds.put(CardsStyle.SPIRAL_GOLD, DrawableIds.styleDefaultSpiralGold);
        }
    }

    public static boolean isScalable() {
        return (cardsType == CardsType.SCALABLE || cardsType == CardsType.LARGE);
    }

    private static void loadCard(Card.Suit suit, Card.Rank rank, int id) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), id);
        cardBitmaps.put(Card.encode(suit, rank, true), bm);
        cardBitmaps.put(Card.encode(suit, rank, false), bm);
    }

    private static void loadSuit(Card.Suit suit, int id) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), id);
        suitBitmaps.put(suit, bm);
    }

    private static void loadBlackRank(Card.Rank rank, int id) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), id);
        blackRankBitmaps.put(rank, bm);
    }

    private static void loadRedRank(Card.Rank rank, int id) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), id);
        redRankBitmaps.put(rank, bm);
    }

    static Map<CardsStyle, Integer> largeStyleIds = new TreeMap<>();
    static Map<CardsStyle, Integer> xsmallStyleIds = new TreeMap<>();
    static Map<CardsStyle, Integer> xsmall8StyleIds = new TreeMap<>();
    static Map<CardsStyle, Integer> defaultStyleIds = new TreeMap<>();

    private static void loadAll() {
        if(cardsType == CardsType.LARGE) {
            loadCard(Card.Suit.CLUBS, Card.Rank.TWO, DrawableIds.largeClubsTwo);
            loadCard(Card.Suit.CLUBS, Card.Rank.THREE, DrawableIds.largeClubsThree);
            loadCard(Card.Suit.CLUBS, Card.Rank.FOUR, DrawableIds.largeClubsFour);
            loadCard(Card.Suit.CLUBS, Card.Rank.FIVE, DrawableIds.largeClubsFive);
            loadCard(Card.Suit.CLUBS, Card.Rank.SIX, DrawableIds.largeClubsSix);
            loadCard(Card.Suit.CLUBS, Card.Rank.SEVEN, DrawableIds.largeClubsSeven);
            loadCard(Card.Suit.CLUBS, Card.Rank.EIGHT, DrawableIds.largeClubsEight);
            loadCard(Card.Suit.CLUBS, Card.Rank.NINE, DrawableIds.largeClubsNine);
            loadCard(Card.Suit.CLUBS, Card.Rank.TEN, DrawableIds.largeClubsTen);
            loadCard(Card.Suit.CLUBS, Card.Rank.JACK, DrawableIds.largeClubsJack);
            loadCard(Card.Suit.CLUBS, Card.Rank.QUEEN, DrawableIds.largeClubsQueen);
            loadCard(Card.Suit.CLUBS, Card.Rank.KING, DrawableIds.largeClubsKing);
            loadCard(Card.Suit.CLUBS, Card.Rank.ACE, DrawableIds.largeClubsAce);

            loadCard(Card.Suit.HEARTS, Card.Rank.TWO, DrawableIds.largeHeartsTwo);
            loadCard(Card.Suit.HEARTS, Card.Rank.THREE, DrawableIds.largeHeartsThree);
            loadCard(Card.Suit.HEARTS, Card.Rank.FOUR, DrawableIds.largeHeartsFour);
            loadCard(Card.Suit.HEARTS, Card.Rank.FIVE, DrawableIds.largeHeartsFive);
            loadCard(Card.Suit.HEARTS, Card.Rank.SIX, DrawableIds.largeHeartsSix);
            loadCard(Card.Suit.HEARTS, Card.Rank.SEVEN, DrawableIds.largeHeartsSeven);
            loadCard(Card.Suit.HEARTS, Card.Rank.EIGHT, DrawableIds.largeHeartsEight);
            loadCard(Card.Suit.HEARTS, Card.Rank.NINE, DrawableIds.largeHeartsNine);
            loadCard(Card.Suit.HEARTS, Card.Rank.TEN, DrawableIds.largeHeartsTen);
            loadCard(Card.Suit.HEARTS, Card.Rank.JACK, DrawableIds.largeHeartsJack);
            loadCard(Card.Suit.HEARTS, Card.Rank.QUEEN, DrawableIds.largeHeartsQueen);
            loadCard(Card.Suit.HEARTS, Card.Rank.KING, DrawableIds.largeHeartsKing);
            loadCard(Card.Suit.HEARTS, Card.Rank.ACE, DrawableIds.largeHeartsAce);

            loadCard(Card.Suit.SPADES, Card.Rank.TWO, DrawableIds.largeSpadesTwo);
            loadCard(Card.Suit.SPADES, Card.Rank.THREE, DrawableIds.largeSpadesThree);
            loadCard(Card.Suit.SPADES, Card.Rank.FOUR, DrawableIds.largeSpadesFour);
            loadCard(Card.Suit.SPADES, Card.Rank.FIVE, DrawableIds.largeSpadesFive);
            loadCard(Card.Suit.SPADES, Card.Rank.SIX, DrawableIds.largeSpadesSix);
            loadCard(Card.Suit.SPADES, Card.Rank.SEVEN, DrawableIds.largeSpadesSeven);
            loadCard(Card.Suit.SPADES, Card.Rank.EIGHT, DrawableIds.largeSpadesEight);
            loadCard(Card.Suit.SPADES, Card.Rank.NINE, DrawableIds.largeSpadesNine);
            loadCard(Card.Suit.SPADES, Card.Rank.TEN, DrawableIds.largeSpadesTen);
            loadCard(Card.Suit.SPADES, Card.Rank.JACK, DrawableIds.largeSpadesJack);
            loadCard(Card.Suit.SPADES, Card.Rank.QUEEN, DrawableIds.largeSpadesQueen);
            loadCard(Card.Suit.SPADES, Card.Rank.KING, DrawableIds.largeSpadesKing);
            loadCard(Card.Suit.SPADES, Card.Rank.ACE, DrawableIds.largeSpadesAce);

            loadCard(Card.Suit.DIAMONDS, Card.Rank.TWO, DrawableIds.largeDiamondsTwo);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.THREE, DrawableIds.largeDiamondsThree);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FOUR, DrawableIds.largeDiamondsFour);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FIVE, DrawableIds.largeDiamondsFive);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SIX, DrawableIds.largeDiamondsSix);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SEVEN, DrawableIds.largeDiamondsSeven);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.EIGHT, DrawableIds.largeDiamondsEight);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.NINE, DrawableIds.largeDiamondsNine);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.TEN, DrawableIds.largeDiamondsTen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.JACK, DrawableIds.largeDiamondsJack);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.QUEEN, DrawableIds.largeDiamondsQueen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.KING, DrawableIds.largeDiamondsKing);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.ACE, DrawableIds.largeDiamondsAce);

            cardBack = BitmapFactory.decodeResource(appContext.getResources(), DrawableIds.cardBackLarge);
        }
        else if(cardsType == CardsType.XSMALL) {
            loadCard(Card.Suit.CLUBS, Card.Rank.TWO, DrawableIds.xsmallClubsTwo);
            loadCard(Card.Suit.CLUBS, Card.Rank.THREE, DrawableIds.xsmallClubsThree);
            loadCard(Card.Suit.CLUBS, Card.Rank.FOUR, DrawableIds.xsmallClubsFour);
            loadCard(Card.Suit.CLUBS, Card.Rank.FIVE, DrawableIds.xsmallClubsFive);
            loadCard(Card.Suit.CLUBS, Card.Rank.SIX, DrawableIds.xsmallClubsSix);
            loadCard(Card.Suit.CLUBS, Card.Rank.SEVEN, DrawableIds.xsmallClubsSeven);
            loadCard(Card.Suit.CLUBS, Card.Rank.EIGHT, DrawableIds.xsmallClubsEight);
            loadCard(Card.Suit.CLUBS, Card.Rank.NINE, DrawableIds.xsmallClubsNine);
            loadCard(Card.Suit.CLUBS, Card.Rank.TEN, DrawableIds.xsmallClubsTen);
            loadCard(Card.Suit.CLUBS, Card.Rank.JACK, DrawableIds.xsmallClubsJack);
            loadCard(Card.Suit.CLUBS, Card.Rank.QUEEN, DrawableIds.xsmallClubsQueen);
            loadCard(Card.Suit.CLUBS, Card.Rank.KING, DrawableIds.xsmallClubsKing);
            loadCard(Card.Suit.CLUBS, Card.Rank.ACE, DrawableIds.xsmallClubsAce);

            loadCard(Card.Suit.HEARTS, Card.Rank.TWO, DrawableIds.xsmallHeartsTwo);
            loadCard(Card.Suit.HEARTS, Card.Rank.THREE, DrawableIds.xsmallHeartsThree);
            loadCard(Card.Suit.HEARTS, Card.Rank.FOUR, DrawableIds.xsmallHeartsFour);
            loadCard(Card.Suit.HEARTS, Card.Rank.FIVE, DrawableIds.xsmallHeartsFive);
            loadCard(Card.Suit.HEARTS, Card.Rank.SIX, DrawableIds.xsmallHeartsSix);
            loadCard(Card.Suit.HEARTS, Card.Rank.SEVEN, DrawableIds.xsmallHeartsSeven);
            loadCard(Card.Suit.HEARTS, Card.Rank.EIGHT, DrawableIds.xsmallHeartsEight);
            loadCard(Card.Suit.HEARTS, Card.Rank.NINE, DrawableIds.xsmallHeartsNine);
            loadCard(Card.Suit.HEARTS, Card.Rank.TEN, DrawableIds.xsmallHeartsTen);
            loadCard(Card.Suit.HEARTS, Card.Rank.JACK, DrawableIds.xsmallHeartsJack);
            loadCard(Card.Suit.HEARTS, Card.Rank.QUEEN, DrawableIds.xsmallHeartsQueen);
            loadCard(Card.Suit.HEARTS, Card.Rank.KING, DrawableIds.xsmallHeartsKing);
            loadCard(Card.Suit.HEARTS, Card.Rank.ACE, DrawableIds.xsmallHeartsAce);

            loadCard(Card.Suit.SPADES, Card.Rank.TWO, DrawableIds.xsmallSpadesTwo);
            loadCard(Card.Suit.SPADES, Card.Rank.THREE, DrawableIds.xsmallSpadesThree);
            loadCard(Card.Suit.SPADES, Card.Rank.FOUR, DrawableIds.xsmallSpadesFour);
            loadCard(Card.Suit.SPADES, Card.Rank.FIVE, DrawableIds.xsmallSpadesFive);
            loadCard(Card.Suit.SPADES, Card.Rank.SIX, DrawableIds.xsmallSpadesSix);
            loadCard(Card.Suit.SPADES, Card.Rank.SEVEN, DrawableIds.xsmallSpadesSeven);
            loadCard(Card.Suit.SPADES, Card.Rank.EIGHT, DrawableIds.xsmallSpadesEight);
            loadCard(Card.Suit.SPADES, Card.Rank.NINE, DrawableIds.xsmallSpadesNine);
            loadCard(Card.Suit.SPADES, Card.Rank.TEN, DrawableIds.xsmallSpadesTen);
            loadCard(Card.Suit.SPADES, Card.Rank.JACK, DrawableIds.xsmallSpadesJack);
            loadCard(Card.Suit.SPADES, Card.Rank.QUEEN, DrawableIds.xsmallSpadesQueen);
            loadCard(Card.Suit.SPADES, Card.Rank.KING, DrawableIds.xsmallSpadesKing);
            loadCard(Card.Suit.SPADES, Card.Rank.ACE, DrawableIds.xsmallSpadesAce);

            loadCard(Card.Suit.DIAMONDS, Card.Rank.TWO, DrawableIds.xsmallDiamondsTwo);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.THREE, DrawableIds.xsmallDiamondsThree);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FOUR, DrawableIds.xsmallDiamondsFour);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FIVE, DrawableIds.xsmallDiamondsFive);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SIX, DrawableIds.xsmallDiamondsSix);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SEVEN, DrawableIds.xsmallDiamondsSeven);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.EIGHT, DrawableIds.xsmallDiamondsEight);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.NINE, DrawableIds.xsmallDiamondsNine);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.TEN, DrawableIds.xsmallDiamondsTen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.JACK, DrawableIds.xsmallDiamondsJack);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.QUEEN, DrawableIds.xsmallDiamondsQueen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.KING, DrawableIds.xsmallDiamondsKing);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.ACE, DrawableIds.xsmallDiamondsAce);

            cardBack = BitmapFactory.decodeResource(appContext.getResources(), DrawableIds.cardBackXsmall);
        }
        else if(cardsType == CardsType.XSMALL_8) {
            loadCard(Card.Suit.CLUBS, Card.Rank.TWO, DrawableIds.xsmall8ClubsTwo);
            loadCard(Card.Suit.CLUBS, Card.Rank.THREE, DrawableIds.xsmall8ClubsThree);
            loadCard(Card.Suit.CLUBS, Card.Rank.FOUR, DrawableIds.xsmall8ClubsFour);
            loadCard(Card.Suit.CLUBS, Card.Rank.FIVE, DrawableIds.xsmall8ClubsFive);
            loadCard(Card.Suit.CLUBS, Card.Rank.SIX, DrawableIds.xsmall8ClubsSix);
            loadCard(Card.Suit.CLUBS, Card.Rank.SEVEN, DrawableIds.xsmall8ClubsSeven);
            loadCard(Card.Suit.CLUBS, Card.Rank.EIGHT, DrawableIds.xsmall8ClubsEight);
            loadCard(Card.Suit.CLUBS, Card.Rank.NINE, DrawableIds.xsmall8ClubsNine);
            loadCard(Card.Suit.CLUBS, Card.Rank.TEN, DrawableIds.xsmall8ClubsTen);
            loadCard(Card.Suit.CLUBS, Card.Rank.JACK, DrawableIds.xsmall8ClubsJack);
            loadCard(Card.Suit.CLUBS, Card.Rank.QUEEN, DrawableIds.xsmall8ClubsQueen);
            loadCard(Card.Suit.CLUBS, Card.Rank.KING, DrawableIds.xsmall8ClubsKing);
            loadCard(Card.Suit.CLUBS, Card.Rank.ACE, DrawableIds.xsmall8ClubsAce);

            loadCard(Card.Suit.HEARTS, Card.Rank.TWO, DrawableIds.xsmall8HeartsTwo);
            loadCard(Card.Suit.HEARTS, Card.Rank.THREE, DrawableIds.xsmall8HeartsThree);
            loadCard(Card.Suit.HEARTS, Card.Rank.FOUR, DrawableIds.xsmall8HeartsFour);
            loadCard(Card.Suit.HEARTS, Card.Rank.FIVE, DrawableIds.xsmall8HeartsFive);
            loadCard(Card.Suit.HEARTS, Card.Rank.SIX, DrawableIds.xsmall8HeartsSix);
            loadCard(Card.Suit.HEARTS, Card.Rank.SEVEN, DrawableIds.xsmall8HeartsSeven);
            loadCard(Card.Suit.HEARTS, Card.Rank.EIGHT, DrawableIds.xsmall8HeartsEight);
            loadCard(Card.Suit.HEARTS, Card.Rank.NINE, DrawableIds.xsmall8HeartsNine);
            loadCard(Card.Suit.HEARTS, Card.Rank.TEN, DrawableIds.xsmall8HeartsTen);
            loadCard(Card.Suit.HEARTS, Card.Rank.JACK, DrawableIds.xsmall8HeartsJack);
            loadCard(Card.Suit.HEARTS, Card.Rank.QUEEN, DrawableIds.xsmall8HeartsQueen);
            loadCard(Card.Suit.HEARTS, Card.Rank.KING, DrawableIds.xsmall8HeartsKing);
            loadCard(Card.Suit.HEARTS, Card.Rank.ACE, DrawableIds.xsmall8HeartsAce);

            loadCard(Card.Suit.SPADES, Card.Rank.TWO, DrawableIds.xsmall8SpadesTwo);
            loadCard(Card.Suit.SPADES, Card.Rank.THREE, DrawableIds.xsmall8SpadesThree);
            loadCard(Card.Suit.SPADES, Card.Rank.FOUR, DrawableIds.xsmall8SpadesFour);
            loadCard(Card.Suit.SPADES, Card.Rank.FIVE, DrawableIds.xsmall8SpadesFive);
            loadCard(Card.Suit.SPADES, Card.Rank.SIX, DrawableIds.xsmall8SpadesSix);
            loadCard(Card.Suit.SPADES, Card.Rank.SEVEN, DrawableIds.xsmall8SpadesSeven);
            loadCard(Card.Suit.SPADES, Card.Rank.EIGHT, DrawableIds.xsmall8SpadesEight);
            loadCard(Card.Suit.SPADES, Card.Rank.NINE, DrawableIds.xsmall8SpadesNine);
            loadCard(Card.Suit.SPADES, Card.Rank.TEN, DrawableIds.xsmall8SpadesTen);
            loadCard(Card.Suit.SPADES, Card.Rank.JACK, DrawableIds.xsmall8SpadesJack);
            loadCard(Card.Suit.SPADES, Card.Rank.QUEEN, DrawableIds.xsmall8SpadesQueen);
            loadCard(Card.Suit.SPADES, Card.Rank.KING, DrawableIds.xsmall8SpadesKing);
            loadCard(Card.Suit.SPADES, Card.Rank.ACE, DrawableIds.xsmall8SpadesAce);

            loadCard(Card.Suit.DIAMONDS, Card.Rank.TWO, DrawableIds.xsmall8DiamondsTwo);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.THREE, DrawableIds.xsmall8DiamondsThree);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FOUR, DrawableIds.xsmall8DiamondsFour);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FIVE, DrawableIds.xsmall8DiamondsFive);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SIX, DrawableIds.xsmall8DiamondsSix);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SEVEN, DrawableIds.xsmall8DiamondsSeven);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.EIGHT, DrawableIds.xsmall8DiamondsEight);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.NINE, DrawableIds.xsmall8DiamondsNine);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.TEN, DrawableIds.xsmall8DiamondsTen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.JACK, DrawableIds.xsmall8DiamondsJack);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.QUEEN, DrawableIds.xsmall8DiamondsQueen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.KING, DrawableIds.xsmall8DiamondsKing);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.ACE, DrawableIds.xsmall8DiamondsAce);

            cardBack = BitmapFactory.decodeResource(appContext.getResources(), DrawableIds.cardBackXsmall8);
        }
        else {
            loadSuit(Card.Suit.CLUBS, DrawableIds.suitClubs);
            loadSuit(Card.Suit.SPADES, DrawableIds.suitSpades);
            loadSuit(Card.Suit.HEARTS, DrawableIds.suitHearts);
            loadSuit(Card.Suit.DIAMONDS, DrawableIds.suitDiamonds);
            loadBlackRank(Card.Rank.TWO, DrawableIds.blackRankTwo);
            loadBlackRank(Card.Rank.THREE, DrawableIds.blackRankThree);
            loadBlackRank(Card.Rank.FOUR, DrawableIds.blackRankFour);
            loadBlackRank(Card.Rank.FIVE, DrawableIds.blackRankFive);
            loadBlackRank(Card.Rank.SIX, DrawableIds.blackRankSix);
            loadBlackRank(Card.Rank.SEVEN, DrawableIds.blackRankSeven);
            loadBlackRank(Card.Rank.EIGHT, DrawableIds.blackRankEight);
            loadBlackRank(Card.Rank.NINE, DrawableIds.blackRankNine);
            loadBlackRank(Card.Rank.TEN, DrawableIds.blackRankTen);
            loadBlackRank(Card.Rank.JACK, DrawableIds.blackRankJack);
            loadBlackRank(Card.Rank.QUEEN, DrawableIds.blackRankQueen);
            loadBlackRank(Card.Rank.KING, DrawableIds.blackRankKing);
            loadBlackRank(Card.Rank.ACE, DrawableIds.blackRankAce);

            loadRedRank(Card.Rank.TWO, DrawableIds.redRankTwo);
            loadRedRank(Card.Rank.THREE, DrawableIds.redRankThree);
            loadRedRank(Card.Rank.FOUR, DrawableIds.redRankFour);
            loadRedRank(Card.Rank.FIVE, DrawableIds.redRankFive);
            loadRedRank(Card.Rank.SIX, DrawableIds.redRankSix);
            loadRedRank(Card.Rank.SEVEN, DrawableIds.redRankSeven);
            loadRedRank(Card.Rank.EIGHT, DrawableIds.redRankEight);
            loadRedRank(Card.Rank.NINE, DrawableIds.redRankNine);
            loadRedRank(Card.Rank.TEN, DrawableIds.redRankTen);
            loadRedRank(Card.Rank.JACK, DrawableIds.redRankJack);
            loadRedRank(Card.Rank.QUEEN, DrawableIds.redRankQueen);
            loadRedRank(Card.Rank.KING, DrawableIds.redRankKing);
            loadRedRank(Card.Rank.ACE, DrawableIds.redRankAce);

            cardBack = BitmapFactory.decodeResource(appContext.getResources(), DrawableIds.cardBackDefault);
        }

        if(cardsType == CardsType.LARGE) {
            styleBitmap = BitmapFactory.decodeResource(appContext.getResources(), largeStyleIds.get(cardsStyle));
        }
        else if(cardsType == CardsType.XSMALL) {
            styleBitmap = BitmapFactory.decodeResource(appContext.getResources(), xsmallStyleIds.get(cardsStyle));
        }
        else if(cardsType == CardsType.XSMALL_8) {
            styleBitmap = BitmapFactory.decodeResource(appContext.getResources(), xsmall8StyleIds.get(cardsStyle));
        }
        else {
            styleBitmap = BitmapFactory.decodeResource(appContext.getResources(), defaultStyleIds.get(cardsStyle));
        }

        loaded = true;
    }

    public static Bitmap getCardBack() {
        if(!loaded) {
            loadAll();
        }
        return cardBack;
    }

    public static Bitmap getSuitBitmap(Card.Suit suit) {
        if(!loaded) {
            loadAll();
        }
        if(cardsType == CardsType.LARGE || cardsType == CardsType.XSMALL || cardsType == CardsType.XSMALL_8) {
            return null;
        }
        return suitBitmaps.get(suit);
    }

    public static Bitmap getCardBitmap(Card.Rank rank, Card.Suit suit) {
        if(!loaded) {
            loadAll();
        }
        if(cardsType == CardsType.LARGE || cardsType == CardsType.XSMALL || cardsType == CardsType.XSMALL_8) {
            return cardBitmaps.get(Card.encode(suit, rank, true));
        }
        if(suit.equals(Card.Suit.CLUBS) || suit.equals(Card.Suit.SPADES)) {
            return blackRankBitmaps.get(rank);
        }
        return redRankBitmaps.get(rank);
    }

    public static Bitmap getStyleBitmap() {
        if(!loaded) {
            loadAll();
        }
        return styleBitmap;
    }


    public enum CardsStyle {
        LOGO_GREEN, LOGO_RED, LOGO_GOLD,
        SUITS_GREEN, SUITS_RED, SUITS_GOLD,
        DRAGON_GREEN, DRAGON_RED, DRAGON_GOLD,
        CLASSIC_GREEN, CLASSIC_RED, CLASSIC_GOLD,
        SPIRAL_GREEN, SPIRAL_RED, SPIRAL_GOLD;
    }

    public enum CardsType {
        NONE, LARGE, XSMALL, XSMALL_8, SCALABLE;
    }
}
