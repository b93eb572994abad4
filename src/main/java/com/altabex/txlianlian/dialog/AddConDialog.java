/*
 * Full-width bottom dialog offering two ways to add an automation condition plus cancel. The
 * constructor inflates the layout, binds the three rows and attaches the caller's listener to
 * each. It then pins the window to the bottom edge. The dialog never acts on a choice itself.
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
 * Bottom sheet for a new automation condition: device state change, timer, cancel. All rows report to the listener.
 */
public class AddConDialog extends Dialog {

    public Context context;
    @BindView(R.id.tv_device_change)
    public TextView tvDeviceChange;
    @BindView(R.id.tv_delay_set)
    public TextView tvDelaySet;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public AddConDialog(Context context, View.OnClickListener listener) {
        // The BottomDialog style supplies the sheet's look; gravity and width are still set in
        // code below.
        super(context, R.style.BottomDialog);
        // Must be assigned before createContentView, which inflates with this context.
        this.context = context;
        setContentView(createContentView(listener));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen and only be
        // as tall as its rows.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public final View createContentView(View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_con, null);
        // Binding fills the @BindView fields; until it runs they are null, so the
        // setOnClickListener calls must come after it.
        ButterKnife.bind(this, contentView);
        // One listener serves all rows, so it tells them apart by the clicked view's id. It also
        // has to dismiss the dialog itself, including on cancel.
        tvDeviceChange.setOnClickListener(listener);
        tvDelaySet.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        return contentView;
    }
}
