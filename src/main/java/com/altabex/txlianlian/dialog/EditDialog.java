/*
 * Shows a centered, content-sized dialog with an edit field, a title, and cancel and confirm
 * buttons that share one caller-supplied listener. The text passed as hint is put into the field
 * as its value, and an empty one hides the field, so the same dialog can act as a plain
 * confirmation. getText hands back the trimmed input, and dismiss closes the soft keyboard before
 * the dialog goes.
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

public class EditDialog extends Dialog {
    private Context context;

    @BindView(R.id.et_set)
    EditText etSet;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public EditDialog(Context context, View.OnClickListener clickListener,String hint,String title) {
        super(context, R.style.Theme_Light_Dialog);
        this.context = context;
        setupView(clickListener,hint,title);
    }

    /**
     * With empty text and title, the edit field is hidden and the title keeps the layout's text.
     */
    private void initDefaultView(View.OnClickListener clickListener ) {
        setupView(clickListener,"","");
    }

    private void setupView(View.OnClickListener clickListener, String hint,String title) {

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        ButterKnife.bind(this,inflate);
        // An empty or null hint hides the field, since TextUtils.isEmpty treats both the same.
        if (!TextUtils.isEmpty(hint))
            setText(hint);
        else {
            etSet.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        tvCancel.setOnClickListener(clickListener);
        tvConfirm.setOnClickListener(clickListener);
        // Outside taps do not close this dialog.
        this.setCanceledOnTouchOutside(false);
        setContentView(inflate);
    }

    public void setText(String text) {
        etSet.setText(text);
    }

    public void setHint(String hint) {
        etSet.setHint(hint);
    }

     public String getText(){
        // Whitespace around the input is trimmed, so an all-space entry returns an empty string.
        return   etSet.getText().toString().trim();
     }



    @Override
    public void dismiss() {
        // The keyboard is hidden first, while etSet is still attached to the window.
        DensityUtils.hideSoftInput(context, etSet);
        super.dismiss();
    }
}
