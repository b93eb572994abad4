// Stand-in for the IoT Explorer link SDK's GroupDeviceListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.auth.entity.GroupDeviceEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of getGroupDeviceList: {"DeviceList":[...],"Total":n}.
 */
public class GroupDeviceListResponse implements Serializable {

    private List<GroupDeviceEntity> DeviceList = new ArrayList<>();
    private int Total;

    public List<GroupDeviceEntity> getDeviceList() {
        return DeviceList;
    }

    public void setDeviceList(List<GroupDeviceEntity> deviceList) {
        this.DeviceList = deviceList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
