/*
 * Declares one callback that receives whether a switch starts open.
 */
package com.zenmerix.mp.interfaces;

public interface InterfaceSwitchInitListener {
    void initSwitch(boolean isOpen);
}
