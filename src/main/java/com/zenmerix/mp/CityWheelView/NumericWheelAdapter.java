package com.zenmerix.mp.CityWheelView;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {
	
	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;
	
	// Values
	public int minValue;
	public int maxValue;

	/**
     * Default constructor
     */
	public NumericWheelAdapter() {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	/**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public Object getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return minValue + index;
		}
		// An out-of-range index yields 0 rather than throwing.
		return 0;
	}

	@Override
	public int getItemsCount() {
		// The range is inclusive, so min 0 and max 9 give 10 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int indexOf(Object o) {
		// There is no range check, and o must be an Integer. For example, 15 with minValue 10
		// gives 5.
		return (Integer)o - minValue;
	}
}
