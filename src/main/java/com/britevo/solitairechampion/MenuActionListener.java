package com.britevo.solitairechampion;

public interface MenuActionListener {
    void selectOptionOne();
    
    void selectOptionTwo();
   
    void selectOptionThree();
    
    void selectOptionFour();
}
