/*
 * Binds the views of an air-quality device screen to fields of an AirBoxActivity and routes two
 * clicks to its onClick. The constructor looks up every view by id under a given root view, casts
 * it to the field's type and stores it on the activity. The back and more views are also kept
 * here, because unbind clears the activity's fields first and still needs these references to
 * remove their listeners. Construct once per inflated layout and call unbind exactly once when the
 * views are no longer used.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AirBoxActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released, which is how a second
   * unbind call is detected.
   */
  public AirBoxActivity target;

  /**
   * Separate reference to the back view, used by unbind to remove its click listener after
   * target.ivDeviceBack has been set to null.
   */
  public View viewDeviceBack;

  public View viewDeviceMore;

  /**
   * If any id is absent under source or its view has the wrong class, the lookup throws and
   * construction stops, leaving the fields set so far in place; the layout must hold every id
   * listed below.
   */
  public AirBoxActivity_ViewBinding(final AirBoxActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception message when the view is missing, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_deviceBack, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_deviceBack, "field 'ivDeviceBack'", ImageView.class);
    viewDeviceBack = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views call the same target.onClick, so that method must tell them apart
        // by the clicked view, for example by its id.
        target.onClick(clickedView);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deviceMore, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_deviceMore, "field 'ivDeviceMore'", ImageView.class);
    viewDeviceMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_deviceOffline, "field 'tvDeviceOffline'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_airb_wemo_05, "field 'tvBattery'", TextView.class);
    // Each reading from here on is bound as an icon, a value text and a unit text, in the same
    // order for every quantity.
    target.ivPm25 = Utils.findRequiredViewAsType(source, R.id.iv_deviceRoomPm25, "field 'ivPm25'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvAqiLevel, "field 'tvStatus'", TextView.class);
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tvAirQualityPm25, "field 'tvPm25'", TextView.class);
    target.unitPm25 = Utils.findRequiredViewAsType(source, R.id.tvAirQualityPm25unit, "field 'unitPm25'", TextView.class);
    target.ivHcho = Utils.findRequiredViewAsType(source, R.id.iv_deviceRoomCH2O, "field 'ivHcho'", ImageView.class);
    target.tvHcho = Utils.findRequiredViewAsType(source, R.id.tvAirQualityCH2O, "field 'tvHcho'", TextView.class);
    target.unitHcho = Utils.findRequiredViewAsType(source, R.id.tvAirQualityCH2Ounit, "field 'unitHcho'", TextView.class);
    target.ivCo2 = Utils.findRequiredViewAsType(source, R.id.iv_deviceRoomCO2, "field 'ivCo2'", ImageView.class);
    target.tvCo2 = Utils.findRequiredViewAsType(source, R.id.tvAirQualityCO2, "field 'tvCo2'", TextView.class);
    target.unitCo2 = Utils.findRequiredViewAsType(source, R.id.tvAirQualityCO2unit, "field 'unitCo2'", TextView.class);
    target.ivVoc = Utils.findRequiredViewAsType(source, R.id.iv_deviceRoomVOC, "field 'ivVoc'", ImageView.class);
    target.tvVoc = Utils.findRequiredViewAsType(source, R.id.tvAirQualityVOC, "field 'tvVoc'", TextView.class);
    target.unitVoc = Utils.findRequiredViewAsType(source, R.id.tvAirQualityVOCunit, "field 'unitVoc'", TextView.class);
    target.ivTemperature = Utils.findRequiredViewAsType(source, R.id.iv_deviceRoomTemp, "field 'ivTemperature'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvAirQualityTemp, "field 'tvTemperature'", TextView.class);
    target.unitTemperature = Utils.findRequiredViewAsType(source, R.id.tvAirQualityTempunit, "field 'unitTemperature'", TextView.class);
    target.ivHumidity = Utils.findRequiredViewAsType(source, R.id.iv_deviceRoomHumi, "field 'ivHumidity'", ImageView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvAirQualityHumi, "field 'tvHumidity'", TextView.class);
    target.unitHumidity = Utils.findRequiredViewAsType(source, R.id.tvAirQualityHumiunit, "field 'unitHumidity'", TextView.class);
    target.ivIllumination = Utils.findRequiredViewAsType(source, R.id.iv_deviceRoomLight, "field 'ivIllumination'", ImageView.class);
    target.tvIllumination = Utils.findRequiredViewAsType(source, R.id.tvAirQualityLight, "field 'tvIllumination'", TextView.class);
    target.unitIllumination = Utils.findRequiredViewAsType(source, R.id.tvAirQualityLightunit, "field 'unitIllumination'", TextView.class);
    // Row containers, one per reading, are bound after all the icon, value and unit views.
    target.rlPm25 = Utils.findRequiredViewAsType(source, R.id.rl_airb_items_wemo_01, "field 'rlPm25'", RelativeLayout.class);
    target.rlHcho = Utils.findRequiredViewAsType(source, R.id.rl_airb_itemsCh2o, "field 'rlHcho'", RelativeLayout.class);
    target.rlCo2 = Utils.findRequiredViewAsType(source, R.id.rl_airb_itemsCO2, "field 'rlCo2'", RelativeLayout.class);
    target.rlVoc = Utils.findRequiredViewAsType(source, R.id.rl_airb_itemsVOC, "field 'rlVoc'", RelativeLayout.class);
    target.rlTemperature = Utils.findRequiredViewAsType(source, R.id.rl_airb_itemsTemp, "field 'rlTemperature'", RelativeLayout.class);
    target.rlHumidity = Utils.findRequiredViewAsType(source, R.id.rl_airb_itemsHumi, "field 'rlHumidity'", RelativeLayout.class);
    target.rlIllumination = Utils.findRequiredViewAsType(source, R.id.rl_airb_itemsLight, "field 'rlIllumination'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AirBoxActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that the binding is marked released even if a later step
    // throws.
    this.target = null;

    // From here on, activity code that reads these fields gets null instead of the old views, so
    // it must not run after unbind.
    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.tvBattery = null;
    target.ivPm25 = null;
    target.tvStatus = null;
    target.tvPm25 = null;
    target.unitPm25 = null;
    target.ivHcho = null;
    target.tvHcho = null;
    target.unitHcho = null;
    target.ivCo2 = null;
    target.tvCo2 = null;
    target.unitCo2 = null;
    target.ivVoc = null;
    target.tvVoc = null;
    target.unitVoc = null;
    target.ivTemperature = null;
    target.tvTemperature = null;
    target.unitTemperature = null;
    target.ivHumidity = null;
    target.tvHumidity = null;
    target.unitHumidity = null;
    target.ivIllumination = null;
    target.tvIllumination = null;
    target.unitIllumination = null;
    target.rlPm25 = null;
    target.rlHcho = null;
    target.rlCo2 = null;
    target.rlVoc = null;
    target.rlTemperature = null;
    target.rlHumidity = null;
    target.rlIllumination = null;

    // Listeners are removed through the references kept in this object, because the matching
    // activity fields were set to null above.
    viewDeviceBack.setOnClickListener(null);
    viewDeviceBack = null;
    viewDeviceMore.setOnClickListener(null);
    viewDeviceMore = null;
  }
}
