/*
 * Decodes Android bitmaps for playing cards and caches them in static fields shared by the whole
 * process. It picks between complete pre-drawn card sprites and separate suit and rank pieces,
 * based on the configured CardsType. configure stores the application context, type and style,
 * fills the per-size style resource tables on its first call, and on a type or style change
 * recycles and clears the cached maps and marks the cache unloaded. Each getter runs loadAll when
 * nothing is loaded, which decodes every picture for the current type plus the matching card back
 * and style picture. configure must therefore be called before any getter, because loading reads
 * the stored context and the style tables.
 */
package com.britevo.solitairechampion.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.britevo.solitairechampion.R;
import com.britevo.solitairechampion.model.Card;

import java.util.Map;
import java.util.TreeMap;

/**
 * Loads the sprites for the cards. Use "configure" to choose the sprite sets; they are loaded on first use.
 * Then retrieve from them by rank and suit, or use getCardBack.
 */
public final class CardPictures {
    /**
     * Set only by configure; every decode call goes through its resources, so a getter called
     * before configure fails with a NullPointerException.
     */
    private static Context appContext;

    /**
     * Replaced by each loadAll with the back for the current type; configure neither clears nor
     * recycles it.
     */
    private static Bitmap cardBack;
    /**
     * The decoration picture for the current type and style, chosen in loadAll from one of the
     * four style-id tables.
     */
    private static Bitmap styleBitmap;
    /**
     * Keyed by Card.encode bytes. It is filled only for LARGE, XSMALL and XSMALL_8, with 52
     * decoded bitmaps stored under 104 keys (see loadCard). In the other types it stays empty.
     */
    private static TreeMap<Byte, Bitmap> cardBitmaps = new TreeMap<>();  // holds large and xsmall sprites
    /**
     * False until loadAll finishes; configure resets it to false when type or style changes, which
     * makes the next getter reload everything.
     */
    private static boolean loaded = false;

    /**
     * These defaults matter on the first configure call: passing SCALABLE and LOGO_GREEN then
     * counts as "no change" and skips the release step, which is harmless because nothing is
     * loaded yet.
     */
    private static CardsType cardsType = CardsType.SCALABLE;
    private static CardsStyle cardsStyle = CardsStyle.LOGO_GREEN;

    /**
     * Filled only when the type is neither LARGE, XSMALL nor XSMALL_8. It holds 4 suit pictures,
     * and the two rank maps below hold 13 pictures each, one per Card.Rank value loaded.
     */
    private static TreeMap<Card.Suit, Bitmap> suitBitmaps = new TreeMap<>();  // holds individual scalable parts
    private static TreeMap<Card.Rank, Bitmap> redRankBitmaps = new TreeMap<>();
    private static TreeMap<Card.Rank, Bitmap> blackRankBitmaps = new TreeMap<>();

    /**
     * Scales a size by a factor that depends only on whether the type is LARGE. The cast truncates
     * toward zero, so for LARGE 100 gives 139 and 50 gives 69 (69.5 truncated), while any other
     * type gives 130 for 100 and 65 for 50. It reads no bitmaps and does not trigger loading.
     */
    public static int scaleSize(int val) {
        if(cardsType == CardsType.LARGE) {
            return (int)(val * 1.39);
        }
        else {
            return (int)(val * 1.3);
        }
    }

