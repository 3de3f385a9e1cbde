/*
 * Callback interface whose single method receives one untyped object on dismissal.
 */
package com.zenmerix.mp.CityWheelView;

public interface OnDismissListener {
    public void onDismiss(Object o);
}
