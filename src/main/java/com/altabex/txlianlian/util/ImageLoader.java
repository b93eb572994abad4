package com.altabex.txlianlian.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture (an address, a file or a resource id) into an ImageView with Glide.
 */
public class ImageLoader {

    public static void load(Context context, ImageView view, Object model) {
        if (context == null || view == null) return;
        Glide.with(context).load(model).into(view);
    }

    public static void load(Context context, ImageView view, Object model, int placeholder) {
        if (context == null || view == null) return;
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void load(ImageView view, Object model) {
        if (view == null) return;
        load(view.getContext(), view, model);
    }
}
