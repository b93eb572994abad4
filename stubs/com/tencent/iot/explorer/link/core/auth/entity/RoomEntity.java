// Stand-in for the IoT Explorer link SDK's RoomEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.entity;

import java.io.Serializable;

/**
 * One room of a family.
 */
public class RoomEntity implements Serializable {

    private String FamilyId = "";
    private String RoomId = "";
    private String RoomName = "";
    private int DeviceNum;
    private long CreateTime;
    private long UpdateTime;

    public String getFamilyId() {
        return FamilyId;
    }

    public void setFamilyId(String familyId) {
        this.FamilyId = familyId;
    }

    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String roomId) {
        this.RoomId = roomId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        this.RoomName = roomName;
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

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.UpdateTime = updateTime;
    }

}
