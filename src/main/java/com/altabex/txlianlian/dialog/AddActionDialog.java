/*
 * Presents a bottom-sheet menu of actions to add: device control, a delay, choosing a scene and
 * sending a notice. One shared click listener serves every entry. The manualMode flag passed to
 * the constructor decides the text of the scene entry and whether the automatic-scene entry
 * appears. The flag is stored before createContentView runs, because that method reads it.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

/**
 * 自动执行新增动作对话框
 */

public class AddActionDialog extends Dialog {
    /**
     * The constructor argument replaces the initial true before any view reads it.
     */
    public boolean manualMode = true;
    public Context context;
    @BindView(R.id.tv_device_control)
    public TextView tvDeviceControl;
    @BindView(R.id.tv_delay)
    public TextView tvDelay;
    @BindView(R.id.tv_choose_manual_smart)
    public TextView tvChooseManualSmart;
    @BindView(R.id.tv_send_notice)
    public TextView tvSendNotice;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_choose_auto_smart)
    public TextView tvChooseAutoSmart;

    public AddActionDialog(Context context, boolean manualMode, View.OnClickListener listener) {
        super(context, R.style.BottomDialog_Animation);
        this.context = context;
        this.manualMode = manualMode;
        setContentView(createContentView(listener));

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * With manualMode true, the scene entry uses the choose_manual_smart string and the automatic
     * entry is GONE. With false, the entry uses choose_manual_or_auto_smart and the automatic
     * entry is VISIBLE. The automatic entry gets the listener either way, but a GONE view receives
     * no touches.
     */
    public final View createContentView(View.OnClickListener listener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_add_action, null);
        ButterKnife.bind(this, rootView);
        tvDeviceControl.setOnClickListener(listener);
        tvDelay.setOnClickListener(listener);
        tvChooseManualSmart.setText(manualMode ? context.getString(R.string.choose_manual_smart) : context.getString(R.string.choose_manual_or_auto_smart));
        tvChooseManualSmart.setOnClickListener(listener);
        tvChooseAutoSmart.setVisibility(manualMode ? View.GONE : View.VISIBLE);
        tvChooseAutoSmart.setOnClickListener(listener);
        tvSendNotice.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        return rootView;
    }

    /**
     * Both overrides only delegate to Dialog and add no behavior.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
