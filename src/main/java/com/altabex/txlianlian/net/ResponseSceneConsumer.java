/*
 * Handles a BaseResponse, but takes its status code and message from the responseData field, which
 * must be assigned before accept runs. If that field is null, only an error toast appears. With
 * code 0 or 200 and non-null data, it forwards the received BaseResponse to myCallback.success, so
 * myCallback must be set too. A list or empty payload goes to onListSuccess or onSuccess. Code 401
 * is ignored, and any other code goes to onFailed.
 */
package com.altabex.txlianlian.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.MessageFilter;
import com.altabex.txlianlian.util.LoadingDialogManager;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @Desc : 网络请求回调
 */
public abstract class ResponseSceneConsumer<E> implements Consumer<BaseResponse>, MyCallback {

    /**
     * Toasts only a non-empty message that MessageFilter.shouldShow accepts.
     */
    public static void showErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (MessageFilter.shouldShow(msg)) {
                ToastUtils.showShort(msg);
            }
        }
    }

    public abstract void onSuccess(E t);

    public void onListSuccess(List<E> t) {
    }

    public void onFailed(int code, String msg) {
        LoadingDialogManager.getInstance().dismiss();
        showErrorMsg(msg);
    }

    public ResponseData<E> responseData;
    public MyCallback myCallback;

    @Override
    public void accept(BaseResponse t) throws Exception {
        // These steps read the field and write the same value back, so the status comes from
        // whatever responseData held before this call, not from t.
        ResponseData<E> localBaseResponse;
        localBaseResponse = this.responseData;
        this.responseData = localBaseResponse;

        if (localBaseResponse != null) {
            int code = localBaseResponse.getCode();
            String message = localBaseResponse.getMsg();
            if (code != 0 && code != 200) {
                LogUtils.e("code : " + code + ", Error : " + message);

                // Code 1 toasts its message here and then still reaches onFailed below, which can
                // show it again through the filter.
                if (code == 1) {

                    ToastUtils.showShort(message);
                }
            }
            // 自定义错误码，分情况处理
            if (code == 0 || code == 200) {
                // responseData is the same object as localBaseResponse. The branch order is data,
                // then list, then onSuccess(null).
                if (responseData.getData() != null) {
                    myCallback.success(t,0);
                } else if (responseData.getList() != null) {
                    onListSuccess(responseData.getList());
                } else {
                    onSuccess(responseData.getData());
                }
            } else {
                // A 401 runs no callback and does not dismiss the loading dialog.
                switch (code) {
                    case 401:// 401 不做处理
                        break;
                    default:
                        onFailed(code, message);
                        break;
                }
            }
        } else {
            ToastUtils.showShort(App.getInstance().getResources().getString(R.string.error_occured));

        }
    }
}
