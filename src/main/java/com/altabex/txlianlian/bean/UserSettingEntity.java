/*
 * Holds the four push-notification switches as int flags with plain getters and setters; code
 * reading them compares against 1 for on.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * Push settings; 1 = on.
 */
public class UserSettingEntity implements Serializable {
    /**
     * The ints start at Java's default 0, so an entity whose flag was never filled in reports that
     * push as not 1 (not on).
     */
    public int EnableWechatPush;
    public int EnableDeviceMessagePush;
    public int EnableFamilyMessagePush;
    public int EnableNotifyMessagePush;

    public int getEnableWechatPush() {
        return EnableWechatPush;
    }

    public int getEnableDeviceMessagePush() {
        return EnableDeviceMessagePush;
    }

    public int getEnableFamilyMessagePush() {
        return EnableFamilyMessagePush;
    }

    public int getEnableNotifyMessagePush() {
        return EnableNotifyMessagePush;
    }

    public void setEnableWechatPush(int value) {
        this.EnableWechatPush = value;
    }

    public void setEnableDeviceMessagePush(int value) {
        this.EnableDeviceMessagePush = value;
    }

    public void setEnableFamilyMessagePush(int value) {
        this.EnableFamilyMessagePush = value;
    }

    public void setEnableNotifyMessagePush(int value) {
        this.EnableNotifyMessagePush = value;
    }
}
