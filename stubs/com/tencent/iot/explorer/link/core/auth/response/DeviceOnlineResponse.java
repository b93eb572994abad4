// Stand-in for the IoT Explorer link SDK's DeviceOnlineResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of deviceOnlineStatus: {"DeviceStatuses":[{"DeviceId","Online"}]}.
 */
public class DeviceOnlineResponse implements Serializable {

    private ArrayList<DeviceOnlineEntity> DeviceStatuses = new ArrayList<>();

    public ArrayList<DeviceOnlineEntity> getDeviceStatuses() {
        return DeviceStatuses;
    }

    public void setDeviceStatuses(ArrayList<DeviceOnlineEntity> deviceStatuses) {
        this.DeviceStatuses = deviceStatuses;
    }

}
