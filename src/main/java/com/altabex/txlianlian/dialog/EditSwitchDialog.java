/*
 * Bottom sheet for picking a switch channel's state in a scene: on, off, optionally unchanged, or
 * cancel. The two-argument constructor delegates with the unchanged row shown. The three-argument
 * one builds and binds the layout, wires every row to the caller's listener, docks the window at
 * the bottom and then applies the visibility of the unchanged row.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

/**
 * Bottom sheet for the state of a switch channel in a scene: on, off, no change, cancel.
 */
public class EditSwitchDialog extends Dialog {

    public Context context;
    @BindView(R.id.tv_sw_ON)
    public TextView tvSwON;
    @BindView(R.id.tv_sw_OFF)
    public TextView tvSwOFF;
    @BindView(R.id.tv_sw_NONE)
    public TextView tvSwNone;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public EditSwitchDialog(Context context, View.OnClickListener listener) {
        // Defaults showNone to true, so the "no change" row is shown.
        this(context, listener, true);
    }

    /**
     * @param showNone false hides the "no change" row
     */
    public EditSwitchDialog(Context context, View.OnClickListener listener, boolean showNone) {
        super(context, R.style.BottomDialog);
        this.context = context;
        // Inflation and binding happen inside this call, so tvSwNone is only usable after it.
        setContentView(createContentView(listener));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Must come after setContentView, where tvSwNone is bound. GONE also removes the row's
        // space, so the sheet shrinks by one row.
        tvSwNone.setVisibility(showNone ? View.VISIBLE : View.GONE);
    }

    public final View createContentView(View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sw_state, null);
        // Binding has to come before the listener calls, or the fields are still null.
        ButterKnife.bind(this, contentView);
        tvSwON.setOnClickListener(listener);
        tvSwOFF.setOnClickListener(listener);
        // The none row keeps its listener even when hidden; a GONE view just cannot be tapped.
        tvSwNone.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        return contentView;
    }
}
