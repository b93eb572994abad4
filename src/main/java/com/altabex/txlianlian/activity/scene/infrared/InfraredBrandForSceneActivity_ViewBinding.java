/*
 * Binds the activity's four view fields and its back button from the inflated layout, and sends
 * back-button clicks to target.onClick through a debouncing listener. unbind clears those fields
 * and the listener; a second call throws IllegalStateException because target is already null.
 */
package com.altabex.txlianlian.activity.scene.infrared;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.SideBar;

public class InfraredBrandForSceneActivity_ViewBinding implements Unbinder {
  public InfraredBrandForSceneActivity target;

  public View backView;

  public InfraredBrandForSceneActivity_ViewBinding(final InfraredBrandForSceneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name if the id is missing or has another type,
    // so the layout and the fields must stay in step.
    target.sortList = Utils.findRequiredViewAsType(source, R.id.sort_list, "field 'sortList'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // The back view is kept so that unbind can remove its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InfraredBrandForSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortList = null;
    target.sideBar = null;
    target.etSearch = null;
    target.llBrand = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
