/*
 * Takes a parsed ResponseData and routes it by its status code. Codes 0 and 200 lead to onSuccess
 * or onListSuccess. Code 401 calls App.reLogin. Any other code goes to onFailed, and a null
 * response shows a toast. Subclasses must implement onSuccess and may override onListSuccess,
 * onFailed or hasBandPhone. The last response passed to accept stays readable in the public
 * responseData field.
 */
package com.altabex.txlianlian.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.base.App;

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.MessageFilter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @Desc : 网络请求回调
 */
public abstract class ResponseConsumer<E> implements Consumer<ResponseData<E>> {

    /**
     * Shows a short toast only when msg is non-empty and MessageFilter.shouldShow allows it, so a
     * null or empty message shows nothing.
     */
    public static void showErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (MessageFilter.shouldShow(msg)) {
                ToastUtils.showShort(msg);
            }
        }
    }

    public abstract void onSuccess(E t);

    public void hasBandPhone(){

    }

    public void onListSuccess(List<E> t) {
    }

    /**
     * The default failure handling dismisses the loading dialog before showing the filtered
     * message. An override that skips super loses both steps.
     */
    public void onFailed(int code, String msg) {
        LoadingDialogManager.getInstance().dismiss();
        showErrorMsg(msg);
    }

    public ResponseData<E> responseData;

    @Override
    public void accept(ResponseData<E> t) throws Exception {
        // Assigned before the null check, so a null response also replaces the previously stored
        // one.
        responseData = t;
        if (t != null) {
            int code = responseData.getCode();
            String message = responseData.getMsg();
            if (code != 0 && code != 200) {
                LogUtil2.log("code : " + code + ", Error : " + message);
                LoadingDialogManager.getInstance().dismiss();
                LoadingDialogManager.getInstance().dismiss();
                // 用户授权失败
                if ((code == 1 || code == 2) && "用户授权失败".equals(message)) {
                    ToastUtils.showShort(message);
                    App.getInstance().reLogin(App.getInstance());
                }
            }
            // 自定义错误码，分情况处理
            if (code != 0 && code != 200) {
                // Code 401 does not return here. It falls through to the success check below,
                // which is false, so no callback runs for it.
                if (code == 401) {
                    App.getInstance().reLogin(App.getInstance());
                    LoadingDialogManager.getInstance().dismiss();
                    LoadingDialogManager.getInstance().dismiss();
                } else {
                    onFailed(code, message);
                    return;
                }
            }
            // The callback is chosen in this order: non-null data goes to onSuccess, then a
            // non-null list goes to onListSuccess, otherwise onSuccess gets null. For example,
            // code 200 with data null and list [a, b] calls onListSuccess([a, b]), so onSuccess
            // implementations must accept null.
            if (code == 0 || code == 200) {
                if (responseData.getData() != null) {
                    onSuccess(responseData.getData());
                } else if (responseData.getList() != null) {
                    onListSuccess(responseData.getList());
                } else {
                    onSuccess(responseData.getData());
                }
            }
        } else {
            ToastUtils.showShort("请求失败");
            LoadingDialogManager.getInstance().dismiss();
            LoadingDialogManager.getInstance().dismiss();
        }
    }
}
