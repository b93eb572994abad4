/*
 * Nests the gateway bind reply two levels deep, Data and then AppDeviceInfo, which is a
 * DeviceEntity. Either level is null when it was never set, so callers must check Data before
 * reading the device.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * Reply of the scan-bind of a gateway: Data.AppDeviceInfo is the bound device.
 */
public class GatewayInfoResponse implements Serializable {
    public GatewayData Data;

    public GatewayData getData() {
        return Data;
    }

    public void setData(GatewayData value) {
        this.Data = value;
    }

    public static class GatewayData implements Serializable {
        public DeviceEntity AppDeviceInfo;

        public DeviceEntity getAppDeviceInfo() {
            return AppDeviceInfo;
        }

        public void setAppDeviceInfo(DeviceEntity value) {
            this.AppDeviceInfo = value;
        }
    }
}
