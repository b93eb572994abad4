/*
 * Answers connectivity questions from three sources: the ConnectivityManager's active network for
 * isConnected and getNetworkType, the list of network interfaces for isOnline, and the WifiManager
 * for the Wi-Fi switch and connection info. Every method is static, keeps no state and looks the
 * service up on each call. A null context or a missing system service gives false, NONE or null
 * instead of an exception.
 */
package com.altabex.txlianlian.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state: connected or not, its type, Wi-Fi.
 */
public class NetworkUtils {

    public enum NetWorkType {
        /**
         * Each constant carries a numeric code and a display label.
         */
        NONE(0, "无网络"), MOBILE(1, "移动网络"), WIFI(2, "WIFI网络");

        /** 0 none, 1 mobile, 2 Wi-Fi */
        public final int value;
        public final String name;

        NetWorkType(int value, String name) {
            this.value = value;
            this.name = name;
        }
    }

    public static boolean isConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetWorkType getNetworkType(Context context) {
        if (context == null) return NetWorkType.NONE;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as NONE, the same as having no network
        // at all.
        if (info == null || !info.isConnected()) return NetWorkType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetWorkType.WIFI;
        // Any connected type other than Wi-Fi, Ethernet included, is reported as MOBILE.
        return NetWorkType.MOBILE;
    }

    /**
     * True when some network interface other than loopback is up.
     */
    public static boolean isOnline() {
        try {
            // Needs no Context and only says that an interface is up, not that the internet can be
            // reached; any exception while listing the interfaces ends in false.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && !ni.isLoopback()) return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isWifiEnabled(Context context) {
        // The Wi-Fi service is taken from the application context, not from the context passed in.
        WifiManager wm = context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wm = context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }
}
