/*
 * Wraps one reply of the device list. DeviceList starts empty, Total is a separate int, and
 * nothing here checks that Total matches the list's size.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceListResponse implements Serializable {
    public ArrayList<DeviceEntity> DeviceList = new ArrayList<>();
    public int Total;

    public ArrayList<DeviceEntity> getDeviceList() {
        return DeviceList;
    }

    public int getTotal() {
        return Total;
    }

    public void setDeviceList(ArrayList<DeviceEntity> value) {
        this.DeviceList = value;
    }

    public void setTotal(int value) {
        this.Total = value;
    }
}
