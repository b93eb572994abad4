/*
 * Binds VirtualBrandListActivity's view fields to the views with matching ids inside a source view
 * and routes back_img clicks to the activity's onClick. Every lookup is required, so the source
 * must already contain all five ids. unbind reverses each assignment and may run only once.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.SideBar;

public class VirtualBrandListActivity_ViewBinding implements Unbinder {
    public VirtualBrandListActivity target;

    public View backImgView;

    public VirtualBrandListActivity_ViewBinding(final VirtualBrandListActivity target, View source) {
        this.target = target;

        View view;
        target.sortList = Utils.findRequiredViewAsType(source, R.id.sortList, "field 'sortList'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
        // The back view is kept in backImgView so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VirtualBrandListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sortList = null;
        target.sideBar = null;
        target.etSearch = null;
        target.llBrand = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
