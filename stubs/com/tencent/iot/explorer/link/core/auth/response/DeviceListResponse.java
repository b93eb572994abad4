// Stand-in for the IoT Explorer link SDK's DeviceListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of deviceList: {"DeviceList":[{"DeviceId","ProductId","DeviceName","AliasName",...}],"Total":n}.
 */
public class DeviceListResponse implements Serializable {

    private ArrayList<JSONObject> DeviceList = new ArrayList<>();
    private int Total;

    public ArrayList<JSONObject> getDeviceList() {
        return DeviceList;
    }

    public void setDeviceList(ArrayList<JSONObject> deviceList) {
        this.DeviceList = deviceList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
