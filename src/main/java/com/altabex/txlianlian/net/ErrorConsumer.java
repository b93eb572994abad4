/*
 * Handles a failed network Observable: it dismisses the loading dialog, logs the error and shows a
 * toast. The message comes from the server's JSON error body, or from the HTTP reason, or from a
 * fallback string resource given at construction. An HTTP 491 whose body is not JSON also starts a
 * new login.
 */
package com.altabex.txlianlian.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.base.App;

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.JsonUtil;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

/**
 * @intro 网络请求通用错误处理
 */
public class ErrorConsumer implements Consumer<Throwable> {
    /**
     * 0, left by the no-arg constructor, means there is no fallback resource.
     */
    private int stringRes;//字符串资源

    public ErrorConsumer() {

    }

    /**
     * @param stringRes 字符串错误提示
     */
    public ErrorConsumer(int stringRes) {
        this.stringRes = stringRes;
    }

    /**
     * Example: a reason containing "time out" becomes the timeout message, and an empty reason
     * falls back to the exception's own message.
     */
    private String getMsg(HttpException httpException) {
        String msg = httpException.message();
        if (TextUtils.isEmpty(msg)) msg = httpException.getMessage();
        if (msg != null && msg.contains("time out")) {
            msg = "网络连接超时";
        }
        return msg;
    }

    private void toast(String message) {
        ResponseConsumer.showErrorMsg(message);
    }

    public void needLogin() {
        App.getInstance().reLogin(App.getInstance());
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        LoadingDialogManager.getInstance().dismiss();

        LogUtil2.log("error : " + throwable);
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // string() consumes the error body, so it cannot be read a second time later.
            String json = httpException.response().errorBody().string();
            // Only a body starting with "{" is parsed; a JSON body takes precedence over the
            // status code, so a 491 with a JSON body shows its message and does not start a new
            // login.
            if (!TextUtils.isEmpty(json) && json.startsWith("{")) {
                ResponseData responseData = JsonUtil.fromJson(json, ResponseData.class);
                if (responseData != null) {
                    toast(responseData.getMsg());
                }
            } else if (httpException.code() == 491) {
                needLogin();
                toast("登陆过期");
            } else {
                String msg = getMsg(httpException);
                if (!TextUtils.isEmpty(msg))
                    toast(msg);
                else if (stringRes != 0) {
                    ToastUtils.showShort(App.getInstance().getText(stringRes));
                }
            }
        } else {
            // For errors other than HTTP, a positive stringRes replaces the exception text;
            // otherwise a message that contains "connect" becomes the generic network error.
            if (stringRes <= 0) {
                String msg = throwable.getMessage();
                if (!TextUtils.isEmpty(msg) && msg.contains("connect")) {
                    msg = "网络错误，请检查网络";
                }
                ToastUtils.showShort(msg);
            } else {
                ToastUtils.showShort(App.getInstance().getText(stringRes));
            }
        }
    }
}
