/*
 * Shows the hardware guide step for adding a Wi-Fi socket. initData takes the product entity from
 * the arguments and picks the picture and guide text from its UI configuration JSON, falling back
 * to the Global icon. The confirm box flips the confirmed flag, and updateNextButton enables or
 * disables Next to match. Next highlights step two in the host activity and starts SetWifiFragment
 * with is_add_camera set to false. The tips view shows the guide's message in a dialog.
 */
package com.altabex.txlianlian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.BindProductEntity;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.LoadingDialogManager;

/**
 * 添加Wifi插座界面
 */

public class AddWifiSocketFragment extends BaseFragment {

    @BindView(R.id.ctv_confirm)
    public CheckedTextView ctvConfirm;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.iv_wifi_device)
    public ImageView ivWifiDevice;
    @BindView(R.id.text2)
    public TextView text2;

    /**
     * Flipped by each confirm tap and passed to updateNextButton; starts false, so Next begins in
     * the disabled state once first toggled off.
     */
    public Boolean confirmed = false;

    public BindProductEntity productEntity;

    /**
     * Stores the bundle as arguments; initData dereferences it, so it must not be null.
     */
    public static AddWifiSocketFragment newInstance(Bundle bundle) {
        AddWifiSocketFragment homeFragment = new AddWifiSocketFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_wifi_socket;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Only the product entity is read here; unlike the camera flow, no serial number or
        // verification code is carried.
        productEntity = (BindProductEntity) bundle.getSerializable("BindProductEntity");

        if (productEntity != null) {
            // WifiBle is required whenever an entity is present; hardwareGuide and Global are both
            // optional.
            JSONObject uiConfigJSONObject = JSON.parseObject(productEntity.getUIConfig());
            JSONObject wifiBleJSONObject = uiConfigJSONObject.getJSONObject("WifiBle");
            JSONObject hardwareGuideJSONObject = wifiBleJSONObject.getJSONObject("hardwareGuide");
            JSONObject globalJSONObject = uiConfigJSONObject.getJSONObject("Global");
            // Image priority: hardwareGuide.bgImg first, else Global.IconUrl. For example, a
            // hardwareGuide with an empty bgImg plus a Global block loads IconUrl. With no
            // hardwareGuide, IconUrl is loaded and text2 keeps its layout text.
            if (hardwareGuideJSONObject != null) {
                String bgImg = hardwareGuideJSONObject.getString("bgImg");
                if (!TextUtils.isEmpty(bgImg)) {
                    ImageLoader.load(getActivity(), ivWifiDevice, bgImg);
                } else if (globalJSONObject != null) {
                    // This fallback is skipped when Global is absent, leaving the layout image.
                    String iconURL = globalJSONObject.getString("IconUrl");
                    ImageLoader.load(getActivity(), ivWifiDevice, iconURL);
                }

                // The guide is set without an emptiness check, so a hardwareGuide without guide
                // clears the layout text.
                String hardwareGuide = hardwareGuideJSONObject.getString("guide");
                text2.setText(hardwareGuide);
            } else if (globalJSONObject != null) {
                String iconURL = globalJSONObject.getString("IconUrl");
                ImageLoader.load(getActivity(), ivWifiDevice, iconURL);
            }
        }
    }

    @Override
    public void initStatusBar(StatusBarHelper statusBar) {
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_confirm:
                confirmed = !confirmed;
                updateNextButton(confirmed);
                break;
            case R.id.tv_next:
                // Step views belong to the host activity, which must be an AppCompatActivity; the
                // local text2 shadows the field.
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                TextView text2 = activity.findViewById(R.id.tv_step2_num);
                TextView text3 = activity.findViewById(R.id.text_step2);
                text2.setBackground(getResources().getDrawable(R.drawable.bg_step_num_selected));
                text3.setTextColor(Color.parseColor("#0080FF"));

                // Without a product entity the bundle is empty, so SetWifiFragment gets no
                // is_add_camera key at all.
                Bundle bundle = new Bundle();
                if (productEntity != null) {
                    bundle.putSerializable("BindProductEntity", productEntity);
                    // false here separates this flow from AddCameraFragment, which passes true.
                    bundle.putBoolean("is_add_camera", false);
                }
                // 打开设置WiFi的界面
                start(SetWifiFragment.newInstance(bundle));
                break;
            case R.id.tv_tips:
                // Does nothing when productEntity or hardwareGuide is absent; WifiBle must be
                // present, as in initData.
                if (productEntity == null) {
                    break;
                }
                String uiConfig = productEntity.getUIConfig();
                JSONObject uiConfigJSONObject = JSON.parseObject(uiConfig);
                JSONObject wifiBleJSONObject = uiConfigJSONObject.getJSONObject("WifiBle");
                JSONObject hardwareGuideJSONObject = wifiBleJSONObject.getJSONObject("hardwareGuide");
                if (hardwareGuideJSONObject == null) {
                    break;
                }
                String message = hardwareGuideJSONObject.getString("message");
                LoadingDialogManager.getInstance().showTipDialog(getActivity(), getString(R.string.hardware_guide), message, false);
                break;
        }
    }

    /**
     * true checks the box and gives Next a blue background, white text and enabled state; false
     * reverses all four, keeping Next unusable until confirmed.
     */
    public final void updateNextButton(Boolean isNext) {
        if (isNext) {
            ctvConfirm.setChecked(true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_round));
            tvNext.setTextColor(Color.WHITE);
            tvNext.setEnabled(true);
        } else {
            ctvConfirm.setChecked(false);
            tvNext.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray_round));
            tvNext.setTextColor(Color.parseColor("#4D000000"));
            tvNext.setEnabled(false);
        }
    }
}
