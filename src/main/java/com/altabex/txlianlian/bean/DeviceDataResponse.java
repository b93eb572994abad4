package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the device-data query: Data is the JSON text of the properties.
 */
public class DeviceDataResponse implements Serializable {
    public String Data;

    public String getData() {
        return Data;
    }

    public void setData(String value) {
        this.Data = value;
    }

    public ArrayList<DeviceDataEntity> parseList() {
        return DeviceDataEntity.parseData(Data);
    }
}
