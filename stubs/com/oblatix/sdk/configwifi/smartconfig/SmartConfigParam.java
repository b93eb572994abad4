// Stand-in for the vendor Wi-Fi config SDK (com.oblatix.sdk.configwifi), not served: only what the app calls.
package com.oblatix.sdk.configwifi.smartconfig;

public class SmartConfigParam {
    public String routerWifiSsid;
    public String routerWifiPwd;
    public String deviceSerial;
}
