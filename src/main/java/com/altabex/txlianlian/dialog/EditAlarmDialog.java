/*
 * Builds a bottom-anchored choice sheet with ON, OFF, NONE and cancel labels that all report to
 * one caller-supplied click listener, which tells them apart by view ID. The only constructor
 * passes empty ON and OFF texts, so those labels keep the layout's text. It also sets
 * showNoneOption, so the NONE label is shown when its text is non-empty.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

public class EditAlarmDialog extends Dialog {
    private Context context;
   /**
    * Must be set before createContentView runs, since that method reads it to decide whether the
    * NONE label is shown.
    */
   private  boolean showNoneOption = false;

    @BindView(R.id.tv_sw_ON)
    TextView tvSwON;
    @BindView(R.id.tv_sw_OFF)
    TextView tvSwOFF;
    @BindView(R.id.tv_sw_NONE)
    TextView tvSwNONE;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public EditAlarmDialog(Context context, View.OnClickListener clickListener, String textValue_NONE) {
        super(context, R.style.Theme_Light_Dialog);
        this.context = context;
        showNoneOption = true;
        setContentView(createContentView(clickListener, "", "", textValue_NONE));
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }


    private View createContentView(View.OnClickListener clickListener, String textValue_ON, String textValue_OFF, String textValue_NONE) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_sw_state, null);
        ButterKnife.bind(this,inflate);

        if (!TextUtils.isEmpty(textValue_ON))
            tvSwON.setText(textValue_ON);
        if (!TextUtils.isEmpty(textValue_OFF))
            tvSwOFF.setText(textValue_NONE);

        // When the NONE text is empty, the label keeps whatever visibility the layout gives it and
        // gets no click listener.
        if (showNoneOption) {
            if (!TextUtils.isEmpty(textValue_NONE)) {
                tvSwNONE.setVisibility(View.VISIBLE);
                tvSwNONE.setText(textValue_NONE);
                tvSwNONE.setOnClickListener(clickListener);
            }
        }


        tvSwON.setOnClickListener(clickListener);
        tvSwOFF.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
        return inflate;
    }

    /**
     * show and dismiss only delegate to Dialog.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
