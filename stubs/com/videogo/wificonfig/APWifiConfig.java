// Stand-in for the EZVIZ open SDK (com.videogo), not served: only what the app calls.
package com.videogo.wificonfig;

public class APWifiConfig {
    public interface APConfigCallback {
        void onSuccess();

        void OnError(int errorCode);
    }
}
