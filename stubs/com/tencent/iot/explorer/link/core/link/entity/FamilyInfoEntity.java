// Stand-in for the IoT Explorer link SDK's FamilyInfoEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.link.entity;

import java.io.Serializable;

/**
 * A family's details.
 */
public class FamilyInfoEntity implements Serializable {

    private String FamilyId = "";
    private String FamilyName = "";
    private String Address = "";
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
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
