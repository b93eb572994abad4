// Stand-in for the IoT Explorer link SDK's GroupDeviceListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.auth.entity.GroupDeviceEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of getGroupDeviceList: {"DeviceList":[...],"Total":n}.
 */
public class GroupDeviceListResponse implements Serializable {

    private ArrayList<GroupDeviceEntity> DeviceList = new ArrayList<>();
    private int Total;

    public ArrayList<GroupDeviceEntity> getDeviceList() {
        return DeviceList;
    }

    public void setDeviceList(ArrayList<GroupDeviceEntity> deviceList) {
        this.DeviceList = deviceList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
