/*
 * Centered dialog with a text field for a family name, a title, and cancel and confirm buttons
 * that share the caller's listener. The constructor runs setupView with an empty name and title,
 * which keeps the layout's own title. Showing the dialog requests the soft keyboard for the field,
 * and dismissing hides it.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

import com.altabex.txlianlian.util.DensityUtils;

/**
 * 添加家庭对话框
 */

public class AddFamilyDialog extends Dialog {
    /**
     * Filled from getContext() in setupView and null until then.
     */
    public Context context;
    @BindView(R.id.et_family_name)
    public EditText etFamilyName;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Places the cursor after the last character; for example, "Home" gives selection 4.
     * familyName must not be null, because length() is called on it.
     */
    public void setFamilyName(String familyName) {
        etFamilyName.setText(familyName);
        etFamilyName.setSelection(familyName.length());
    }

    /**
     * A null name leaves the field unchanged. Any other value, including "", replaces its text.
     * The keyboard is requested before super.show().
     */
    public void showWithName(String familyName) {
        if (familyName != null) {
            setFamilyName(familyName);
        }
        DensityUtils.showSoftInput(context, etFamilyName);
        super.show();
    }

    @Override
    public void dismiss() {
        DensityUtils.hideSoftInput(context, etFamilyName);
        super.dismiss();
    }

    /**
     * Passes "", so a plain show() empties the field every time.
     */
    @Override
    public void show() {
        showWithName("");
    }

    public final void setupView(View.OnClickListener listener, String familyName, String title) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        context = getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_add_family, null);
        ButterKnife.bind(this, rootView);

        // Empty or null name and title are skipped, which leaves the layout's defaults in place.
        if (!TextUtils.isEmpty(familyName)) {
            setFamilyName(familyName);
        }
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);

        tvCancle.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);

        // Touching outside does not close the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(rootView);
    }

    private void initDefaultView(View.OnClickListener listener) {
        setupView(listener, "","");
    }

    public AddFamilyDialog(Context context, View.OnClickListener listener) {
        super(context);
        initDefaultView(listener);
    }
}
