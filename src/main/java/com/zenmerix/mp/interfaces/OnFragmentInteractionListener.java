/*
 * Declares one no-argument notification callback; implementers decide what it triggers.
 */
package com.zenmerix.mp.interfaces;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction();
}
