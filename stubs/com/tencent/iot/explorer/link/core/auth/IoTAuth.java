// Stand-in for the IoT Explorer link SDK's IoTAuth (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth;

import com.tencent.iot.explorer.link.core.auth.entity.User;
import com.tencent.iot.explorer.link.core.auth.impl.DeviceImpl;
import com.tencent.iot.explorer.link.core.auth.impl.FamilyImpl;
import com.tencent.iot.explorer.link.core.auth.impl.MemberImpl;
import com.tencent.iot.explorer.link.core.auth.impl.MessageImpl;
import com.tencent.iot.explorer.link.core.auth.impl.RecommendImpl;
import com.tencent.iot.explorer.link.core.auth.impl.Request;
import com.tencent.iot.explorer.link.core.auth.impl.RoomImpl;
import com.tencent.iot.explorer.link.core.auth.impl.SceneImpl;
import com.tencent.iot.explorer.link.core.auth.impl.ShareImpl;
import com.tencent.iot.explorer.link.core.auth.impl.UserImpl;
import com.tencent.iot.explorer.link.core.auth.listener.LoginExpiredListener;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ConnectionCallback;
import com.tencent.iot.explorer.link.core.auth.socket.callback.MessageCallback;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the SDK (a Kotlin object: IoTAuth.INSTANCE). Holds the session's user (the app
 * sets its token and expireAt after its own login), the call groups (getXxxImpl), and the push
 * channel: the active-push callbacks get every property report of the devices the user can see
 * (own families and shares) while the channel is open. The channel opens as soon as the SDK is
 * used with a valid token (isConnected, registerActivePush, addActivePushCallback,
 * setWebSocketCallback) and closes with WSDestroy or a refused token. Callbacks run on the main thread (see Request).
 */
public final class IoTAuth {

    public static final IoTAuth INSTANCE = new IoTAuth();

    private final User user = new User();
    private final DeviceImpl deviceImpl = new DeviceImpl();
    private final FamilyImpl familyImpl = new FamilyImpl();
    private final MemberImpl memberImpl = new MemberImpl();
    private final MessageImpl messageImpl = new MessageImpl();
    private final RoomImpl roomImpl = new RoomImpl();
    private final ShareImpl shareImpl = new ShareImpl();
    private final UserImpl userImpl = new UserImpl();
    private final SceneImpl sceneImpl = new SceneImpl();
    private final RecommendImpl recommendImpl = new RecommendImpl();
    private final List<ActivePushCallback> pushCallbacks = new CopyOnWriteArrayList<>();
    private final List<LoginExpiredListener> expiredListeners = new CopyOnWriteArrayList<>();
    private volatile ConnectionCallback connectionCallback;
    private volatile boolean connected;
    private String appKey = "";
    private String appSecret = "";

    private IoTAuth() {
    }

    public void init(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public User getUser() {
        return user;
    }

    public DeviceImpl getDeviceImpl() {
        return deviceImpl;
    }

    public FamilyImpl getFamilyImpl() {
        return familyImpl;
    }

    public MemberImpl getMemberImpl() {
        return memberImpl;
    }

    public MessageImpl getMessageImpl() {
        return messageImpl;
    }

    public RoomImpl getRoomImpl() {
        return roomImpl;
    }

    public ShareImpl getShareImpl() {
        return shareImpl;
    }

    public UserImpl getUserImpl() {
        return userImpl;
    }

    public SceneImpl getSceneImpl() {
        return sceneImpl;
    }

    public RecommendImpl getRecommendImpl() {
        return recommendImpl;
    }

    public void addActivePushCallback(ActivePushCallback callback) {
        if (callback != null && !pushCallbacks.contains(callback)) {
            pushCallbacks.add(callback);
        }
        open();
    }

    /** Removes the callback; the device ids stay registered (other screens may still show them). */
    public void removeActivePushCallback(ArrayString deviceIds, ActivePushCallback callback) {
        pushCallbacks.remove(callback);
    }

    public void removeAllActivePushCallback() {
        pushCallbacks.clear();
    }

    /** Asks for the reports of these devices; opens the channel if needed. */
    public void registerActivePush(ArrayString deviceIds, MessageCallback callback) {
        open();
        if (callback != null) {
            final String ids = String.valueOf(deviceIds);
            Request.post(() -> callback.success(ids));
        }
    }

    public void setWebSocketCallback(ConnectionCallback callback) {
        connectionCallback = callback;
        open();
    }

    public void addLoginExpiredListener(LoginExpiredListener listener) {
        if (listener != null) {
            expiredListeners.add(listener);
        }
    }

    public void removeLoginExpiredListener(LoginExpiredListener listener) {
        expiredListeners.remove(listener);
    }

    /** Whether the push channel is open; like the SDK's socket it opens by itself once the session's token is valid. */
    public boolean isConnected() {
        open();
        return connected;
    }

    /** Closes the push channel; the connection callback hears disconnected(). */
    public void WSDestroy() {
        if (!connected) {
            return;
        }
        connected = false;
        Request.post(() -> {
            ConnectionCallback cb = connectionCallback;
            if (cb != null) {
                cb.disconnected();
            }
        });
    }

    // ------------------------------------------------------------------ used by the cloud stand-in

    /**
     * A device's property report: every active-push callback gets it (main thread), wrapped in the
     * push message {"push":true,"action":"DeviceChange","params":{"Type":"Property","Time","Topic","Payload":Base64,"DeviceId"}}.
     */
    public void push(String deviceId, String payload) {
        if (!connected || pushCallbacks.isEmpty() || !IoTCloud.canSee(user.getToken(), deviceId)) {
            return;
        }
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject(new java.util.LinkedHashMap<>());
        params.put("Type", "Property");
        params.put("Time", com.alibaba.fastjson.JSON.parseObject(payload).getJSONObject("params").getString("Time"));
        params.put("Topic", "$thing/up/property/" + deviceId);
        params.put("Payload", java.util.Base64.getEncoder().encodeToString(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        params.put("DeviceId", deviceId);
        com.alibaba.fastjson.JSONObject message = new com.alibaba.fastjson.JSONObject(new java.util.LinkedHashMap<>());
        message.put("push", true);
        message.put("action", "DeviceChange");
        message.put("params", params);
        String json = message.toJSONString();
        for (ActivePushCallback callback : pushCallbacks) {
            Request.post(() -> {
                if (connected && pushCallbacks.contains(callback)) {
                    callback.success(new Payload(deviceId, json, payload));
                }
            });
        }
    }

    /** Any other device message (raw push text, its action). */
    public void pushUnknown(String deviceId, String json, String action) {
        if (!connected || !IoTCloud.canSee(user.getToken(), deviceId)) {
            return;
        }
        for (ActivePushCallback callback : pushCallbacks) {
            Request.post(() -> {
                if (connected && pushCallbacks.contains(callback)) {
                    callback.unknown(json, action);
                }
            });
        }
    }

    /** The cloud refused the session's token: the login-expired listeners hear it (main thread). */
    public void loginExpired() {
        if (connected) {
            WSDestroy();
        }
        for (LoginExpiredListener listener : expiredListeners) {
            Request.post(() -> listener.expired(user));
        }
    }

    private void open() {
        if (connected) {
            return;
        }
        try {
            IoTCloud.session(user.getToken(), user.getExpireAt());
        } catch (Exception e) {
            return;
        }
        connected = true;
        Request.post(() -> {
            ConnectionCallback cb = connectionCallback;
            if (cb != null && connected) {
                cb.onOpen();
                cb.connected();
            }
        });
    }
}
