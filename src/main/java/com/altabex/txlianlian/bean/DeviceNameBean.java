/*
 * Plain holder for a device id, name and alias names, not Serializable unlike most beans here. Its
 * accessors spell the property after "get" in lower case, e.g. getDeviceid for the field deviceId.
 * Bean-property tooling therefore sees names such as deviceid rather than the field names.
 */
package com.altabex.txlianlian.bean;

public class DeviceNameBean {
    private String deviceId;
    private String deviceName;
    private String deviceAliasNames;

    public String getDevicealiasnames() {
        return deviceAliasNames;
    }


    public void setDevicealiasnames(String deviceAliasNames) {
        this.deviceAliasNames = deviceAliasNames;
    }

    public String getDeviceid() {
        return deviceId;
    }

    public void setDeviceid(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevicename() {
        return deviceName;
    }

    public void setDevicename(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public String toString() {
        // Prints all three fields with their camelCase names, and shows null for any field that
        // was never set.
        return "DeviceNameBean{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceAliasNames='" + deviceAliasNames + '\'' +
                '}';
    }
}
