// Stand-in for the IoT Explorer link SDK's MemberEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.link.entity;

import java.io.Serializable;

/**
 * One member of a family. Role 1: owner, 0: member.
 */
public class MemberEntity implements Serializable {

    private String UserID = "";
    private String NickName = "";
    private String Avatar = "";
    private int Role;
    private long JoinTime;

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

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        this.Role = role;
    }

    public long getJoinTime() {
        return JoinTime;
    }

    public void setJoinTime(long joinTime) {
        this.JoinTime = joinTime;
    }

}
