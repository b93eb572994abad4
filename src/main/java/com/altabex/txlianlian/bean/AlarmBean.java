/*
 * Serializable record of three Strings: a device id, a time and a data payload. The time is not
 * parsed or checked, so its format is whatever the producer wrote.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class AlarmBean implements Serializable{

    private String deviceId;

    private String time;

    private String data;

    public String getData() {
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTime() {
        return time;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
