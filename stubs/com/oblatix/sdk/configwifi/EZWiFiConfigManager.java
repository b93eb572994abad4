// Stand-in for the vendor Wi-Fi config SDK (com.oblatix.sdk.configwifi), not served: only what the app calls.
package com.oblatix.sdk.configwifi;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.oblatix.sdk.configwifi.common.EZConfigWifiCallback;
import com.oblatix.sdk.configwifi.smartconfig.SmartConfigParam;
import com.videogo.openapi.SimulatedCamera;
import com.videogo.wificonfig.APWifiConfig;

/**
 * Hands router credentials to a simulated camera (com.videogo.openapi.SimulatedCamera). While a config runs it
 * looks for the powered-on camera with that serial (AP mode: also the right verify code and AP support) once a
 * second; a found camera joins the router SSID after CONNECT_MS; none within TIMEOUT_MS gives CONFIG_TIMEOUT.
 * Callbacks come on the main looper.
 */
public class EZWiFiConfigManager {
    public static long CONNECT_MS = 3000;
    public static long TIMEOUT_MS = 60000;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static boolean log;
    private static Session smart;
    private static Session ap;

    public static void showLog(boolean show) {
        log = show;
    }

    public static synchronized void startSmartConfig(Application application, SmartConfigParam param,
                                                     final EZConfigWifiCallback callback) {
        stopSmartConfig();
        // The router password in param is never read. The vendor SDK sends both SSID and password
        // to the device, but here only the SSID reaches the camera.
        smart = new Session(param.deviceSerial, null, param.routerWifiSsid) {
            @Override
            void connected(SimulatedCamera camera) {
                callback.onInfo(EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code, camera.serial);
            }

            @Override
            void timedOut() {
                callback.onError(EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code, EZConfigWifiErrorEnum.CONFIG_TIMEOUT.description);
            }
        };
        smart.start();
    }

    public static synchronized void stopSmartConfig() {
        if (smart != null) smart.stop();
        smart = null;
    }

    /** AP mode, reached through EZOpenSDK.startAPConfigWifiWithSsid. */
    public static synchronized void startAPConfig(String routerSsid, String routerPwd, String serial, String verifyCode,
                                                  final APWifiConfig.APConfigCallback callback) {
        stopAPConfig();
        // routerPwd is dropped here in the same way, so only the SSID is used.
        ap = new Session(serial, verifyCode, routerSsid) {
            @Override
            void connected(SimulatedCamera camera) {
                callback.onSuccess();
            }

            @Override
            void timedOut() {
                callback.OnError(EZConfigWifiErrorEnum.CONFIG_TIMEOUT.code);
            }
        };
        ap.start();
    }

    public static synchronized void stopAPConfig() {
        if (ap != null) ap.stop();
        ap = null;
    }

    private abstract static class Session implements Runnable {
        final String serial;
        final String verifyCode;
        final String routerSsid;
        long deadline;
        boolean stopped;

        Session(String serial, String verifyCode, String routerSsid) {
            this.serial = serial;
            this.verifyCode = verifyCode;
            this.routerSsid = routerSsid;
        }

        abstract void connected(SimulatedCamera camera);

        abstract void timedOut();

        void start() {
            deadline = android.os.SystemClock.uptimeMillis() + TIMEOUT_MS;
            HANDLER.post(this);
        }

        void stop() {
            stopped = true;
            HANDLER.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (stopped) return;
            // The camera is found through SimulatedCamera, not by sending the credentials over the
            // air as the vendor SDK does.
            final SimulatedCamera camera = SimulatedCamera.get(serial);
            boolean listening = camera != null
                    && (verifyCode == null || (camera.supportAP && camera.verifyCode.equals(verifyCode)));
            if (listening) {
                if (log) Log.d("EZWiFiConfig", "camera " + serial + " joins " + routerSsid);
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stopped) return;
                        camera.joinWifi(routerSsid);
                        stopped = true;
                        connected(camera);
                    }
                }, CONNECT_MS);
            } else if (android.os.SystemClock.uptimeMillis() >= deadline) {
                if (log) Log.d("EZWiFiConfig", "config timeout for " + serial);
                stopped = true;
                timedOut();
            } else {
                HANDLER.postDelayed(this, 1000);
            }
        }
    }
}
