// Stand-in for the vendor Wi-Fi config SDK (com.oblatix.sdk.configwifi), not served: only what the app calls.
package com.oblatix.sdk.configwifi.common;

public class EZConfigWifiCallback {
    public void onInfo(int code, String message) {
    }

    public void onError(int code, String description) {
    }
}
