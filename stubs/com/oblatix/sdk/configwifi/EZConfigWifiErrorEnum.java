// Stand-in for the vendor Wi-Fi config SDK (com.oblatix.sdk.configwifi), not served: only what the app calls.
package com.oblatix.sdk.configwifi;

public enum EZConfigWifiErrorEnum {
    CONFIG_TIMEOUT(15, "config timeout");

    public final int code;
    public final String description;

    EZConfigWifiErrorEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
