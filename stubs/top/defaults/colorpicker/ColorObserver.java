// Stand-in for colorpicker (top.defaults.colorpicker), not served: only what the app calls.
package top.defaults.colorpicker;

/** Told each colour the picker takes; fromUser is true only for touches. */
public interface ColorObserver {

    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
