// Stand-in for the IoT Explorer link SDK's DeviceListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of deviceList: {"DeviceList":[{"DeviceId","ProductId","DeviceName","AliasName",...}],"Total":n}.
 */
public class DeviceListResponse implements Serializable {

    private List<JSONObject> DeviceList = new ArrayList<>();
    private int Total;

    public List<JSONObject> getDeviceList() {
        return DeviceList;
    }

    public void setDeviceList(List<JSONObject> deviceList) {
        this.DeviceList = deviceList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
