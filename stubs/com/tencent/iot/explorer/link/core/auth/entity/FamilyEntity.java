// Stand-in for the IoT Explorer link SDK's FamilyEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.entity;

import java.io.Serializable;

/**
 * One family of the user's family list. Role 1: owner, 0: member.
 */
public class FamilyEntity implements Serializable {

    private String FamilyId = "";
    private String FamilyName = "";
    private int Role;
    private long CreateTime;
    private long UpdateTime;

    public String getFamilyId() {
        return FamilyId;
    }

    public void setFamilyId(String familyId) {
        this.FamilyId = familyId;
    }

    public String getFamilyName() {
        return FamilyName;
    }

    public void setFamilyName(String familyName) {
        this.FamilyName = familyName;
    }

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        this.Role = role;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        this.CreateTime = createTime;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.UpdateTime = updateTime;
    }

}
