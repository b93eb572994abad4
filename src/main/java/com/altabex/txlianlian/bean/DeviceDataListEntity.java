/*
 * Pairs a device id with the JSON text of its data, as the many-devices query returns it.
 * parseList hands Data to DeviceDataEntity.parseData, so null or blank Data gives an empty list,
 * and each call parses the text again.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of one device in the many-devices data query (DeviceId = productId/deviceName).
 */
public class DeviceDataListEntity implements Serializable {
    public String DeviceId;
    public String Data;

    public String getDeviceId() {
        return DeviceId;
    }

    public String getData() {
        return Data;
    }

    public void setDeviceId(String value) {
        this.DeviceId = value;
    }

    public void setData(String value) {
        this.Data = value;
    }

    public ArrayList<DeviceDataEntity> parseList() {
        return DeviceDataEntity.parseData(Data);
    }
}
