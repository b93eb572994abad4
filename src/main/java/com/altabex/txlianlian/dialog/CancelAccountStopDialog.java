/*
 * Shows a small, centred notice that an account cancellation request was withdrawn, naming the
 * given applicantName in its text. The confirm button runs the caller's listener, and touches
 * outside are ignored, so the caller's listener is what closes it.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

/**
 * 账号注销申请已撤销提示dialog
 */
public class CancelAccountStopDialog extends Dialog {

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public Context context;
    public String applicantName;

    public CancelAccountStopDialog(@NonNull Context context, View.OnClickListener onClickListener, String applicantName) {
        super(context, R.style.alertDialog);
        this.context = context;
        this.applicantName = applicantName;
        initView(onClickListener);
    }

    /**
     * Fields are bound before the text and listener are set, and the content view is attached
     * last.
     */
    private void initView(View.OnClickListener onClickListener) {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); // 设置弹出位置
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // x小于0左移，大于0右移
        lp.y = 0; // y小于0上移，大于0下移
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_account_stop, null);
        ButterKnife.bind(this, inflate); //注入
        // applicantName is inserted as given; a null value would appear as the text "null".
        tvContent.setText("由于你在申请“账号注销”后的7天内重新登录，该账号在 " + applicantName + " 提交的“账号注销”申请已被撤销");
        tvConfirm.setOnClickListener(onClickListener);
        setCanceledOnTouchOutside(false); // 外部点击不取消
        setContentView(inflate);
    }

    /**
     * Delegates unchanged to Dialog.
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
