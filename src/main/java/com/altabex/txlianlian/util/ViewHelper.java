package com.altabex.txlianlian.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout into a custom view group and finds its child views by id, remembering each
 * one found.
 */
public class ViewHelper {

    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHelper(View root) {
        this.root = root;
    }

    /**
     * Inflates layoutId and adds it to parent.
     */
    public static ViewHelper create(Context context, int layoutId, ViewGroup parent) {
        return new ViewHelper(LayoutInflater.from(context).inflate(layoutId, parent, true));
    }

    /**
     * The child with this id, or null when the layout has none.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
