package com.britevo.solitairechampion;

/**
 * Follows the life cycle of a {@link CrimsonActivity}.
 */
public interface ActivityStateChangesListener {
}
