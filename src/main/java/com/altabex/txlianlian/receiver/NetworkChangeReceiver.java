/*
 * One shared receiver, held in SingletonHolder, tracks connectivity changes. register attaches it
 * with a connectivity-change filter. onReceive asks NetworkUtils for the current type, and
 * onNetworkTypeChanged notifies every listener only when that type differs from the last one seen.
 * Listeners live in a list on the singleton and are added through addListener.
 */
package com.altabex.txlianlian.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.altabex.txlianlian.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkListener {

        void onWifiConnected();

        void onMobileConnected();

        void onDisconnected();
    }

    /**
     * Set to true by register. unregister acts only when this is true and does not reset it.
     */
    public static boolean registered = false;

    public static class SingletonHolder {
        public static final NetworkChangeReceiver instance = new NetworkChangeReceiver();

        public static NetworkChangeReceiver getInstance() {
            return instance;
        }
    }

    public static void addListener(NetworkChangeReceiver.NetworkListener listener) {
        if (listener == null) {
            return;
        }

        // contains compares with equals, so adding the same listener twice keeps a single entry.
        if (!SingletonHolder.getInstance().listeners.contains(listener)) {
            SingletonHolder.getInstance().listeners.add(listener);
        }
    }

    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(SingletonHolder.getInstance(), intentFilter);
        registered = true;
    }

    public static void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(SingletonHolder.getInstance());
        }
    }

    public List<NetworkListener> listeners = new ArrayList<NetworkListener>();
    /**
     * Starts at -1, so the first reported type (unless -1) always notifies the listeners.
     */
    public int networkType = -1;

    public final void onNetworkTypeChanged(int networkType) {
        if (this.networkType == networkType) {
            return;
        }

        this.networkType = networkType;

        // Type 2 calls onWifiConnected, type 1 calls onMobileConnected, and any other value calls
        // onDisconnected. For example, the sequence 2, 2, 1 notifies Wi-Fi once and then mobile
        // once. Adding a listener from inside a callback would make this ArrayList iteration throw
        // ConcurrentModificationException.
        if (networkType == 2) {
            for (NetworkListener networkListener : listeners) {
                networkListener.onWifiConnected();
            }
        } else if (networkType == 1) {
            for (NetworkListener networkListener : listeners) {
                networkListener.onMobileConnected();
            }
        } else {
            for (NetworkListener networkListener : listeners) {
                networkListener.onDisconnected();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Ignores any intent whose action is not the connectivity change.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            onNetworkTypeChanged(NetworkUtils.getNetworkType(context).value);
        }
    }
}
