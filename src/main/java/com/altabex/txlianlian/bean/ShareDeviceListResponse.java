/*
 * Wraps one reply of the shared-device list. ShareDevices starts empty, each entry is a
 * ShareDeviceEntity whose reading list starts null, and Total is not checked against the list's
 * size.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareDeviceListResponse implements Serializable {
    public ArrayList<ShareDeviceEntity> ShareDevices = new ArrayList<>();
    public int Total;

    public ArrayList<ShareDeviceEntity> getShareDevices() {
        return ShareDevices;
    }

    public int getTotal() {
        return Total;
    }

    public void setShareDevices(ArrayList<ShareDeviceEntity> value) {
        this.ShareDevices = value;
    }

    public void setTotal(int value) {
        this.Total = value;
    }
}
