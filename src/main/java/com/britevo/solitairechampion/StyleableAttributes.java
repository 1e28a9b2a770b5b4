/*
 * Groups fixed integer identifiers into public constant arrays, one per named view kind; nothing
 * in the class computes or changes them.
 */
package com.britevo.solitairechampion;

public final class StyleableAttributes {
    /**
     * Every array lists its identifiers in ascending order.
     */
    public static final int[] badgeAttributes = {
        2130771986, 2130771987, 2130771988
    };
    /**
     * Only this array and frameAttributes begin with identifiers from a lower numeric range than
     * the rest.
     */
    public static final int[] buttonAttributes = {
        16842948, 2130772023, 2130772025, 2130772027, 2130772028,
        2130772029, 2130772030, 2130772031
    };
    /**
     * Shares 2130772023 and 2130772025 with buttonAttributes, and 2130772024 with frameAttributes
     * and headerAttributes.
     */
    public static final int[] cardViewAttributes = {
        2130772023, 2130772024, 2130772025, 2130772026, 2130772032,
        2130772033
    };
    public static final int[] dialogAttributes = {
        2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
        2130771994, 2130771995, 2130771996, 2130771997, 2130771998,
        2130771999, 2130772000, 2130772001, 2130772002
    };
    public static final int[] frameAttributes = {
        16842901, 16842904, 2130772024, 2130772034, 2130772035,
        2130772036, 2130772037, 2130772038, 2130772039, 2130772040,
        2130772041, 2130772042, 2130772043
    };
    public static final int[] headerAttributes = {
        2130772024, 2130772044, 2130772045, 2130772046
    };
    public static final int[] listAttributes = {
        2130772047
    };
    public static final int[] pileViewAttributes = {
        2130772018, 2130772019, 2130772020, 2130772021, 2130772022
    };
    public static final int[] panelAttributes = {
        2130772003, 2130772004, 2130772005, 2130772006
    };
    public static final int[] progressAttributes = {
        2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
        2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
        2130772017
    };
    public static final int[] spinnerAttributes = {
        2130771975
    };
    public static final int[] switchAttributes = {
        2130771980, 2130771981, 2130771982, 2130771983
    };
    public static final int[] tableauAttributes = {
        2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
        2130771973, 2130771974
    };
    public static final int[] tagAttributes = {
        2130771976, 2130771977, 2130771978, 2130771979
    };
    public static final int[] toolbarAttributes = {
        2130771984, 2130771985
    };
}
