package com.zenmerix.mp.CityWheelView;

/**
 * Wheel changing listener
 */
public interface OnItemSelectedListener {
	/**
     * Callback method to be invoked when current item changed
     * @param index the item index
     */
	void onItemSelected(int index);
}
