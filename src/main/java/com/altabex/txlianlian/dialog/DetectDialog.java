/*
 * Shows a bottom-anchored option sheet with four selectable rows, each with a label and a check
 * icon. The constructor inflates and binds the layout, hands every row to one caller-supplied
 * click listener, and marks the preselected row. With type 1 the sheet becomes a three-row choice
 * of low, medium and high sensitivity.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

public class DetectDialog extends Dialog {
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    public RelativeLayout rlTwo;
    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.rl_four)
    public RelativeLayout rlFour;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_two)
    public ImageView ivTwo;
    @BindView(R.id.iv_three)
    public ImageView ivThree;
    @BindView(R.id.iv_four)
    public ImageView ivFour;
    @BindView(R.id.tv_one)
    public TextView tvOne;
    @BindView(R.id.tv_two)
    public TextView tvTwo;
    @BindView(R.id.tv_three)
    public TextView tvThree;
    @BindView(R.id.tv_four)
    public TextView tvFour;

    /**
     * inflateView uses it to inflate the layout, so the constructor sets it first.
     */
    public Context context;

    /**
     * 初始化选项文字与选中状态
     *
     * @param type  为1时隐藏第四项，并将前三项显示为低、中、高灵敏度
     * @param selet 选中项（"0"~"3" 依次对应第一到第四项）
     */
    public final void updateSensitivity(int type, String selet) {
        // Any type other than 1 keeps the row texts and the fourth row as the layout defines them.
        if (type == 1) {
            rlFour.setVisibility(View.GONE);
            tvOne.setText("低灵敏度");
            tvTwo.setText("中灵敏度");
            tvThree.setText("高灵敏度");
        }
        // A null or empty selection leaves every check icon as the layout defines it.
        if (selet == null || selet.equals("")) {
            return;
        }
        // Only the matching icon is made visible and the others are left untouched. A value
        // outside "0" to "3" shows none.
        switch (selet) {
            case "0":
                ivOne.setVisibility(View.VISIBLE);
                break;
            case "1":
                ivTwo.setVisibility(View.VISIBLE);
                break;
            case "2":
                ivThree.setVisibility(View.VISIBLE);
                break;
            case "3":
                ivFour.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final View inflateView(int type, String selet, View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_detect, null);
        ButterKnife.bind(this, contentView);

        // All four rows share one listener, which has to tell them apart by the clicked view.
        rlOne.setOnClickListener(listener);
        rlTwo.setOnClickListener(listener);
        rlThree.setOnClickListener(listener);
        rlFour.setOnClickListener(listener);
        updateSensitivity(type, selet);

        return contentView;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public DetectDialog(Context context, int type, String selet, View.OnClickListener listener) {
        super(context, R.style.customDialog1);
        // Stored before inflateView, which needs it to inflate the layout.
        this.context = context;

        View contentView = inflateView(type, selet, listener);
        setContentView(contentView);
        // 自定义Dialog布局设置在底部，并宽度填充屏幕
        Window dialogWindow = getWindow();
        // The sheet sits at the bottom, spans the full screen width and is as tall as its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 允许点击外部使Dialog消失
        setCanceledOnTouchOutside(true);
    }
}
