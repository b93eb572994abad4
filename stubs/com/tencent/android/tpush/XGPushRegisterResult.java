// Stand-in for Tencent push TPNS (com.tencent.android.tpush), not served: only what the app calls.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    String token;
    long accessId;

    public String getToken() {
        return token;
    }

    public long getAccessId() {
        return accessId;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [accessId=" + accessId + ", token=" + token + "]";
    }
}
