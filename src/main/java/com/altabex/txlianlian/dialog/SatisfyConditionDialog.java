/*
 * Declares a dialog holding a title and three buttons (all, or, cancel) as bindable fields, and it
 * sets no layout, listener or window options of its own.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.altabex.txlianlian.R;

public class SatisfyConditionDialog extends Dialog {

    @BindView(R.id.btn_satisfy_all)
    public Button btnSatisfyAll;

    @BindView(R.id.btn_satisfy_or)
    public Button btnSatisfyOr;

    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    protected SatisfyConditionDialog() {
        super(null);
    }
}
