// Stand-in for Tencent push TPNS (com.tencent.android.tpush), not served: only what the app calls.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Local push service: registering gives the device a token (kept in prefs until unregisterPush); a run hands
 * messages to the app with the deliver* hooks below, which broadcast them to the app's XGPushBaseReceiver.
 */
public class XGPushManager {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    static final String EXTRA_TYPE = "xg.type";
    static final String TYPE_TEXT = "text";
    static final String TYPE_SHOWED = "showed";
    static final String TYPE_CLICKED = "clicked";
    static final String TYPE_REGISTER = "register";
    static final String TYPE_UNREGISTER = "unregister";
    private static final String PREFS = "xg_push_stub";
    private static final String CHANNEL = "xg_push";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Long, Intent> SHOWN = new HashMap<>();
    private static long nextMsgId = 1;

    public static void registerPush(Context context) {
        registerPush(context, null);
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        SharedPreferences sp = prefs(app);
        String token = sp.getString("token", null);
        // The token is made on the device from 20 random bytes, giving 40 hex characters, instead
        // of being issued by the push server. No network call is made.
        if (token == null) {
            byte[] b = new byte[20];
            new SecureRandom().nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x & 0xff));
            token = sb.toString();
            sp.edit().putString("token", token).apply();
        }
        final String t = token;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The callback and the register broadcast always report success with code 0. A
                // real registration can fail and report an error code through onFail.
                if (callback != null) callback.onSuccess(t, 0);
                app.sendBroadcast(intent(app, ACTION_FEEDBACK, TYPE_REGISTER).putExtra("code", 0).putExtra("token", t));
            }
        });
    }

    public static void unregisterPush(Context context) {
        final Context app = context.getApplicationContext();
        prefs(app).edit().remove("token").apply();
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(intent(app, ACTION_FEEDBACK, TYPE_UNREGISTER).putExtra("code", 0));
            }
        });
    }

    /** The token of this device, null while not registered. */
    public static String getToken(Context context) {
        return prefs(context.getApplicationContext()).getString("token", null);
    }

    public static void cancelAllNotifaction(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
        synchronized (SHOWN) {
            SHOWN.clear();
        }
    }

    /** The filter to register an XGPushBaseReceiver at run time instead of in the manifest. */
    public static IntentFilter intentFilter() {
        IntentFilter filter = new IntentFilter(ACTION_PUSH_MESSAGE);
        filter.addAction(ACTION_FEEDBACK);
        return filter;
    }

    // ---- hooks for a run: what the push server would send ----

    /** Delivers a pass-through (text) message; false when the device is not registered. */
    public static boolean deliverTextMessage(Context context, String title, String content, String customContent) {
        // The deliver methods and actOnNotification have no counterpart in the real XGPushManager.
        // They only imitate what the server and the user's taps would trigger.
        Context app = context.getApplicationContext();
        if (getToken(app) == null) return false;
        app.sendBroadcast(intent(app, ACTION_PUSH_MESSAGE, TYPE_TEXT)
                .putExtra("title", title).putExtra("content", content).putExtra("custom_content", customContent));
        return true;
    }

    /** Shows a notification and reports it to the receiver; returns its msgId, or 0 when not registered. */
    public static long deliverNotification(Context context, String title, String content, String customContent) {
        Context app = context.getApplicationContext();
        if (getToken(app) == null) return 0;
        long msgId;
        synchronized (SHOWN) {
            msgId = nextMsgId++;
        }
        int notificationId = (int) msgId;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(app, CHANNEL);
            } else {
                builder = new Notification.Builder(app);
            }
            builder.setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(title).setContentText(content).setAutoCancel(true);
            nm.notify(notificationId, builder.build());
        }
        Intent shown = intent(app, ACTION_PUSH_MESSAGE, TYPE_SHOWED).putExtra("msg_id", msgId)
                .putExtra("title", title).putExtra("content", content).putExtra("custom_content", customContent)
                .putExtra("notification_id", notificationId);
        synchronized (SHOWN) {
            SHOWN.put(msgId, shown);
        }
        app.sendBroadcast(shown);
        return msgId;
    }

    /** The user opens (clicked) or swipes away (delete) a shown notification. */
    public static boolean actOnNotification(Context context, long msgId, NotificationAction action) {
        Context app = context.getApplicationContext();
        Intent shown;
        synchronized (SHOWN) {
            shown = SHOWN.remove(msgId);
        }
        if (shown == null) return false;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(shown.getIntExtra("notification_id", 0));
        Intent clicked = new Intent(shown).putExtra(EXTRA_TYPE, TYPE_CLICKED).putExtra("action_type", action.getType());
        clicked.setAction(ACTION_FEEDBACK);
        app.sendBroadcast(clicked);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Intent intent(Context context, String action, String type) {
        return new Intent(action).setPackage(context.getPackageName()).putExtra(EXTRA_TYPE, type);
    }
}
