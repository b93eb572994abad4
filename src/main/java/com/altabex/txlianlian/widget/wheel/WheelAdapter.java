package com.altabex.txlianlian.widget.wheel;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter {

    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object item);
}