    /**
     * Must be called before any getter. Calling it again with the same type and style keeps every
     * cached bitmap. A change to either value, even style alone, discards and later reloads all
     * card sprites, because loadAll always reloads everything together.
     */
    public static void configure(Context context, CardsType type, CardsStyle style) {
        // Keeps the application-wide context rather than the caller's, since the reference lives
        // on in a static field after the caller goes away.
        appContext = context.getApplicationContext();
        // Release happens before the new values are stored, so the comparison is against the old
        // type and style. Example: going from SCALABLE to LARGE recycles 30 bitmaps (4 suits plus
        // 13 black and 13 red ranks) while cardBitmaps is empty. Going from LARGE to XSMALL walks
        // 104 entries that point to 52 bitmaps.
        if(cardsType != type || cardsStyle != style) {
            // release current stuff
            for(Map.Entry<Byte, Bitmap> e : cardBitmaps.entrySet()) {
                // In sprite modes each bitmap is stored under two keys, so this loop reaches it
                // twice; the maps are cleared right after, so no recycled bitmap stays reachable
                // through them.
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
            // Clearing the maps and dropping loaded together keeps the invariant that loaded is
            // true only when the maps hold bitmaps for the current type and style.
            loaded = false;
        }
        cardsType = type;
        cardsStyle = style;

        // Only largeStyleIds is tested because all four tables are filled together in this block.
        // That makes the fill run once per process, however often configure is called. Each table
        // has one entry per CardsStyle value (15), so the lookups in loadAll find a resource for
        // every style.
        if(largeStyleIds.isEmpty()) {
            largeStyleIds.put(CardsStyle.LOGO_GREEN, R.drawable.style_large_logo_green);
            largeStyleIds.put(CardsStyle.LOGO_RED, R.drawable.style_large_logo_red);
            largeStyleIds.put(CardsStyle.LOGO_GOLD, R.drawable.style_large_logo_gold);
            largeStyleIds.put(CardsStyle.SUITS_GREEN, R.drawable.style_large_suits_green);
            largeStyleIds.put(CardsStyle.SUITS_RED, R.drawable.style_large_suits_red);
            largeStyleIds.put(CardsStyle.SUITS_GOLD, R.drawable.style_large_suits_gold);
            largeStyleIds.put(CardsStyle.DRAGON_GREEN, R.drawable.style_large_dragon_green);
            largeStyleIds.put(CardsStyle.DRAGON_RED, R.drawable.style_large_dragon_red);
            largeStyleIds.put(CardsStyle.DRAGON_GOLD, R.drawable.style_large_dragon_gold);
            largeStyleIds.put(CardsStyle.CLASSIC_GREEN, R.drawable.style_large_classic_green);
            largeStyleIds.put(CardsStyle.CLASSIC_RED, R.drawable.style_large_classic_red);
            largeStyleIds.put(CardsStyle.CLASSIC_GOLD, R.drawable.style_large_classic_gold);
            largeStyleIds.put(CardsStyle.SPIRAL_GREEN, R.drawable.style_large_spiral_green);
            largeStyleIds.put(CardsStyle.SPIRAL_RED, R.drawable.style_large_spiral_red);
            largeStyleIds.put(CardsStyle.SPIRAL_GOLD, R.drawable.style_large_spiral_gold);

            xsmallStyleIds.put(CardsStyle.LOGO_GREEN, R.drawable.style_xsmall_logo_green);
            xsmallStyleIds.put(CardsStyle.LOGO_RED, R.drawable.style_xsmall_logo_red);
            xsmallStyleIds.put(CardsStyle.LOGO_GOLD, R.drawable.style_xsmall_logo_gold);
            xsmallStyleIds.put(CardsStyle.SUITS_GREEN, R.drawable.style_xsmall_suits_green);
            xsmallStyleIds.put(CardsStyle.SUITS_RED, R.drawable.style_xsmall_suits_red);
            xsmallStyleIds.put(CardsStyle.SUITS_GOLD, R.drawable.style_xsmall_suits_gold);
            xsmallStyleIds.put(CardsStyle.DRAGON_GREEN, R.drawable.style_xsmall_dragon_green);
            xsmallStyleIds.put(CardsStyle.DRAGON_RED, R.drawable.style_xsmall_dragon_red);
            xsmallStyleIds.put(CardsStyle.DRAGON_GOLD, R.drawable.style_xsmall_dragon_gold);
            xsmallStyleIds.put(CardsStyle.CLASSIC_GREEN, R.drawable.style_xsmall_classic_green);
            xsmallStyleIds.put(CardsStyle.CLASSIC_RED, R.drawable.style_xsmall_classic_red);
            xsmallStyleIds.put(CardsStyle.CLASSIC_GOLD, R.drawable.style_xsmall_classic_gold);
            xsmallStyleIds.put(CardsStyle.SPIRAL_GREEN, R.drawable.style_xsmall_spiral_green);
            xsmallStyleIds.put(CardsStyle.SPIRAL_RED, R.drawable.style_xsmall_spiral_red);
            xsmallStyleIds.put(CardsStyle.SPIRAL_GOLD, R.drawable.style_xsmall_spiral_gold);

            xsmall8StyleIds.put(CardsStyle.LOGO_GREEN, R.drawable.style_xsmall8_logo_green);
            xsmall8StyleIds.put(CardsStyle.LOGO_RED, R.drawable.style_xsmall8_logo_red);
            xsmall8StyleIds.put(CardsStyle.LOGO_GOLD, R.drawable.style_xsmall8_logo_gold);
            xsmall8StyleIds.put(CardsStyle.SUITS_GREEN, R.drawable.style_xsmall8_suits_green);
            xsmall8StyleIds.put(CardsStyle.SUITS_RED, R.drawable.style_xsmall8_suits_red);
            xsmall8StyleIds.put(CardsStyle.SUITS_GOLD, R.drawable.style_xsmall8_suits_gold);
            xsmall8StyleIds.put(CardsStyle.DRAGON_GREEN, R.drawable.style_xsmall8_dragon_green);
            xsmall8StyleIds.put(CardsStyle.DRAGON_RED, R.drawable.style_xsmall8_dragon_red);
            xsmall8StyleIds.put(CardsStyle.DRAGON_GOLD, R.drawable.style_xsmall8_dragon_gold);
            xsmall8StyleIds.put(CardsStyle.CLASSIC_GREEN, R.drawable.style_xsmall8_classic_green);
            xsmall8StyleIds.put(CardsStyle.CLASSIC_RED, R.drawable.style_xsmall8_classic_red);
            xsmall8StyleIds.put(CardsStyle.CLASSIC_GOLD, R.drawable.style_xsmall8_classic_gold);
            xsmall8StyleIds.put(CardsStyle.SPIRAL_GREEN, R.drawable.style_xsmall8_spiral_green);
            xsmall8StyleIds.put(CardsStyle.SPIRAL_RED, R.drawable.style_xsmall8_spiral_red);
            xsmall8StyleIds.put(CardsStyle.SPIRAL_GOLD, R.drawable.style_xsmall8_spiral_gold);

            defaultStyleIds.put(CardsStyle.LOGO_GREEN, R.drawable.style_default_logo_green);
            defaultStyleIds.put(CardsStyle.LOGO_RED, R.drawable.style_default_logo_red);
            defaultStyleIds.put(CardsStyle.LOGO_GOLD, R.drawable.style_default_logo_gold);
            defaultStyleIds.put(CardsStyle.SUITS_GREEN, R.drawable.style_default_suits_green);
            defaultStyleIds.put(CardsStyle.SUITS_RED, R.drawable.style_default_suits_red);
            defaultStyleIds.put(CardsStyle.SUITS_GOLD, R.drawable.style_default_suits_gold);
            defaultStyleIds.put(CardsStyle.DRAGON_GREEN, R.drawable.style_default_dragon_green);
            defaultStyleIds.put(CardsStyle.DRAGON_RED, R.drawable.style_default_dragon_red);
            defaultStyleIds.put(CardsStyle.DRAGON_GOLD, R.drawable.style_default_dragon_gold);
            defaultStyleIds.put(CardsStyle.CLASSIC_GREEN, R.drawable.style_default_classic_green);
            defaultStyleIds.put(CardsStyle.CLASSIC_RED, R.drawable.style_default_classic_red);
            defaultStyleIds.put(CardsStyle.CLASSIC_GOLD, R.drawable.style_default_classic_gold);
            defaultStyleIds.put(CardsStyle.SPIRAL_GREEN, R.drawable.style_default_spiral_green);
            defaultStyleIds.put(CardsStyle.SPIRAL_RED, R.drawable.style_default_spiral_red);
            defaultStyleIds.put(CardsStyle.SPIRAL_GOLD, R.drawable.style_default_spiral_gold);
        }
    }

    /**
     * True for SCALABLE and LARGE, false for NONE, XSMALL and XSMALL_8. LARGE counts here even
     * though loadAll gives it complete card sprites rather than separate suit and rank pieces.
     */
    public static boolean isScalable() {
        return (cardsType == CardsType.SCALABLE || cardsType == CardsType.LARGE);
    }

    /**
     * Decodes one sprite and stores the same Bitmap object under both encodings, with the third
     * encode argument true and false. A lookup through either key therefore returns the same
     * picture, and getCardBitmap only ever asks with true.
     */
    private static void loadCard(Card.Suit suit, Card.Rank rank, int id) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), id);
        cardBitmaps.put(Card.encode(suit, rank, true), bm);
        cardBitmaps.put(Card.encode(suit, rank, false), bm);
    }

    /**
     * Decodes one suit picture; used only on the non-sprite path of loadAll.
     */
    private static void loadSuit(Card.Suit suit, int id) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), id);
        suitBitmaps.put(suit, bm);
    }

    /**
     * Decodes the black version of a rank picture; getCardBitmap picks it for clubs and spades.
     */
    private static void loadBlackRank(Card.Rank rank, int id) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), id);
        blackRankBitmaps.put(rank, bm);
    }

    /**
     * Decodes the red version of a rank picture; getCardBitmap picks it for hearts and diamonds.
     */
    private static void loadRedRank(Card.Rank rank, int id) {
        Bitmap bm = BitmapFactory.decodeResource(appContext.getResources(), id);
        redRankBitmaps.put(rank, bm);
    }

    /**
     * Resource ids of the style picture for each CardsStyle, one table per size family. They are
     * package-visible and filled once by configure. loadAll unboxes the looked-up Integer, so an
     * empty table at that point would throw a NullPointerException.
     */
    static Map<CardsStyle, Integer> largeStyleIds = new TreeMap<>();
    static Map<CardsStyle, Integer> xsmallStyleIds = new TreeMap<>();
    static Map<CardsStyle, Integer> xsmall8StyleIds = new TreeMap<>();
    static Map<CardsStyle, Integer> defaultStyleIds = new TreeMap<>();

    /**
     * Decodes everything the current type needs in one pass. It is called only from the getters
     * while loaded is false.
     */
    private static void loadAll() {
        // The three sprite types differ only in their resource sets: each loads 13 ranks for each
        // of the 4 suits through loadCard, then its own card back.
        if(cardsType == CardsType.LARGE) {
            loadCard(Card.Suit.CLUBS, Card.Rank.TWO, R.drawable.large_clubs_two);
            loadCard(Card.Suit.CLUBS, Card.Rank.THREE, R.drawable.large_clubs_three);
            loadCard(Card.Suit.CLUBS, Card.Rank.FOUR, R.drawable.large_clubs_four);
            loadCard(Card.Suit.CLUBS, Card.Rank.FIVE, R.drawable.large_clubs_five);
            loadCard(Card.Suit.CLUBS, Card.Rank.SIX, R.drawable.large_clubs_six);
            loadCard(Card.Suit.CLUBS, Card.Rank.SEVEN, R.drawable.large_clubs_seven);
            loadCard(Card.Suit.CLUBS, Card.Rank.EIGHT, R.drawable.large_clubs_eight);
            loadCard(Card.Suit.CLUBS, Card.Rank.NINE, R.drawable.large_clubs_nine);
            loadCard(Card.Suit.CLUBS, Card.Rank.TEN, R.drawable.large_clubs_ten);
            loadCard(Card.Suit.CLUBS, Card.Rank.JACK, R.drawable.large_clubs_jack);
            loadCard(Card.Suit.CLUBS, Card.Rank.QUEEN, R.drawable.large_clubs_queen);
            loadCard(Card.Suit.CLUBS, Card.Rank.KING, R.drawable.large_clubs_king);
            loadCard(Card.Suit.CLUBS, Card.Rank.ACE, R.drawable.large_clubs_ace);

            loadCard(Card.Suit.HEARTS, Card.Rank.TWO, R.drawable.large_hearts_two);
            loadCard(Card.Suit.HEARTS, Card.Rank.THREE, R.drawable.large_hearts_three);
            loadCard(Card.Suit.HEARTS, Card.Rank.FOUR, R.drawable.large_hearts_four);
            loadCard(Card.Suit.HEARTS, Card.Rank.FIVE, R.drawable.large_hearts_five);
            loadCard(Card.Suit.HEARTS, Card.Rank.SIX, R.drawable.large_hearts_six);
            loadCard(Card.Suit.HEARTS, Card.Rank.SEVEN, R.drawable.large_hearts_seven);
            loadCard(Card.Suit.HEARTS, Card.Rank.EIGHT, R.drawable.large_hearts_eight);
            loadCard(Card.Suit.HEARTS, Card.Rank.NINE, R.drawable.large_hearts_nine);
            loadCard(Card.Suit.HEARTS, Card.Rank.TEN, R.drawable.large_hearts_ten);
            loadCard(Card.Suit.HEARTS, Card.Rank.JACK, R.drawable.large_hearts_jack);
            loadCard(Card.Suit.HEARTS, Card.Rank.QUEEN, R.drawable.large_hearts_queen);
            loadCard(Card.Suit.HEARTS, Card.Rank.KING, R.drawable.large_hearts_king);
            loadCard(Card.Suit.HEARTS, Card.Rank.ACE, R.drawable.large_hearts_ace);

            loadCard(Card.Suit.SPADES, Card.Rank.TWO, R.drawable.large_spades_two);
            loadCard(Card.Suit.SPADES, Card.Rank.THREE, R.drawable.large_spades_three);
            loadCard(Card.Suit.SPADES, Card.Rank.FOUR, R.drawable.large_spades_four);
            loadCard(Card.Suit.SPADES, Card.Rank.FIVE, R.drawable.large_spades_five);
            loadCard(Card.Suit.SPADES, Card.Rank.SIX, R.drawable.large_spades_six);
            loadCard(Card.Suit.SPADES, Card.Rank.SEVEN, R.drawable.large_spades_seven);
            loadCard(Card.Suit.SPADES, Card.Rank.EIGHT, R.drawable.large_spades_eight);
            loadCard(Card.Suit.SPADES, Card.Rank.NINE, R.drawable.large_spades_nine);
            loadCard(Card.Suit.SPADES, Card.Rank.TEN, R.drawable.large_spades_ten);
            loadCard(Card.Suit.SPADES, Card.Rank.JACK, R.drawable.large_spades_jack);
            loadCard(Card.Suit.SPADES, Card.Rank.QUEEN, R.drawable.large_spades_queen);
            loadCard(Card.Suit.SPADES, Card.Rank.KING, R.drawable.large_spades_king);
            loadCard(Card.Suit.SPADES, Card.Rank.ACE, R.drawable.large_spades_ace);

            loadCard(Card.Suit.DIAMONDS, Card.Rank.TWO, R.drawable.large_diamonds_two);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.THREE, R.drawable.large_diamonds_three);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FOUR, R.drawable.large_diamonds_four);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FIVE, R.drawable.large_diamonds_five);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SIX, R.drawable.large_diamonds_six);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SEVEN, R.drawable.large_diamonds_seven);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.EIGHT, R.drawable.large_diamonds_eight);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.NINE, R.drawable.large_diamonds_nine);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.TEN, R.drawable.large_diamonds_ten);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.JACK, R.drawable.large_diamonds_jack);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.QUEEN, R.drawable.large_diamonds_queen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.KING, R.drawable.large_diamonds_king);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.ACE, R.drawable.large_diamonds_ace);

            cardBack = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.card_back_large);
        }
        else if(cardsType == CardsType.XSMALL) {
            // Same layout as the LARGE branch, using the xsmall resources.
            loadCard(Card.Suit.CLUBS, Card.Rank.TWO, R.drawable.xsmall_clubs_two);
            loadCard(Card.Suit.CLUBS, Card.Rank.THREE, R.drawable.xsmall_clubs_three);
            loadCard(Card.Suit.CLUBS, Card.Rank.FOUR, R.drawable.xsmall_clubs_four);
            loadCard(Card.Suit.CLUBS, Card.Rank.FIVE, R.drawable.xsmall_clubs_five);
            loadCard(Card.Suit.CLUBS, Card.Rank.SIX, R.drawable.xsmall_clubs_six);
            loadCard(Card.Suit.CLUBS, Card.Rank.SEVEN, R.drawable.xsmall_clubs_seven);
            loadCard(Card.Suit.CLUBS, Card.Rank.EIGHT, R.drawable.xsmall_clubs_eight);
            loadCard(Card.Suit.CLUBS, Card.Rank.NINE, R.drawable.xsmall_clubs_nine);
            loadCard(Card.Suit.CLUBS, Card.Rank.TEN, R.drawable.xsmall_clubs_ten);
            loadCard(Card.Suit.CLUBS, Card.Rank.JACK, R.drawable.xsmall_clubs_jack);
            loadCard(Card.Suit.CLUBS, Card.Rank.QUEEN, R.drawable.xsmall_clubs_queen);
            loadCard(Card.Suit.CLUBS, Card.Rank.KING, R.drawable.xsmall_clubs_king);
            loadCard(Card.Suit.CLUBS, Card.Rank.ACE, R.drawable.xsmall_clubs_ace);

            loadCard(Card.Suit.HEARTS, Card.Rank.TWO, R.drawable.xsmall_hearts_two);
            loadCard(Card.Suit.HEARTS, Card.Rank.THREE, R.drawable.xsmall_hearts_three);
            loadCard(Card.Suit.HEARTS, Card.Rank.FOUR, R.drawable.xsmall_hearts_four);
            loadCard(Card.Suit.HEARTS, Card.Rank.FIVE, R.drawable.xsmall_hearts_five);
            loadCard(Card.Suit.HEARTS, Card.Rank.SIX, R.drawable.xsmall_hearts_six);
            loadCard(Card.Suit.HEARTS, Card.Rank.SEVEN, R.drawable.xsmall_hearts_seven);
            loadCard(Card.Suit.HEARTS, Card.Rank.EIGHT, R.drawable.xsmall_hearts_eight);
            loadCard(Card.Suit.HEARTS, Card.Rank.NINE, R.drawable.xsmall_hearts_nine);
            loadCard(Card.Suit.HEARTS, Card.Rank.TEN, R.drawable.xsmall_hearts_ten);
            loadCard(Card.Suit.HEARTS, Card.Rank.JACK, R.drawable.xsmall_hearts_jack);
            loadCard(Card.Suit.HEARTS, Card.Rank.QUEEN, R.drawable.xsmall_hearts_queen);
            loadCard(Card.Suit.HEARTS, Card.Rank.KING, R.drawable.xsmall_hearts_king);
            loadCard(Card.Suit.HEARTS, Card.Rank.ACE, R.drawable.xsmall_hearts_ace);

            loadCard(Card.Suit.SPADES, Card.Rank.TWO, R.drawable.xsmall_spades_two);
            loadCard(Card.Suit.SPADES, Card.Rank.THREE, R.drawable.xsmall_spades_three);
            loadCard(Card.Suit.SPADES, Card.Rank.FOUR, R.drawable.xsmall_spades_four);
            loadCard(Card.Suit.SPADES, Card.Rank.FIVE, R.drawable.xsmall_spades_five);
            loadCard(Card.Suit.SPADES, Card.Rank.SIX, R.drawable.xsmall_spades_six);
            loadCard(Card.Suit.SPADES, Card.Rank.SEVEN, R.drawable.xsmall_spades_seven);
            loadCard(Card.Suit.SPADES, Card.Rank.EIGHT, R.drawable.xsmall_spades_eight);
            loadCard(Card.Suit.SPADES, Card.Rank.NINE, R.drawable.xsmall_spades_nine);
            loadCard(Card.Suit.SPADES, Card.Rank.TEN, R.drawable.xsmall_spades_ten);
            loadCard(Card.Suit.SPADES, Card.Rank.JACK, R.drawable.xsmall_spades_jack);
            loadCard(Card.Suit.SPADES, Card.Rank.QUEEN, R.drawable.xsmall_spades_queen);
            loadCard(Card.Suit.SPADES, Card.Rank.KING, R.drawable.xsmall_spades_king);
            loadCard(Card.Suit.SPADES, Card.Rank.ACE, R.drawable.xsmall_spades_ace);

            loadCard(Card.Suit.DIAMONDS, Card.Rank.TWO, R.drawable.xsmall_diamonds_two);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.THREE, R.drawable.xsmall_diamonds_three);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FOUR, R.drawable.xsmall_diamonds_four);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FIVE, R.drawable.xsmall_diamonds_five);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SIX, R.drawable.xsmall_diamonds_six);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SEVEN, R.drawable.xsmall_diamonds_seven);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.EIGHT, R.drawable.xsmall_diamonds_eight);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.NINE, R.drawable.xsmall_diamonds_nine);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.TEN, R.drawable.xsmall_diamonds_ten);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.JACK, R.drawable.xsmall_diamonds_jack);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.QUEEN, R.drawable.xsmall_diamonds_queen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.KING, R.drawable.xsmall_diamonds_king);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.ACE, R.drawable.xsmall_diamonds_ace);

            cardBack = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.card_back_xsmall);
        }
        else if(cardsType == CardsType.XSMALL_8) {
            // Same layout again, using the xsmall8 resources.
            loadCard(Card.Suit.CLUBS, Card.Rank.TWO, R.drawable.xsmall8_clubs_two);
            loadCard(Card.Suit.CLUBS, Card.Rank.THREE, R.drawable.xsmall8_clubs_three);
            loadCard(Card.Suit.CLUBS, Card.Rank.FOUR, R.drawable.xsmall8_clubs_four);
            loadCard(Card.Suit.CLUBS, Card.Rank.FIVE, R.drawable.xsmall8_clubs_five);
            loadCard(Card.Suit.CLUBS, Card.Rank.SIX, R.drawable.xsmall8_clubs_six);
            loadCard(Card.Suit.CLUBS, Card.Rank.SEVEN, R.drawable.xsmall8_clubs_seven);
            loadCard(Card.Suit.CLUBS, Card.Rank.EIGHT, R.drawable.xsmall8_clubs_eight);
            loadCard(Card.Suit.CLUBS, Card.Rank.NINE, R.drawable.xsmall8_clubs_nine);
            loadCard(Card.Suit.CLUBS, Card.Rank.TEN, R.drawable.xsmall8_clubs_ten);
            loadCard(Card.Suit.CLUBS, Card.Rank.JACK, R.drawable.xsmall8_clubs_jack);
            loadCard(Card.Suit.CLUBS, Card.Rank.QUEEN, R.drawable.xsmall8_clubs_queen);
            loadCard(Card.Suit.CLUBS, Card.Rank.KING, R.drawable.xsmall8_clubs_king);
            loadCard(Card.Suit.CLUBS, Card.Rank.ACE, R.drawable.xsmall8_clubs_ace);

            loadCard(Card.Suit.HEARTS, Card.Rank.TWO, R.drawable.xsmall8_hearts_two);
            loadCard(Card.Suit.HEARTS, Card.Rank.THREE, R.drawable.xsmall8_hearts_three);
            loadCard(Card.Suit.HEARTS, Card.Rank.FOUR, R.drawable.xsmall8_hearts_four);
            loadCard(Card.Suit.HEARTS, Card.Rank.FIVE, R.drawable.xsmall8_hearts_five);
            loadCard(Card.Suit.HEARTS, Card.Rank.SIX, R.drawable.xsmall8_hearts_six);
            loadCard(Card.Suit.HEARTS, Card.Rank.SEVEN, R.drawable.xsmall8_hearts_seven);
            loadCard(Card.Suit.HEARTS, Card.Rank.EIGHT, R.drawable.xsmall8_hearts_eight);
            loadCard(Card.Suit.HEARTS, Card.Rank.NINE, R.drawable.xsmall8_hearts_nine);
            loadCard(Card.Suit.HEARTS, Card.Rank.TEN, R.drawable.xsmall8_hearts_ten);
            loadCard(Card.Suit.HEARTS, Card.Rank.JACK, R.drawable.xsmall8_hearts_jack);
            loadCard(Card.Suit.HEARTS, Card.Rank.QUEEN, R.drawable.xsmall8_hearts_queen);
            loadCard(Card.Suit.HEARTS, Card.Rank.KING, R.drawable.xsmall8_hearts_king);
            loadCard(Card.Suit.HEARTS, Card.Rank.ACE, R.drawable.xsmall8_hearts_ace);

            loadCard(Card.Suit.SPADES, Card.Rank.TWO, R.drawable.xsmall8_spades_two);
            loadCard(Card.Suit.SPADES, Card.Rank.THREE, R.drawable.xsmall8_spades_three);
            loadCard(Card.Suit.SPADES, Card.Rank.FOUR, R.drawable.xsmall8_spades_four);
            loadCard(Card.Suit.SPADES, Card.Rank.FIVE, R.drawable.xsmall8_spades_five);
            loadCard(Card.Suit.SPADES, Card.Rank.SIX, R.drawable.xsmall8_spades_six);
            loadCard(Card.Suit.SPADES, Card.Rank.SEVEN, R.drawable.xsmall8_spades_seven);
            loadCard(Card.Suit.SPADES, Card.Rank.EIGHT, R.drawable.xsmall8_spades_eight);
            loadCard(Card.Suit.SPADES, Card.Rank.NINE, R.drawable.xsmall8_spades_nine);
            loadCard(Card.Suit.SPADES, Card.Rank.TEN, R.drawable.xsmall8_spades_ten);
            loadCard(Card.Suit.SPADES, Card.Rank.JACK, R.drawable.xsmall8_spades_jack);
            loadCard(Card.Suit.SPADES, Card.Rank.QUEEN, R.drawable.xsmall8_spades_queen);
            loadCard(Card.Suit.SPADES, Card.Rank.KING, R.drawable.xsmall8_spades_king);
            loadCard(Card.Suit.SPADES, Card.Rank.ACE, R.drawable.xsmall8_spades_ace);

            loadCard(Card.Suit.DIAMONDS, Card.Rank.TWO, R.drawable.xsmall8_diamonds_two);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.THREE, R.drawable.xsmall8_diamonds_three);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FOUR, R.drawable.xsmall8_diamonds_four);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.FIVE, R.drawable.xsmall8_diamonds_five);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SIX, R.drawable.xsmall8_diamonds_six);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.SEVEN, R.drawable.xsmall8_diamonds_seven);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.EIGHT, R.drawable.xsmall8_diamonds_eight);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.NINE, R.drawable.xsmall8_diamonds_nine);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.TEN, R.drawable.xsmall8_diamonds_ten);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.JACK, R.drawable.xsmall8_diamonds_jack);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.QUEEN, R.drawable.xsmall8_diamonds_queen);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.KING, R.drawable.xsmall8_diamonds_king);
            loadCard(Card.Suit.DIAMONDS, Card.Rank.ACE, R.drawable.xsmall8_diamonds_ace);

            cardBack = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.card_back_xsmall8);
        }
        else {
            // Reached for SCALABLE and also for NONE, since neither is tested above. It loads
            // separate pieces instead of whole cards: 4 suit pictures plus 13 rank pictures in
            // each of two colours.
            loadSuit(Card.Suit.CLUBS, R.drawable.suit_clubs);
            loadSuit(Card.Suit.SPADES, R.drawable.suit_spades);
            loadSuit(Card.Suit.HEARTS, R.drawable.suit_hearts);
            loadSuit(Card.Suit.DIAMONDS, R.drawable.suit_diamonds);
            loadBlackRank(Card.Rank.TWO, R.drawable.black_rank_two);
            loadBlackRank(Card.Rank.THREE, R.drawable.black_rank_three);
            loadBlackRank(Card.Rank.FOUR, R.drawable.black_rank_four);
            loadBlackRank(Card.Rank.FIVE, R.drawable.black_rank_five);
            loadBlackRank(Card.Rank.SIX, R.drawable.black_rank_six);
            loadBlackRank(Card.Rank.SEVEN, R.drawable.black_rank_seven);
            loadBlackRank(Card.Rank.EIGHT, R.drawable.black_rank_eight);
            loadBlackRank(Card.Rank.NINE, R.drawable.black_rank_nine);
            loadBlackRank(Card.Rank.TEN, R.drawable.black_rank_ten);
            loadBlackRank(Card.Rank.JACK, R.drawable.black_rank_jack);
            loadBlackRank(Card.Rank.QUEEN, R.drawable.black_rank_queen);
            loadBlackRank(Card.Rank.KING, R.drawable.black_rank_king);
            loadBlackRank(Card.Rank.ACE, R.drawable.black_rank_ace);

            loadRedRank(Card.Rank.TWO, R.drawable.red_rank_two);
            loadRedRank(Card.Rank.THREE, R.drawable.red_rank_three);
            loadRedRank(Card.Rank.FOUR, R.drawable.red_rank_four);
            loadRedRank(Card.Rank.FIVE, R.drawable.red_rank_five);
            loadRedRank(Card.Rank.SIX, R.drawable.red_rank_six);
            loadRedRank(Card.Rank.SEVEN, R.drawable.red_rank_seven);
            loadRedRank(Card.Rank.EIGHT, R.drawable.red_rank_eight);
            loadRedRank(Card.Rank.NINE, R.drawable.red_rank_nine);
            loadRedRank(Card.Rank.TEN, R.drawable.red_rank_ten);
            loadRedRank(Card.Rank.JACK, R.drawable.red_rank_jack);
            loadRedRank(Card.Rank.QUEEN, R.drawable.red_rank_queen);
            loadRedRank(Card.Rank.KING, R.drawable.red_rank_king);
            loadRedRank(Card.Rank.ACE, R.drawable.red_rank_ace);

            cardBack = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.card_back_default);
        }

        // The style table follows the same type split as the sprite loading above, so NONE and
        // SCALABLE both use defaultStyleIds.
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

        // Set only after every decode has run, so an exception partway leaves loaded false and the
        // next getter starts loadAll again from the beginning, overwriting the map entries.
        loaded = true;
    }

    /**
     * Loads the whole set on first use, so the first call after configure can take much longer
     * than later ones.
     */
    public static Bitmap getCardBack() {
        if(!loaded) {
            loadAll();
        }
        return cardBack;
    }

    /**
     * For the three sprite types this returns null even after loading, because those cards already
     * contain their suit. Otherwise it returns one of the 4 decoded suit pictures.
     */
    public static Bitmap getSuitBitmap(Card.Suit suit) {
        if(!loaded) {
            loadAll();
        }
        // Checked after loading, so the call still triggers a full load even in the modes where it
        // returns null.
        if(cardsType == CardsType.LARGE || cardsType == CardsType.XSMALL || cardsType == CardsType.XSMALL_8) {
            return null;
        }
        return suitBitmaps.get(suit);
    }

    /**
     * For sprite types this returns the complete card picture. Otherwise it returns only the rank
     * picture coloured by suit, and the suit picture comes separately from getSuitBitmap.
     */
    public static Bitmap getCardBitmap(Card.Rank rank, Card.Suit suit) {
        if(!loaded) {
            loadAll();
        }
        if(cardsType == CardsType.LARGE || cardsType == CardsType.XSMALL || cardsType == CardsType.XSMALL_8) {
            // Looks up the true-flagged key; loadCard stored the same bitmap under the false key
            // as well.
            return cardBitmaps.get(Card.encode(suit, rank, true));
        }
        // Clubs and spades take black rank pictures; every other suit falls through to the red map
        // below. Example: QUEEN of HEARTS in SCALABLE mode returns redRankBitmaps.get(QUEEN).
        if(suit.equals(Card.Suit.CLUBS) || suit.equals(Card.Suit.SPADES)) {
            return blackRankBitmaps.get(rank);
        }
        return redRankBitmaps.get(rank);
    }

    /**
     * Loads everything on first use, like the other getters. Its result depends on both type and
     * style, because loadAll picks the size table by type and the entry by style.
     */
    public static Bitmap getStyleBitmap() {
        if(!loaded) {
            loadAll();
        }
        return styleBitmap;
    }


    /**
     * Fifteen values, read as five designs each in three colours. Every value must have an entry
     * in all four style-id tables that configure fills.
     */
    public enum CardsStyle {
        LOGO_GREEN, LOGO_RED, LOGO_GOLD,
        SUITS_GREEN, SUITS_RED, SUITS_GOLD,
        DRAGON_GREEN, DRAGON_RED, DRAGON_GOLD,
        CLASSIC_GREEN, CLASSIC_RED, CLASSIC_GOLD,
        SPIRAL_GREEN, SPIRAL_RED, SPIRAL_GOLD;
    }

    /**
     * Five values. loadAll treats any value other than LARGE, XSMALL and XSMALL_8 as the
     * separate-pieces case, so NONE loads the same resources as SCALABLE, but isScalable returns
     * false for it.
     */
    public enum CardsType {
        NONE, LARGE, XSMALL, XSMALL_8, SCALABLE;
    }
}
