package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * Name and icon stored with a scene task whose device is not in the family.
 */
public class Testament implements Serializable {
    public String AliasName;
    public String IconUrl;

    public String getAliasName() {
        return AliasName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setAliasName(String value) {
        this.AliasName = value;
    }

    public void setIconUrl(String value) {
        this.IconUrl = value;
    }
}
