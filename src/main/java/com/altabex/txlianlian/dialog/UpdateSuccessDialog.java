/*
 * Shows a centred notice with a device name and a confirm label. The constructor stores the
 * context, then initView sets the window size and placement and inflates and binds the layout.
 * initView also puts deviceName into its label and hands confirm clicks to the caller's listener.
 * Touching outside does not close the notice, so it stays until the caller reacts to confirm or
 * the dialog is cancelled another way.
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

public class UpdateSuccessDialog extends Dialog {

    public Context context;

    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    public UpdateSuccessDialog(Context context, View.OnClickListener onClickListener, String deviceName) {
        super(context, R.style.BottomDialog_Animation);
        this.context = context;
        initView(onClickListener,deviceName);
    }

    /**
     * deviceName goes straight into setText. tvContent keeps its layout text, since nothing here
     * changes it.
     */
    public final void initView(View.OnClickListener onClickListener, String deviceName) {
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_success, null);
        ButterKnife.bind(this,contentView);

        tvDeviceName.setText(deviceName);
        tvConfirm.setOnClickListener(onClickListener);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void show() {
        super.show();
    }
}
