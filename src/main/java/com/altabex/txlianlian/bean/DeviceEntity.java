/*
 * Models one device from the cloud device list, plus two app-side fields: the shareDevice flag and
 * the list of its latest property readings. getAlias picks the display name and falls back to
 * DeviceName when AliasName is null or empty. deviceDataList is a CopyOnWriteArrayList, so it can
 * be read while other threads add entries, and setDeviceDataList copies the given list into a new
 * one.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A device of the family (or shared with the user) as the IoT cloud lists it. Keys are spelled as the cloud sends them;
 * shareDevice and deviceDataList are filled in by the app.
 */
public class DeviceEntity implements Serializable {
    public String DeviceId;
    public String ProductId;
    public String DeviceName;
    public String AliasName;
    public String UserID;
    public String FromUserID;
    public String FamilyId;
    public String RoomId;
    public String IconUrl;
    public int DeviceType;
    public long CreateTime;
    public long UpdateTime;
    /**
     * Online is kept as the int that was sent; nothing here limits it to 0 or 1.
     */
    public int Online;
    public boolean shareDevice;
    /**
     * Starts empty, but setDeviceDataList(null) makes it null, so readers cannot count on a
     * non-null list.
     */
    public CopyOnWriteArrayList<DeviceDataEntity> deviceDataList = new CopyOnWriteArrayList<>();

    public String getDeviceId() {
        return DeviceId;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getAliasName() {
        return AliasName;
    }

    public String getUserID() {
        return UserID;
    }

    public String getFromUserID() {
        return FromUserID;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public long getUpdateTIme() {
        return UpdateTime;
    }

    public int getOnline() {
        return Online;
    }

    public boolean getShareDevice() {
        return shareDevice;
    }

    public CopyOnWriteArrayList<DeviceDataEntity> getDeviceDataList() {
        return deviceDataList;
    }

    public void setDeviceId(String value) {
        this.DeviceId = value;
    }

    public void setProductId(String value) {
        this.ProductId = value;
    }

    public void setDeviceName(String value) {
        this.DeviceName = value;
    }

    public void setAliasName(String value) {
        this.AliasName = value;
    }

    public void setUserID(String value) {
        this.UserID = value;
    }

    public void setFromUserID(String value) {
        this.FromUserID = value;
    }

    public void setFamilyId(String value) {
        this.FamilyId = value;
    }

    public void setRoomId(String value) {
        this.RoomId = value;
    }

    public void setIconUrl(String value) {
        this.IconUrl = value;
    }

    public void setDeviceType(int value) {
        this.DeviceType = value;
    }

    public void setCreateTime(long value) {
        this.CreateTime = value;
    }

    public void setUpdateTIme(long value) {
        this.UpdateTime = value;
    }

    public void setOnline(int value) {
        this.Online = value;
    }

    public void setShareDevice(boolean value) {
        this.shareDevice = value;
    }

    public String getAlias() {
        // For example, AliasName "" with DeviceName "lamp01" gives "lamp01", and AliasName "Hall"
        // gives "Hall"; if both are null, the result is null.
        return AliasName == null || AliasName.isEmpty() ? DeviceName : AliasName;
    }

    public void setDeviceDataList(List<DeviceDataEntity> list) {
        // Because the list is copied, later changes to the caller's list do not show here, and
        // null stays null instead of becoming an empty list.
        this.deviceDataList = list == null ? null : new CopyOnWriteArrayList<>(list);
    }

    @Override
    public String toString() {
        return "DeviceEntity{DeviceId='" + DeviceId + "', ProductId='" + ProductId + "', DeviceName='" + DeviceName
                + "', AliasName='" + AliasName + "', FamilyId='" + FamilyId + "', RoomId='" + RoomId + "', Online=" + Online
                + ", shareDevice=" + shareDevice + "}";
    }
}
