// Stand-in for the IoT Explorer link SDK's DeviceOnlineEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.entity;

import java.io.Serializable;

/**
 * Online state of one device: 1 online, 0 offline.
 */
public class DeviceOnlineEntity implements Serializable {

    private String DeviceId = "";
    private int Online;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public int getOnline() {
        return Online;
    }

    public void setOnline(int online) {
        this.Online = online;
    }

}
