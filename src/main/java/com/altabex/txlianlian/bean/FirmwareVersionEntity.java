/*
 * Holds a device's current and target firmware versions as plain strings. Nothing here compares
 * them, so deciding whether an update exists is left to the caller.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class FirmwareVersionEntity implements Serializable {
    public String CurrentVersion;
    public String DstVersion;

    public String getCurrentVersion() {
        return CurrentVersion;
    }

    public String getDstVersion() {
        return DstVersion;
    }

    public void setCurrentVersion(String value) {
        this.CurrentVersion = value;
    }

    public void setDstVersion(String value) {
        this.DstVersion = value;
    }
}
