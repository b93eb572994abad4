// Stand-in for the EZVIZ open SDK (com.videogo), not served: a simulated camera that a run powers on (test hook).
package com.videogo.openapi;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One camera as the cloud and the Wi-Fi config see it. powerOn() registers it; joinWifi() (or a successful
 * smart/AP config) brings it online; addTo(accessToken) marks which account it is added to.
 */
public class SimulatedCamera {
    private static final Map<String, SimulatedCamera> CAMERAS = new LinkedHashMap<>();

    public final String serial;
    public final String verifyCode;
    public String name;
    public boolean supportAP = true;
    public boolean poweredOn;
    /** SSID the camera is connected to; null while not on Wi-Fi (offline). */
    public String wifiSsid;
    /** Access token of the account the camera is added to; null when not added. */
    public String owner;
    public int isEncrypt;
    public int defence;
    public int videoLevel = 1;
    public boolean flipped;
    public int pan;
    public int tilt;
    /** A two-way talk session with the phone is open. */
    public boolean talking;

    public SimulatedCamera(String serial, String verifyCode) {
        this.serial = serial;
        this.verifyCode = verifyCode;
        this.name = serial;
    }

    public static synchronized SimulatedCamera get(String serial) {
        SimulatedCamera c = serial == null ? null : CAMERAS.get(serial);
        return c != null && c.poweredOn ? c : null;
    }

    public static synchronized void reset() {
        CAMERAS.clear();
    }

    public synchronized SimulatedCamera powerOn() {
        poweredOn = true;
        synchronized (SimulatedCamera.class) {
            CAMERAS.put(serial, this);
        }
        return this;
    }

    public synchronized void powerOff() {
        poweredOn = false;
    }

    public synchronized SimulatedCamera joinWifi(String ssid) {
        wifiSsid = ssid;
        return this;
    }

    public synchronized SimulatedCamera addTo(String accessToken) {
        owner = accessToken;
        return this;
    }

    public synchronized boolean isOnline() {
        return poweredOn && wifiSsid != null;
    }

    synchronized EZDeviceInfo toDeviceInfo() {
        List<EZCameraInfo> cameras = new ArrayList<>();
        cameras.add(new EZCameraInfo(serial, 1, name, videoLevel));
        return new EZDeviceInfo(serial, name, isOnline() ? 1 : 2, isEncrypt, defence, cameras);
    }
}
