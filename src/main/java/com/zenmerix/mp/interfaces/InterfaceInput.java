/*
 * Adds three calls to InterfaceBaseHerb, one taking the changed input text.
 */
package com.zenmerix.mp.interfaces;

public interface InterfaceInput extends InterfaceBaseHerb{

    void inputTextChange(String s);

    void gotoUsual();

    void scrollToBottom();
}
