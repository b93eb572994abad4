/*
 * Serializable record of a device's name, MAC and address, all Strings with plain accessors.
 * Nothing keeps the MAC and address in agreement; each is set on its own.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class BleDeviceInfoBean implements Serializable {
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     *设备mac
     */
    private String deviceMac;

    /**
     * Held separately from deviceMac, and no setter copies one into the other.
     */
    private String deviceAddress;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
