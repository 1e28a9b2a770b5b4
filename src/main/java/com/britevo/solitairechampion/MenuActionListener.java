/*
 * Lists the four menu actions the in-game menu's click listeners call before hiding the menu.
 */
package com.britevo.solitairechampion;

public interface MenuActionListener {
    void selectUndo();
    
    void selectHint();
   
    void selectNewGame();
    
    void selectSettings();
}
