/*
 * Binds the live camera activity's views from its root view and routes clicks on the back and more
 * icons to the activity's onClick through debounced listeners. Views inside the two stubs are not
 * bound here; the activity wires them itself after inflating.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.NavView;
import com.altabex.txlianlian.view.VideoPlayer;

public class CameraLiveActivity_ViewBinding implements Unbinder {
  public CameraLiveActivity target;

  public View ivDeviceBackView;
  public View ivDeviceMoreView;

  public CameraLiveActivity_ViewBinding(final CameraLiveActivity activity, View view) {
    this.target = activity;

    // findRequiredView fails at bind time if the id is missing from the layout, and the message
    // names the field and method for that failure.
    View view3 = Utils.findRequiredView(view, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    activity.ivDeviceBack = Utils.castView(view3, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    this.ivDeviceBackView = view3;
    // Debouncing drops rapid repeat taps before they reach onClick.
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.tvDeviceName = Utils.findRequiredViewAsType(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    View view5 = Utils.findRequiredView(view, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    activity.ivDeviceMore = Utils.castView(view5, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    this.ivDeviceMoreView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.vs = Utils.findRequiredViewAsType(view, R.id.vs, "field 'vs'", ViewStub.class);
    activity.vs_yunTai = Utils.findRequiredViewAsType(view, R.id.vs_yunTai, "field 'vs_yunTai'", ViewStub.class);
    activity.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    activity.navView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'navView'", NavView.class);
  }

  @Override
  public void unbind() {
    CameraLiveActivity activity = this.target;
    if (null == activity) {
      // A second unbind throws instead of being ignored, since target is null after the first one.
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first makes any later unbind hit the guard above.
      this.target = null;

      activity.ivDeviceBack = null;
      activity.tvDeviceName = null;
      activity.ivDeviceMore = null;
      activity.vs = null;
      activity.vs_yunTai = null;
      activity.videoPlayer = null;
      activity.navView = null;

      // Listeners are detached so the views no longer hold callbacks into the activity after
      // unbinding.
      this.ivDeviceBackView.setOnClickListener(null);
      this.ivDeviceBackView = null;
      this.ivDeviceMoreView.setOnClickListener(null);
      this.ivDeviceMoreView = null;
    }
  }
}
