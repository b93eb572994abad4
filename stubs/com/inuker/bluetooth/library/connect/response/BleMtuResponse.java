// Stand-in for BluetoothKit (com.inuker), not served: only what the app calls.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer mtu);
}
