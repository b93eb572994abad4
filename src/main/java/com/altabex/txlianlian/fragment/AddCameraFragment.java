/*
 * Shows the hardware guide step for adding a camera. initData reads the product entity, serial
 * number and verification code from the arguments, then fills the picture and guide text from the
 * product's UI configuration JSON. Each tap on the confirm box flips the confirmed flag, and
 * updateNextButton keeps the Next button's look and enabled state in step with it. Tapping Next
 * highlights step two in the host activity's step indicator and starts SetWifiFragment with the
 * same data plus is_add_camera set to true. The tips view shows the guide's message in a dialog.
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
 * 添加摄像头界面
 */

public class AddCameraFragment extends BaseFragment {

    @BindView(R.id.iv_wifi_socket)
    public ImageView ivWifiSocket;
    @BindView(R.id.ctv_confirm)
    public CheckedTextView ctvConfirm;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.text2)
    public TextView text2;

    /**
     * Starts false and flips on each confirm tap; it is the only input passed to updateNextButton.
     */
    public Boolean confirmed = false;
    public BindProductEntity productEntity;
    /**
     * Both values come from the arguments in initData and are forwarded unchanged to
     * SetWifiFragment when Next is tapped.
     */
    public String serialNumber;
    public String verificationCode;

    /**
     * Stores the bundle as the fragment arguments for initData, which dereferences it, so callers
     * must pass a non-null bundle.
     */
    public static AddCameraFragment newInstance(Bundle bundle) {
        AddCameraFragment homeFragment = new AddCameraFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_camera;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        productEntity = (BindProductEntity) bundle.getSerializable("BindProductEntity");
        serialNumber = (String) bundle.get("serial_number");
        verificationCode = (String) bundle.get("verification_code");

        if (productEntity != null) {
            // Reads WifiBle.hardwareGuide from the UI config. Once an entity is present, WifiBle
            // must exist. bgImg and guide are each applied only when non-empty, so otherwise the
            // layout's own image and text stay.
            JSONObject uiConfigJSONObject = JSON.parseObject(productEntity.getUIConfig());
            JSONObject wifiBleJSONObject = uiConfigJSONObject.getJSONObject("WifiBle");
            JSONObject hardwareGuideJSONObject = wifiBleJSONObject.getJSONObject("hardwareGuide");
            if (hardwareGuideJSONObject != null) {
                String bgImg = hardwareGuideJSONObject.getString("bgImg");
                String hardwareGuide = hardwareGuideJSONObject.getString("guide");
                if (!TextUtils.isEmpty(bgImg)) {
                    ImageLoader.load(getActivity(), ivWifiSocket, bgImg);
                }
                if (!TextUtils.isEmpty(hardwareGuide)) {
                    text2.setText(hardwareGuide);
                }
            }
        }
    }

    @Override
    public void initStatusBar(StatusBarHelper statusBar) {
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    /**
     * Dispatches on view id; the binding class routes confirm, Next and tips taps here.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_confirm:
                confirmed = !confirmed;
                updateNextButton(confirmed);
                break;
            case R.id.tv_next:
                // The step views are looked up in the host activity rather than this fragment's
                // layout, and the cast requires an AppCompatActivity host; this local text2
                // shadows the field of the same name.
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                TextView text2 = activity.findViewById(R.id.tv_step2_num);
                TextView textStep2 = activity.findViewById(R.id.text_step2);
                text2.setBackground(getResources().getDrawable(R.drawable.bg_step_num_selected));
                textStep2.setTextColor(Color.parseColor("#0080FF"));

                // With no product entity the bundle stays empty, so SetWifiFragment receives none
                // of these keys, not even is_add_camera.
                Bundle bundle = new Bundle();
                if (productEntity != null) {
                    bundle.putSerializable("BindProductEntity", productEntity);
                    bundle.putBoolean("is_add_camera", true);
                    bundle.putString("serial_number", serialNumber);
                    bundle.putString("verification_code", verificationCode);
                }
                // 打开设置WiFi的界面
                start(SetWifiFragment.newInstance(bundle));
                break;
            case R.id.tv_tips:
                // Like initData, this path requires WifiBle only when productEntity is present;
                // without productEntity or hardwareGuide the tap shows nothing.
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
     * Sets the checkbox explicitly along with the button. With true the button gets the blue
     * background, white text and is enabled; with false it gets the gray background, dimmed text
     * and is disabled, so Next cannot be tapped until confirmed.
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
