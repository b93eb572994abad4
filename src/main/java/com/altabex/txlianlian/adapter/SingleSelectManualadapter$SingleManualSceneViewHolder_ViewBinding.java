/*
 * Connects a SingleManualSceneViewHolder's three view fields to the views with matching ids in its
 * row, and releases them again when unbind is called; ButterKnife.bind in the holder's constructor
 * is what creates it.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SingleSelectManualadapter$SingleManualSceneViewHolder_ViewBinding implements Unbinder {
    public SingleSelectManualadapter.SingleManualSceneViewHolder target;

    public SingleSelectManualadapter$SingleManualSceneViewHolder_ViewBinding(SingleSelectManualadapter.SingleManualSceneViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the row lacks the
        // id or holds a view of another type, so a layout change shows up when the row is bound.
        target.ivSceneName = Utils.findRequiredViewAsType(source, R.id.ivSceneName, "field 'ivSceneName'", ImageView.class);
        target.tvItemAutoSceneName = Utils.findRequiredViewAsType(source, R.id.tvItemAutoSceneName, "field 'tvItemAutoSceneName'", TextView.class);
        target.ivSelectScene = Utils.findRequiredViewAsType(source, R.id.ivSelectScene, "field 'ivSelectScene'", ImageView.class);
    }

    @Override
    public void unbind() {
        SingleSelectManualadapter.SingleManualSceneViewHolder target = this.target;
        // Because target is cleared first, unbind works once and a repeat call throws; nulling the
        // fields stops the holder from keeping the row views referenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSceneName = null;
        target.tvItemAutoSceneName = null;
        target.ivSelectScene = null;
    }
}
