/*
 * Shows a small, centred yes/no dialog that ignores touches outside it. Both buttons share the
 * caller's listener, so the listener must tell them apart by view id and dismiss the dialog
 * itself.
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
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {

    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.tv_yes)
    public TextView tvYes;

    public Context context;

    public ConfirmDialog(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context, R.style.alertDialog);
        this.context = context;
        initView(onClickListener);
    }

    /**
     * Binding must happen before the buttons get their listener.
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

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        ButterKnife.bind(this, inflate); //注入
        tvYes.setOnClickListener(onClickListener);
        tvNo.setOnClickListener(onClickListener);
        setCanceledOnTouchOutside(false); // 外部点击不取消
        setContentView(inflate);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
