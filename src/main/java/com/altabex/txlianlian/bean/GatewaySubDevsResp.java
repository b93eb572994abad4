/*
 * Wraps the list of a gateway's sub-devices, where each SubDevice carries its own BindStatus.
 * DeviceList starts empty, and Total is a separate count that is not checked against the list.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GatewaySubDevsResp implements Serializable {
    public ArrayList<SubDevice> DeviceList = new ArrayList<>();
    public int Total;

    public ArrayList<SubDevice> getDeviceList() {
        return DeviceList;
    }

    public int getTotal() {
        return Total;
    }

    public void setDeviceList(ArrayList<SubDevice> value) {
        this.DeviceList = value;
    }

    public void setTotal(int value) {
        this.Total = value;
    }
}
