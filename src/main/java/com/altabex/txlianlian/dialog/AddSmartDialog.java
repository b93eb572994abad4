/*
 * Full-width bottom sheet for choosing an automatic or manual scene, or cancelling. The layout is
 * inflated and bound in createContentView, and the caller's single listener receives every row's
 * click. The constructor then docks the window to the bottom, stretches it to screen width and
 * lets an outside tap cancel it.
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
 * Bottom sheet to create an automatic or a manual scene, or cancel. All rows report to the listener.
 */
public class AddSmartDialog extends Dialog {

    public Context context;
    @BindView(R.id.tv_automatic_smart)
    public TextView tvAutomaticSmart;
    @BindView(R.id.tv_manual_smart)
    public TextView tvManualSmart;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public AddSmartDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.BottomDialog);
        // Set before createContentView because inflation uses this field.
        this.context = context;
        setContentView(createContentView(listener));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // An outside tap cancels without calling the listener, so a caller waiting for a choice
        // sees none.
        setCanceledOnTouchOutside(true);
    }

    public final View createContentView(View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_smart, null);
        // Fills the bound TextView fields from contentView. Touching them before this line would
        // throw a NullPointerException.
        ButterKnife.bind(this, contentView);
        // The rows share one listener, which must switch on the view id and dismiss the dialog
        // itself.
        tvAutomaticSmart.setOnClickListener(listener);
        tvManualSmart.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        return contentView;
    }
}
