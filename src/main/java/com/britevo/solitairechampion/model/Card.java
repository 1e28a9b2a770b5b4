package com.britevo.solitairechampion.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a card in a solitaire layout.
 */
public class Card implements Serializable, Comparable {

    /**
     * Slot this card is in.
     */
    protected transient Slot  slot;

    /**
     * Physical view corresponding to this card.
     */
    protected transient PhysicalCard cardView;

    /**
     * Index of this card within its containing slot.
     */
    protected int  m_index;

    /**
     * Whether this card is face up.
     */
    boolean m_faceUp = true;

    /**
     * Suit for this card.
     */
    protected Suit m_suit;

    /**
     * Rank of this card.
     */
    protected Rank m_rank;

    /**
     * Version number, for serialization, to detect changes in class design
     * that make old data no longer usable.
     */
    private static final long serialVersionUID = -4985328967718682270L;

    // Identifies possible sequences
    public enum RankOrder {
        /**
         * getRanks treats this like ACE_TO_KING, because only TWO_TO_ACE selects the other list.
         */
        FULL_CYCLE,
        ACE_TO_KING,      // Ace up to King
        TWO_TO_ACE        // Two up to Ace
    };

    /**
     * These lists stay empty until initialize runs. getAllSuits and getRanks return them directly,
     * so they see any later refill.
     */
    private static List<Suit> allSuits = new ArrayList<Suit>();
    private static List<Rank> twoToAceRanks = new ArrayList<Rank>();
    private static List<Rank> aceToKingRanks = new ArrayList<Rank>();

    /**
     * Declaration order matches the values from encodeSuit (SPADES 0 to CLUBS 3), but it is the
     * reverse of the order getAllSuits lists.
     */
    public enum Suit {
        SPADES,
        HEARTS,
        DIAMONDS,
        CLUBS
    }

    /**
     * Declared from TWO to ACE, so ordinal order puts ACE highest. This agrees with encodeRank,
     * which gives TWO 1 and ACE 13.
     */
    public enum Rank {
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        EIGHT,
        NINE,
        TEN,
        JACK,
        QUEEN,
        KING,
        ACE
    }

    /**
     * Protected constructor for subclasses.
     */
    protected Card() {
    }
    
    /**
     * Create a card object.
     * @param suit clubs, diamonds, hearts or spades
     * @param rank Ace, two, three, etc.
     * @return the card.
     */
    public static Card newCard(final Suit suit, final Rank rank) {
        // The card is a MutableCard and starts face up, so code holding the subclass can set its
        // slot, index and face state.
        return new MutableCard(suit, rank);
    }

    /**
     * Physical view corresponding to the card.
     */
    public final PhysicalCard getCardView() {
        return cardView;
    }

    /**
     * Return the suit of a card.
     * @return the original suit
     */
    public final Suit getSuit() {
        return m_suit;
    }

    /**
     * Return the rank of a card.
     * @return the rank of the card
     */
    public final Rank getRank() {
        return m_rank;
    }

    /**
     * A card is said to be "up" if it is facing towards the player.
     * @return True if card is face up;
     *         False otherwise.
     */
    public final boolean isFaceUp() {
        return m_faceUp;
    }

    /**
     * Fill the lists of suits and ranks.
     */
    public static void initialize() {
        // Each list is cleared before it is filled, so calling initialize again does not duplicate
        // entries.
        allSuits.clear();
        allSuits.add(Suit.CLUBS);
        allSuits.add(Suit.DIAMONDS);
        allSuits.add(Suit.HEARTS);
        allSuits.add(Suit.SPADES);

        twoToAceRanks.clear();
        twoToAceRanks.add(Rank.TWO);
        twoToAceRanks.add(Rank.THREE);
        twoToAceRanks.add(Rank.FOUR);
        twoToAceRanks.add(Rank.FIVE);
        twoToAceRanks.add(Rank.SIX);
        twoToAceRanks.add(Rank.SEVEN);
        twoToAceRanks.add(Rank.EIGHT);
        twoToAceRanks.add(Rank.NINE);
        twoToAceRanks.add(Rank.TEN);
        twoToAceRanks.add(Rank.JACK);
        twoToAceRanks.add(Rank.QUEEN);
        twoToAceRanks.add(Rank.KING);
        twoToAceRanks.add(Rank.ACE);

        aceToKingRanks.clear();
        aceToKingRanks.add(Rank.ACE);
        aceToKingRanks.add(Rank.TWO);
        aceToKingRanks.add(Rank.THREE);
        aceToKingRanks.add(Rank.FOUR);
        aceToKingRanks.add(Rank.FIVE);
        aceToKingRanks.add(Rank.SIX);
        aceToKingRanks.add(Rank.SEVEN);
        aceToKingRanks.add(Rank.EIGHT);
        aceToKingRanks.add(Rank.NINE);
        aceToKingRanks.add(Rank.TEN);
        aceToKingRanks.add(Rank.JACK);
        aceToKingRanks.add(Rank.QUEEN);
        aceToKingRanks.add(Rank.KING);
    }

