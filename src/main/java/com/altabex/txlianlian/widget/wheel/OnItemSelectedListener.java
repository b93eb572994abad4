package com.altabex.txlianlian.widget.wheel;

/**
 * Told the index a WheelView settled on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
