/*
 * Assigns AddRoomActivity's five view fields from the inflated layout and routes taps on the save
 * view to the activity's no-argument onClick. ButterKnife.bind(activity) constructs this class.
 * unbind nulls the fields and removes the listener, and it throws if called a second time.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddRoomActivity_ViewBinding implements Unbinder {

    public AddRoomActivity target;

    /**
     * Kept apart from the field so unbind can still detach the listener after target.tvSave has
     * been cleared.
     */
    public View tvSaveClickView;

    @UiThread
    public AddRoomActivity_ViewBinding(final AddRoomActivity activity, View source) {
        this.target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
        activity.rlRoomManagement = Utils.findRequiredViewAsType(source, R.id.rl_room_management, "field 'rlRoomManagement'", RelativeLayout.class);
        View tv_save = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        activity.tvSave = Utils.castView(tv_save, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClickView = tv_save;
        // Debouncing drops a second tap that arrives before clicks are re-enabled on the main
        // thread, so one double tap cannot send two create or modify requests.
        tv_save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick();
            }
        });
        activity.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    }
    
    @Override
    public void unbind() {
        AddRoomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.toolbar = null;
        target.etRoomName = null;
        target.rlRoomManagement = null;
        target.tvSave = null;
        target.tvRoomName = null;

        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
    }
}
