/*
 * Shows a bottom-anchored sensitivity settings sheet with low, medium and high rows, two further
 * rows, and cancel and save actions. The public constructor stores the context and calls initView,
 * which sizes the window, inflates and binds the layout, and routes all seven clickable views to
 * one caller-supplied listener. Working out which view was clicked is left to that listener.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

public class DetectSensitivityDialog extends Dialog{
    protected DetectSensitivityDialog(){
        super(null);
    }

    public DetectSensitivityDialog(Context context, View.OnClickListener listener){
        // Uses the plain Dialog constructor, so no custom style is applied, unlike the other
        // dialogs in this package, which pass one.
        super(context);
        // Must be set before initView, which inflates the layout with it.
        this.context = context;
        initView(listener);
    }

    @BindView(R.id.iv_low_sensitivity)
    public ImageView ivLowSensitivity;
    @BindView(R.id.rl_low_sensitivity)
    public RelativeLayout rlLowSensitivity;
    @BindView(R.id.iv_mid_sensitivity)
    public ImageView ivMidSensitivity;
    @BindView(R.id.rl_mid_sensitivity)
    public RelativeLayout rlMidSensitivity;
    @BindView(R.id.iv_high_sensitivity)
    public ImageView ivHighSensitivity;
    @BindView(R.id.rl_high_sensitivity)
    public RelativeLayout rlHighSensitivity;
    @BindView(R.id.tv_macro)
    public TextView tvMacro;
    @BindView(R.id.iv_forward_macro)
    public ImageView ivForwardMacro;
    @BindView(R.id.rl_macro)
    public RelativeLayout rlMacro;
    @BindView(R.id.tv_micro)
    public TextView tvMicro;
    @BindView(R.id.iv_forward_micro)
    public ImageView ivForwardMicro;
    @BindView(R.id.rl_micro)
    public RelativeLayout rlMicro;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    public Context context;

    private void initView(View.OnClickListener listener){
        // The window attributes are set before the content: bottom gravity, full width and content
        // height.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_detect_sensitivity, null);
        // Binding must come before the setOnClickListener calls, which dereference the bound
        // fields.
        ButterKnife.bind(this, contentView);

        rlLowSensitivity.setOnClickListener(listener);
        rlMidSensitivity.setOnClickListener(listener);
        rlHighSensitivity.setOnClickListener(listener);
        rlMacro.setOnClickListener(listener);
        rlMicro.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        tvSave.setOnClickListener(listener);

        // Tapping outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
