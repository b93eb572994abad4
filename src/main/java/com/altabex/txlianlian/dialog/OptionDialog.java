/*
 * Builds a full-width bottom sheet with two option labels and a cancel label, whose texts depend
 * on the option type passed in. The constructor stores the type and context first. It then
 * inflates and binds the layout, fills the labels, and attaches the caller's single click listener
 * to all three views. Last, it anchors and sizes the window. The caller tells the options apart in
 * that listener by view id. The dialog itself does not dismiss on those clicks, though touching
 * outside cancels it.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.altabex.txlianlian.R;

public class OptionDialog extends Dialog {


    public Context context;
    public int optionType;//1 拍照；2 扫码；3 温度单位

    @BindView(R.id.tv_option_one)
    public TextView tvOptionOne;
    @BindView(R.id.tv_option_two)
    public TextView tvOptionTwo;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Order matters here: optionType and context must be set before createContentView, because
     * inflation uses context and initOptionText reads optionType.
     */
    public OptionDialog(Context context, View.OnClickListener listener,int optionType) {
        super(context, R.style.BottomDialog);
        this.optionType=optionType;
        this.context = context;
        setContentView(createContentView(listener));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Any type other than 1, 2 or 3 leaves both labels with whatever text the layout gives them.
     * This must run after binding, or the label fields are still null.
     */
    public final void initOptionText() {
        switch (optionType){
            case 1:
                tvOptionOne.setText("拍照");
                tvOptionTwo.setText("从相册选择");
                break;
            case 2:
                tvOptionOne.setText("扫码");
                tvOptionTwo.setText("从相册选择");
                break;
            case 3:
                tvOptionOne.setText("℃");
                tvOptionTwo.setText("℉");
                break;
        }
    }

    /**
     * The view is inflated with a null parent, so the root's own XML layout parameters are not
     * applied. The sheet's size comes from the window attributes set in the constructor.
     */
    public final View createContentView(View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_option, null);
        ButterKnife.bind(this,contentView);
        initOptionText();

        tvOptionOne.setOnClickListener(listener);
        tvOptionTwo.setOnClickListener(listener);

        tvCancel.setOnClickListener(listener);

        return contentView;
    }
}
