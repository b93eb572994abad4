/*
 * Wraps the many-devices data reply; Data starts as an empty list, so reading it before any
 * assignment gives no entries rather than null.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the many-devices data query.
 */
public class DeviceDataListResponse implements Serializable {
    public ArrayList<DeviceDataListEntity> Data = new ArrayList<>();

    public ArrayList<DeviceDataListEntity> getData() {
        return Data;
    }

    public void setData(ArrayList<DeviceDataListEntity> value) {
        this.Data = value;
    }
}
