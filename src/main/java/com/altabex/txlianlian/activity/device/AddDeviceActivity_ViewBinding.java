/*
 * Connects an AddDeviceActivity to its layout: the constructor stores the back and scan icons, the
 * tab strip and the pager in the activity's fields, and sends taps on both icons to the activity's
 * onClick. The binding keeps the target and both clickable views so unbind can clear the fields
 * and remove the listeners. unbind runs once; a second call throws.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.txlianlian.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeat unbind is rejected.
     */
    public AddDeviceActivity target;

    /**
     * Saved clickable views: view1510 is the back icon and view1513 the scan icon. unbind needs
     * them to detach the listeners.
     */
    public View view1510;
    public View view1513;

    public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field and method if iv_back is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view1510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        view1513 = view;
        // Taps on the scan icon reach onClick, which goes to openCameraTask and its permission
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tab strip and pager get no listeners here; the activity links them in initTopBar.
        target.stlAddDevice = Utils.findRequiredViewAsType(source, R.id.stl_add_device, "field 'stlAddDevice'", SlidingTabLayout.class);
        target.vpSelectDevice = Utils.findRequiredViewAsType(source, R.id.vp_select_device, "field 'vpSelectDevice'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be nulled before the fields are cleared, so a second
        // call fails the check.
        AddDeviceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.ivScan = null;
        target.stlAddDevice = null;
        target.vpSelectDevice = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        view1510.setOnClickListener(null);
        view1510 = null;
        view1513.setOnClickListener(null);
        view1513 = null;
    }
}
