package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * One history record of a property: Time in milliseconds as text.
 */
public class DeviceHistoryEntity implements Serializable {
    public String Time;
    public String Value;

    public String getTime() {
        return Time;
    }

    public String getValue() {
        return Value;
    }

    public void setTime(String value) {
        this.Time = value;
    }

    public void setValue(String value) {
        this.Value = value;
    }
}
