// Stand-in for the IoT Explorer link SDK's request plumbing (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.CameraCallback;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.User;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import java.util.UUID;

/**
 * Runs one SDK call against the in-process cloud (IoTCloud) and hands the answer over.
 * Delivery: always posted to the main Looper (android.os.Handler), also when the call came from
 * another thread; the cloud work itself runs when the post runs. Under Robolectric the answer
 * therefore arrives when the main looper is idled (ActivityController steps and
 * shadowOf(getMainLooper()).idle() do that), never inside the calling method.
 * Answers: success(BaseResponse code 0 / code -1000 with the cloud's message), fail(msg) only
 * when the call broke before the cloud answered.
 */
public final class Request {

    /** One cloud call made with the session's user. */
    public interface Call {
        JSONObject run(IoTCloud.UserRec user) throws TCLinkException;
    }

    private Request() {
    }

    public static void send(final int reqCode, final MyCallback callback, final Call call) {
        final User user = IoTAuth.INSTANCE.getUser();
        post(() -> {
            BaseResponse response;
            try {
                IoTCloud.UserRec u = IoTCloud.session(user.getToken(), user.getExpireAt());
                response = new BaseResponse(0, "", UUID.randomUUID().toString(), call.run(u));
            } catch (TCLinkException e) {
                response = refused(user, e);
            } catch (RuntimeException e) {
                if (callback != null) {
                    callback.fail(e.toString(), reqCode);
                }
                return;
            }
            if (callback != null) {
                callback.success(response, reqCode);
            }
        });
    }

    /**
     * Cloud API 3.0 calls answer raw text: {"Response":{"Data":{...},"RequestId":"..."}} or
     * {"Response":{"Error":{"Code":"...","Message":"..."},"RequestId":"..."}}.
     */
    public static void sendRaw(final int reqCode, final CameraCallback callback, final Call call) {
        final User user = IoTAuth.INSTANCE.getUser();
        post(() -> {
            JSONObject response = new JSONObject();
            response.put("RequestId", UUID.randomUUID().toString());
            try {
                IoTCloud.UserRec u = IoTCloud.session(user.getToken(), user.getExpireAt());
                response.put("Data", call.run(u));
            } catch (TCLinkException e) {
                if (IoTCloud.TOKEN_INVALID.equals(e.getErrorMessage())) {
                    refused(user, e);
                }
                JSONObject error = new JSONObject();
                error.put("Code", e.getErrorCode());
                error.put("Message", e.getErrorMessage());
                response.put("Error", error);
            } catch (RuntimeException e) {
                if (callback != null) {
                    callback.fail(e.toString(), reqCode);
                }
                return;
            }
            JSONObject wrapper = new JSONObject();
            wrapper.put("Response", response);
            if (callback != null) {
                callback.success(wrapper.toJSONString(), reqCode);
            }
        });
    }

    /** Runs r on the main thread, later (posted), or at once when there is no main Looper. */
    public static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    private static BaseResponse refused(User user, TCLinkException e) {
        int code;
        try {
            code = Integer.parseInt(e.getErrorCode());
        } catch (NumberFormatException ex) {
            code = -1000;
        }
        if (IoTCloud.TOKEN_INVALID.equals(e.getErrorMessage()) && IoTCloud.firstRefusal(user.getToken())) {
            IoTAuth.INSTANCE.loginExpired();
        }
        return new BaseResponse(code, e.getErrorMessage(), UUID.randomUUID().toString(), null);
    }
}
