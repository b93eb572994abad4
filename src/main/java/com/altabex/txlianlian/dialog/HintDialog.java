/*
 * Generic two-button dialog that carries a data value of type E. When cancel or confirm is
 * clicked, it hands that value to a callback and then closes itself.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.altabex.txlianlian.R;

public class HintDialog<E> extends Dialog implements View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private ButtonClickCallback<E> callback;
    /**
     * Passed unchanged to whichever callback method runs.
     */
    private E data;

    @Override
    public void onClick(View v) {
        // Clicks on any other view ID fall through and leave the dialog open.
        switch (v.getId()){
            case R.id.tv_cancle://取消按钮
                // With no callback set, either button just dismisses the dialog.
                if(callback != null){
                    callback.onCancel(data);
                }
                dismiss();
                break;
            case R.id.tv_confirm://确定按钮
                if(callback != null){
                    callback.onConfirm(data);
                }
                dismiss();
                break;
        }
    }

    public interface ButtonClickCallback<T>{
        void onConfirm(T data);
        void onCancel(T data);
    }

    public void setOnButtonClickListener(ButtonClickCallback<E> callback){
        this.callback = callback;
    }

    protected HintDialog(Context context) {
        super(context);
    }
}
