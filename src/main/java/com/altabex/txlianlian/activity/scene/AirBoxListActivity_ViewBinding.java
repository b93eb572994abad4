/*
 * Assigns AirBoxListActivity's recycler view, title and toolbar from the source view by id, and
 * clears them again on unbind. The activity's initTopBar reads these fields, so binding must
 * happen first.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AirBoxListActivity_ViewBinding implements Unbinder {
    public AirBoxListActivity target;

    public AirBoxListActivity_ViewBinding(AirBoxListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AirBoxListActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.titleName = null;
        target.toolbar = null;
    }
}