    /**
     * Return a list for all four suits.
     * @return the list.
     */
    public static Iterable<Suit> getAllSuits() {
        return allSuits;
    }

    /**
     * Return the ranks in the given order; any order other than TWO_TO_ACE gives Ace to King.
     * @param rankOrder the order wanted
     * @return the ranks
     */
    public static Iterable<Rank> getRanks(final RankOrder rankOrder) {
        return (rankOrder == RankOrder.TWO_TO_ACE) ? twoToAceRanks : aceToKingRanks;
    }

    /**
     * Suits take 0 to 3, which fits the two bits that toByte leaves above the rank.
     */
    private static byte encodeSuit(final Suit suit) {
        byte encodedSuitIndex = 0;
        switch (suit) {
        case CLUBS:
            encodedSuitIndex = 3;
            break;
        case DIAMONDS:
            encodedSuitIndex = 2;
            break;
        case HEARTS:
            encodedSuitIndex = 1;
            break;
        case SPADES:
            encodedSuitIndex = 0;
            break;
        }
        return encodedSuitIndex;
    }

    /**
     * Ranks take 1 to 13, with ACE high. Callers add 1 to one of these values to test for the next
     * rank, so the values must stay consecutive.
     */
    private static byte encodeRank(final Rank rank) {
        byte encodedRankIndex = 0;

        switch (rank) {
        case ACE:
            encodedRankIndex =  13;
            break;
        case TWO:
            encodedRankIndex = 1;
            break;
        case THREE:
            encodedRankIndex = 2;
            break;
        case FOUR:
            encodedRankIndex = 3;
            break;
        case FIVE:
            encodedRankIndex = 4;
            break;
        case SIX:
            encodedRankIndex = 5;
            break;
        case SEVEN:
            encodedRankIndex = 6;
            break;
        case EIGHT:
            encodedRankIndex = 7;
            break;
        case NINE:
            encodedRankIndex = 8;
            break;
        case TEN:
            encodedRankIndex = 9;
            break;
        case JACK:
            encodedRankIndex = 10;
            break;
        case QUEEN:
            encodedRankIndex = 11;
            break;
        case KING:
            encodedRankIndex = 12;
            break;
        default:
            break;
        }
        return encodedRankIndex;
    }

    /**
     * Encodes a card into a single byte. The byte indicates suit, rank, and position,
     * either faceUp or faceDown.
     * @param suit a card suit, clubs, diamonds, hearts, spades
     * @param rank a card rank, ace, two, three, etc
     * @param faceUp face up or not
     * @return the byte encoding
     */
    public static byte encode(final Suit suit, final Rank rank, final boolean faceUp) {
        // A temporary card is built only to reuse toByte, so encode and toByte always agree.
        final MutableCard card = new MutableCard(suit, rank);
        if (faceUp) {
            card.turnFaceUp();
        } else {
            card.turnFaceDown();
        }
        return card.toByte();
    }

    /**
     * Two cards are considered equal if they are of the same class and have the same rank,
     * suit and faceUp state. The slot doesn't affect equality.
     * @param obj the object to compare with
     * @return true if cards have the same rank, suit and faceUp state.
     *         false otherwise.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) { return true;  }
        if (obj == null) { return false; }
        // This uses getClass rather than instanceof, so cards of different subclasses are never
        // equal even when suit, rank and face match.
        if (!(getClass().equals(obj.getClass()))) {
            return false;
        }
        if (m_suit != ((Card)obj).m_suit) {
            return false;
        }
        if (m_rank != ((Card)obj).m_rank) {
            return false;
        }
        if (m_faceUp != ((Card)obj).m_faceUp) {
            return false;
        }
        return true;
    }

    /**
     * Equal cards have the same hash code: that of their rank, suit and faceUp state.
     * @return the byte encoding of the card
     */
    @Override
    public int hashCode() {
        // Consistent with equals, because the byte covers exactly suit, rank and face state. It
        // can be negative, for example -37 for the Ace of Clubs face up.
        return toByte();
    }

    /**
     * Determine whether this card follows the other card in sequence; for example, the six
     * of hearts can follow the five of spades, and a two follows an ace.
     * @param other card to compare cards to
     * @return true if rank is one higher
     */
    public final boolean followsRank(final Card other) {
        boolean result = true;
        final Rank thisRank = m_rank;
        final Rank otherRank = other.m_rank;
        // Any rank but TWO fails after an ACE. The other argument must not be null.
        if (otherRank == Rank.ACE) {
            if (thisRank != Rank.TWO) {
                result = false;
            }
        } else if (encodeRank(otherRank) + 1 != encodeRank(thisRank)) {
            result = false;
        }
        return result;
    }

