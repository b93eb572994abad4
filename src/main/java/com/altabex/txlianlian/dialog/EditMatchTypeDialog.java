/*
 * Bottom sheet for choosing whether an automation's conditions all have to match or any one is
 * enough, plus cancel. createContentView inflates and binds the rows and hands each one the
 * caller's listener. The constructor places the window at the bottom at full width, wraps its
 * height and allows cancel on an outside tap.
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
 * Bottom sheet for how the conditions of an automation combine: all of them, any of them, cancel.
 */
public class EditMatchTypeDialog extends Dialog {

    public Context context;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_part)
    public TextView tvPart;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public EditMatchTypeDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.BottomDialog);
        // createContentView reads this field to inflate, so it is set first.
        this.context = context;
        setContentView(createContentView(listener));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public final View createContentView(View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_match_type, null);
        // ButterKnife binding must run before the fields are used; until then tvAll, tvPart and
        // tvCancel are null.
        ButterKnife.bind(this, contentView);
        // The same listener gets all three rows and tells them apart by view id. The dialog
        // neither dismisses nor records the choice itself.
        tvAll.setOnClickListener(listener);
        tvPart.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        return contentView;
    }
}
