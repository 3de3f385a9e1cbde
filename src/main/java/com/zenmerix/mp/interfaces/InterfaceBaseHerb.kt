/*
 * Internal contract for resetting input and showing it, where forgeToKeyboard defaults to false.
 */
package com.zenmerix.mp.interfaces

internal interface InterfaceBaseHerb {
    fun resetInput()
    fun showInput(forgeToKeyboard: Boolean = false)
}
