// Stand-in for the IoT Explorer link SDK's ShareUserEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.link.entity;

import java.io.Serializable;

/**
 * One user a device is shared with.
 */
public class ShareUserEntity implements Serializable {

    private String UserID = "";
    private String NickName = "";
    private String Avatar = "";
    private long BindTime;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public long getBindTime() {
        return BindTime;
    }

    public void setBindTime(long bindTime) {
        this.BindTime = bindTime;
    }

}
