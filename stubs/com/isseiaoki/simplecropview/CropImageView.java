// Stand-in for SimpleCropView (com.isseiaoki.simplecropview), not served: only what the app calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Only the crop-frame mode the app names is used (it is handed to the app's own crop option). */
public class CropImageView extends AppCompatImageView {

    public enum CropMode {
        SQUARE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
