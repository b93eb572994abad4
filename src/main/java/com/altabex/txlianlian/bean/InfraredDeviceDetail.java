/*
 * Row type for the table created through InfraredDeviceDetailDao and registered in DaoMaster, with
 * six String columns. Every field except id is public, so only id is limited to its getter and
 * setter.
 */
package com.altabex.txlianlian.bean;

/****红外遥控数据库****/
public class InfraredDeviceDetail {
    private String id;
    public String deviceId;
    public String deviceTid;
    public String sn;
    public String deviceAliseName;
    public String rcCommand;
    /**
     * Every argument is a String in field order, so swapping two arguments still compiles and
     * silently stores values in the wrong columns.
     */
    public InfraredDeviceDetail(String id, String deviceId, String deviceTid,
            String sn, String deviceAliseName, String rcCommand) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceTid = deviceTid;
        this.sn = sn;
        this.deviceAliseName = deviceAliseName;
        this.rcCommand = rcCommand;
    }
    /**
     * Leaves every field null until set.
     */
    public InfraredDeviceDetail() {
    }
    public String getDeviceAliseName() {
        return this.deviceAliseName;
    }
    public String getDeviceId() {
        return this.deviceId;
    }
    public String getDeviceTid() {
        return this.deviceTid;
    }
    public String getId() {
        return this.id;
    }
    public String getRcCommand() {
        return this.rcCommand;
    }
    public String getSn() {
        return this.sn;
    }
    public void setDeviceAliseName(String deviceAliseName) {
        this.deviceAliseName = deviceAliseName;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceTid(String deviceTid) {
        this.deviceTid = deviceTid;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setRcCommand(String rcCommand) {
        this.rcCommand = rcCommand;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }
}
