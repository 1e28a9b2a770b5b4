/*
 * Exposes two dialog layout resource identifiers as shared int constants.
 */
package com.britevo.solitairechampion;

public final class LayoutIds {
    public static final int defaultLayoutId = R.layout.dialog;
    
    public static final int alternateLayoutId = R.layout.alternate_dialog;
}
