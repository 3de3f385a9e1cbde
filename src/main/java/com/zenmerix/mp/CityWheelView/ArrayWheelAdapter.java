package com.zenmerix.mp.CityWheelView;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	/** The default items length */
	public static final int DEFAULT_LENGTH = 4;
	
	/** The array of items **/
	public ArrayList<T> items;
	
	/**
	 * Constructor
	 * 
	 * @param items the items
	 * @param length the max items length
	 */
	public ArrayWheelAdapter(ArrayList<T> items, int length) {
		// length is accepted but never stored. The list is kept by reference, so later changes to
		// it show up in the adapter.
		this.items = items;
	}

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(ArrayList<T> items) {
		this(items, DEFAULT_LENGTH);
	}

	@Override
	public Object getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		// An out-of-range index yields an empty string rather than throwing.
		return "";
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int indexOf(Object o) {
		// Returns -1 when the item is absent.
		return items.indexOf(o);
	}

}
