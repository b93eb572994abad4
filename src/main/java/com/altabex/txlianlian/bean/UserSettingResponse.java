/*
 * Wrapper whose single field holds the push-settings entity, which is the shape the settings
 * response is read into.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class UserSettingResponse implements Serializable {
    public UserSettingEntity UserSetting;

    public UserSettingEntity getUserSetting() {
        return UserSetting;
    }

    public void setUserSetting(UserSettingEntity value) {
        this.UserSetting = value;
    }
}
