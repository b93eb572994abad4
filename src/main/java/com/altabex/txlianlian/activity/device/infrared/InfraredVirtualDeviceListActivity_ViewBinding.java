/*
 * Connects InfraredVirtualDeviceListActivity to its layout. It fills the activity's six view
 * fields by resource id and installs debounced listeners on the back, name and more views, all of
 * which call the activity's onClick. The binding holds those three clickable views so that unbind
 * can detach their listeners after nulling the fields; unbind may run only once.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfraredVirtualDeviceListActivity_ViewBinding implements Unbinder {
    public InfraredVirtualDeviceListActivity target;

    public View viewIvDeviceBack;
    public View viewTvDeviceName;
    public View viewIvDeviceMore;

    public InfraredVirtualDeviceListActivity_ViewBinding(final InfraredVirtualDeviceListActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is missing
        // or the view has a different class, so layout changes surface at bind time.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
        target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
        viewIvDeviceBack = view;
        // The anonymous listener captures target. The debouncer drops a second tap that arrives
        // before the first tap's re-enable has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName' and method 'onClick'");
        target.tvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        viewTvDeviceName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
        target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
        viewIvDeviceMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvDeviceOffline and refreshLayout are fields only and get no listener.
        target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Taking and clearing target before anything else makes a second unbind throw instead of
        // repeating the work.
        InfraredVirtualDeviceListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycle = null;
        target.ivDeviceBack = null;
        target.tvDeviceName = null;
        target.ivDeviceMore = null;
        target.tvDeviceOffline = null;
        // After this the activity's refreshLayout is null, which is what the null checks in
        // loadRidList's callbacks guard against.
        target.refreshLayout = null;

        // Removing the listeners releases the activity reference that each listener captured; the
        // binding's own view references are then dropped.
        viewIvDeviceBack.setOnClickListener(null);
        viewIvDeviceBack = null;
        viewTvDeviceName.setOnClickListener(null);
        viewTvDeviceName = null;
        viewIvDeviceMore.setOnClickListener(null);
        viewIvDeviceMore = null;
    }
}
