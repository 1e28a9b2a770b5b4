package com.britevo.solitairechampion.model;

import java.util.Observable;

/** Base class for observable models.
 */
public abstract class ObservableModel extends Observable {
}