    /**
     * Determine if two cards have the same suit, regardless of rank.
     * @param other card to compare cards to
     * @return true if suits are same
     */
    public final boolean hasSameSuit(final Card other) {
        return m_suit == other.m_suit;
    }

    /**
     * Determines whether two cards are "opposite color"
     * @param other card to compare cards to
     * @return true if one card is black and the other red
     */
    public final boolean isOppositeColor(final Card other)
    {
        boolean result = false;
        // Clubs and spades count as black, hearts and diamonds as red.
        if (m_suit == Suit.CLUBS || m_suit == Suit.SPADES) {
            result = other.m_suit == Suit.HEARTS || other.m_suit == Suit.DIAMONDS;
        } else {
            result = other.m_suit == Suit.CLUBS || other.m_suit == Suit.SPADES;
        }
        return result;
    }

    public final boolean isAce() {
        return m_rank == Rank.ACE;
    }

    /**
     * A brief summary of a card, with faceValue, suit, and faceUp state.
     * @return The summary.
     */
    @Override
    public String toString() {
        String result = "";
        switch (m_rank) {
        case TWO:
            result = "Two";
            break;
        case THREE:
            result = "Three";
            break;
        case FOUR:
            result = "Four";
            break;
        case FIVE:
            result = "Five";
            break;
        case SIX:
            result = "Six";
            break;
        case SEVEN:
            result = "Seven";
            break;
        case EIGHT:
            result = "Eight";
            break;
        case NINE:
            result = "Nine";
            break;
        case TEN:
            result = "Ten";
            break;
        case JACK:
            result = "Jack";
            break;
        case QUEEN:
            result = "Queen";
            break;
        case KING:
            result = "King";
            break;
        case ACE:
            result = "Ace";
            break;
        default:
            assert false;
            result = "";
            break;
        }
        result += " of ";
        switch (m_suit) {
        case SPADES:
            result += "Spades";
            break;
        case HEARTS:
            result += "Hearts";
            break;
        case DIAMONDS:
            result += "Diamonds";
            break;
        case CLUBS:
            result += "Clubs";
            break;
        default:
            assert false;
            result += "";
            break;
        }
        if (m_faceUp) {
            result += " face up";
        }
        else {
            result += " face down";
        }
        return result;
    }

    /**
     * Encodes a card into a single byte. The byte indicates suit, rank, and position,
     * either faceUp or faceDown.
     * @return encoded byte
     */
    public final byte toByte() {
        // The layout is suit in bits 6-7, rank in bits 1-5 and face up in bit 0. For example, the
        // Two of Spades face up is ((0 << 5) + 1) << 1 + 1 = 3.
        byte encodedByte = encodeSuit(m_suit);
        encodedByte <<= 5;
        encodedByte += encodeRank(m_rank);
        // Compound assignment narrows back to a signed byte. Suit 2 or 3 shifted into bit 7 gives
        // a negative result: Clubs Ace face up is 219, stored as -37.
        encodedByte <<= 1;
        encodedByte += (m_faceUp ? 1 : 0);
        return encodedByte;
    }

    /**
     * Get the slot this card is in.
     * @return the slot
     */
    public final Slot getSlot() {
        return slot;
    }

    /**
     * Get the index of this card within its containing stack of cards
     * @return the index, between 0 and slot.size() - 1
     */
    public final int getIndex() {
        return m_index;
    }

    /**
     * Compare cards, by suit and then by rank, then by faceUp state.
     * @param obj the other object to compare this with
     * @return 0 if they're considered the same, -1 if obj is of another class, the difference
     *         of the encoded suits or ranks, or -1 if only this card is face up and 1 if only obj is.
     */
    @Override
    public int compareTo(final Object obj) {
        int result = 0;
        if (this == obj) {
            result = 0;
        } else if (!(getClass().equals(obj.getClass()))) {
            // Any card of another class compares as -1, whichever side it is on. A null obj throws
            // at getClass.
            result = -1;
        } else if (m_suit != ((Card)obj).m_suit) {
            // The difference ranges from -3 to 3. Spades sort first and Clubs last.
            result = encodeSuit(m_suit) - encodeSuit(((Card)obj).m_suit);
        } else if (m_rank != ((Card)obj).m_rank) {
            result = encodeRank(m_rank) - encodeRank(((Card)obj).m_rank);
        } else if (m_faceUp != ((Card)obj).m_faceUp) {
            result = m_faceUp
                    ? -1
                    : 1;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Retrieve the next card in the slot.
     * @return the next card, or null
     */
    public final Card getNext() {
        // Relies on m_index and slot being set, since slot is transient and is null after
        // deserialization until it is reattached.
        if (m_index + 1 < slot.size()) {
            return slot.getCard(m_index + 1);
        }
        else {
            return null;
        }
    }

    /**
     * Return whether this card is the last one in the slot.
     * @return the last card or not
     */
    public final boolean isLast() {
        // Correct only while m_index matches this card's position in its slot.
        return m_index == slot.size() - 1;
    }

}
