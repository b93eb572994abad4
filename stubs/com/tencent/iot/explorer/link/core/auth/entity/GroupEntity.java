// Stand-in for the IoT Explorer link SDK's GroupEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.entity;

import java.io.Serializable;

/**
 * One light group of a family.
 */
public class GroupEntity implements Serializable {

    private String GroupId = "";
    private String GroupName = "";
    private String FamilyId = "";
    private String ProductId = "";
    private int DeviceNum;
    private long CreateTime;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        this.GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        this.GroupName = groupName;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public void setFamilyId(String familyId) {
        this.FamilyId = familyId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        this.ProductId = productId;
    }

    public int getDeviceNum() {
        return DeviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.DeviceNum = deviceNum;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        this.CreateTime = createTime;
    }

}
