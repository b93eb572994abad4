/*
 * Shows a full-width bottom sheet with study, delete and cancel buttons that all report to one
 * caller-supplied listener. The labels and the delete colour come from the application's
 * resources, and callers can hide the delete button through enableDelete.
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
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;

public class InfraredExclusiveDialog extends Dialog {
    private Context context;

    @BindView(R.id.btn_study)
    Button btnStudy;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_cancel)
    Button btnCancel;


    public InfraredExclusiveDialog(Context context, View.OnClickListener clickListener ,boolean enableDelete) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.setContentView(createContentView(clickListener));
        // Runs after setContentView because btnDelete is bound only inside createContentView. A
        // hidden delete button also loses its listener.
        if (!enableDelete) {
            btnDelete.setVisibility(View.GONE);
            btnDelete.setOnClickListener(null);
        }
        Window window = this.getWindow();
        // The window sits at the bottom, horizontally centered, with full width and content
        // height, and outside taps cancel it.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);

    }

    /**
     * Texts and the delete colour are read through App.getInstance(), not through the dialog's own
     * context.
     */
    private void setButtonLabels() {
        btnStudy.setText(App.getInstance().getString(R.string.btn_study_infred));
        btnDelete.setText(App.getInstance().getString(R.string.btn_delete_device));
        btnDelete.setTextColor(App.getInstance().getResources().getColor(R.color.LightRed));
    }

    private View createContentView(View.OnClickListener clickListener) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_infrared_exclusive, null);

        ButterKnife.bind(this, inflate);

        setButtonLabels();

        // The listener is attached to all three buttons here, and the constructor may later remove
        // it from delete.
        btnStudy.setOnClickListener(clickListener);
        btnDelete.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
        return inflate;
    }


}
