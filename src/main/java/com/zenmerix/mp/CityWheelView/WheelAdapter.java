package com.zenmerix.mp.CityWheelView;

/**
 * Wheel adapter interface
 *
 * @param <T> the element type
 */
public interface WheelAdapter<T> {

	/**
	 *	 Gets element by given index from wheel
	 */
	T getItem(int index);
	
	/**
	 *  Gets items length from wheel
	 */
	int getItemsCount();
	
	/**
	 * Gets elements index from wheel
	 */
	int indexOf(T o);
}
