// Stand-in for the vendor Wi-Fi config SDK (com.oblatix.sdk.configwifi), not served: only what the app calls.
package com.oblatix.sdk.configwifi;

public enum EZConfigWifiInfoEnum {
    CONNECTED_TO_WIFI(2, "device connected to wifi");

    public final int code;
    public final String description;

    EZConfigWifiInfoEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
