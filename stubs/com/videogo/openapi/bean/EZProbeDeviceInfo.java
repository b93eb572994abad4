// Stand-in for the EZVIZ open SDK (com.videogo), not served: only what the app calls.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
    private final int supportWifi;
    private final int supportAP;

    public EZProbeDeviceInfo(int supportWifi, int supportAP) {
        this.supportWifi = supportWifi;
        this.supportAP = supportAP;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    public int getSupportAP() {
        return supportAP;
    }
}
