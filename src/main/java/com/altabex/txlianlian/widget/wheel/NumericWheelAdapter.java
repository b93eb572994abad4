package com.altabex.txlianlian.widget.wheel;

/**
 * The whole numbers from min to max (both included) as wheel items; getItem returns an Integer.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Object item) {
        try {
            return (int) item - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
