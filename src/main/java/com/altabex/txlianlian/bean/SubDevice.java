/*
 * Carries one sub-device that a gateway reports, with its product, name, alias, icon and bind
 * state, all held in plain fields with getters and setters.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * A sub-device a gateway reports; BindStatus 0 = not yet bound.
 */
public class SubDevice implements Serializable {
    public String ProductId;
    public String DeviceName;
    /**
     * Stored as sent; unlike DeviceEntity, there is no fallback to DeviceName here when it is
     * empty.
     */
    public String AliasName;
    public String IconUrl;
    /**
     * Only 0 means not yet bound, and an int defaults to 0, so a SubDevice built without setting
     * this reads as unbound.
     */
    public int BindStatus;

    public String getProductId() {
        return ProductId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getAliasName() {
        return AliasName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public int getBindStatus() {
        return BindStatus;
    }

    public void setProductId(String value) {
        this.ProductId = value;
    }

    public void setDeviceName(String value) {
        this.DeviceName = value;
    }

    public void setAliasName(String value) {
        this.AliasName = value;
    }

    public void setIconUrl(String value) {
        this.IconUrl = value;
    }

    public void setBindStatus(int value) {
        this.BindStatus = value;
    }
}
