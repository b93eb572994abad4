package com.altabex.txlianlian;

import android.content.Context;
import android.net.Uri;

import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.util.ClickUtils;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.RestServer;
import backend.RestStore;

/** The stand-ins a test runs against: the REST back end on the port of the app's base_url setting, the IoT cloud, the devices. */
public final class World {
    public static final String PASSWORD = "abc12345";
    private static RestServer server;

    private World() {
    }

    /** Starts the REST stand-in once per JVM and empties every stand-in. */
    public static RestServer reset() {
        Context app = RuntimeEnvironment.getApplication();
        if (server == null) {
            try {
                server = new RestServer(Uri.parse(app.getString(R.string.base_url)).getPort()).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // answers to an earlier test's requests land here first, before the stores forget that test's sessions
        okhttp3.OkHttpClient client = ReflectionHelpers.getStaticField(com.altabex.txlianlian.net.RetrofitManager.class, "mOkHttpClient");
        // (a call counts as done before its answer is parsed and posted: the line must stay quiet a while)
        for (int quiet = 0, i = 0; quiet < 5 && i < 300; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
            boolean busy = client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
        }
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // what those answers saved in this test's App (an old session) is forgotten too
        com.altabex.txlianlian.base.App.getInstance().clearSession();
        // what outlives a test in this JVM while the test clock starts again: the click guards, earlier screens' subscriptions
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // and the local DB's session (the files it opened were the earlier test's)
        ReflectionHelpers.setStaticField(com.altabex.txlianlian.base.App.class, "daoSession", null);
        IoTAuth.INSTANCE.removeAllActivePushCallback();
        ReflectionHelpers.<java.util.List<?>>getField(IoTAuth.INSTANCE, "expiredListeners").clear();
        Accounts.INSTANCE.reset();
        RestStore.INSTANCE.reset();
        IoTCloud.reset();
        return server;
    }

    /** Registers an account and logs it in through the REST login, saving the session as the login screen does. */
    public static UserInfo signIn(String phone) {
        Accounts.INSTANCE.create(null, phone, PASSWORD, "user" + phone);
        UserInfo info = App.getApi().loginPhoneOrEmail(App.getInstance().getPackageName(), null, phone, "86", PASSWORD, null, "1")
                .blockingFirst().getData();
        App.getInstance().setUserInfo(info);
        IoTAuth.INSTANCE.getUser().setToken(info.getIotToken());
        IoTAuth.INSTANCE.getUser().setExpireAt(info.getExpireAt());
        return info;
    }

    /** The IoT cloud's record of the user holding the token. */
    public static IoTCloud.UserRec session(String token) {
        try {
            return IoTCloud.session(token, 0);
        } catch (com.tencent.iot.explorer.link.core.link.exception.TCLinkException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and lets the stand-ins' threads work) until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
