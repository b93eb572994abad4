/*
 * Shows a centred password prompt with a show/hide toggle and cancel and confirm labels, and
 * touching outside does not close it. Both labels report to the caller's listener. The constructor
 * stores the context before initView, which inflates, binds and wires the views. The toggle flips
 * passwordVisible and the field's transformation together. dismiss hides the soft keyboard before
 * closing, so it does not linger after the dialog is gone. Callers read the entered text through
 * getPassword.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altabex.txlianlian.util.DensityUtils;

import com.altabex.txlianlian.R;

public class PasswordDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.et_password)
    public EditText etPassword;

    @BindView(R.id.iv_visibility)
    public ImageView ivVisibility;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * Starts false, meaning the field is treated as masked, and onClick keeps the eye icon in step
     * with this flag.
     */
    public boolean passwordVisible=false;


    /**
     * context must be assigned before initView, because initView inflates the layout through it.
     */
    public PasswordDialog(Context context, View.OnClickListener onClickListener) {
        super(context, R.style.BottomDialog_Animation);
        this.context = context;
        initView(onClickListener);
    }

    /**
     * Window attributes are set before setContentView. Both sizes wrap the content, so the
     * dialog's width follows the layout rather than the screen.
     */
    private void initView(View.OnClickListener onClickListener) {
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
        ButterKnife.bind(this,contentView);

        tvCancel.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }
    public Context context;

    /**
     * Returns the raw text including any spaces, and an empty field yields an empty string.
     */
    public String getPassword(){
        return etPassword.getText().toString();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while etPassword is still attached, before the window goes away.
        DensityUtils.hideSoftInput(context,etPassword);
        super.dismiss();
    }

    /**
     * Each press swaps the icon and the transformation together. The last line puts the cursor
     * after the final character, so typing resumes at the end. For example, a six-character
     * password puts the cursor at 6.
     */
    @OnClick(R.id.iv_visibility)
    public void onClick(){
        if(passwordVisible) {
            passwordVisible=false;
            ivVisibility.setImageResource(R.mipmap.ic_eye_hide);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            passwordVisible=true;
            ivVisibility.setImageResource(R.mipmap.ic_eye_show);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        }
        etPassword.setSelection(etPassword.getText().toString().length());
    }
}
