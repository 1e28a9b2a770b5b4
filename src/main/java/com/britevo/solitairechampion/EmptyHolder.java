/*
 * Declares a final class with no declared members.
 */
package com.britevo.solitairechampion;

public final class EmptyHolder {
}
