/*
 * Plain holder of nine string fields, with v and t kept as text rather than numbers. It has
 * getters, setters and a toString, and no other logic.
 */
package com.altabex.txlianlian.bean;

public class RidListBean {

    private String uuid;
    private String rid;
    private String deviceId;
    private String v;
    private String t;
    private String name;
    private String rcCommand;
    private String updatetime;
    private String useruuid;

    /**
     * The accessor name ends in "Deviceid" while the field is deviceId. getRccommand and
     * setRccommand likewise differ in case from rcCommand, so anything matching by name sees two
     * spellings.
     */
    public String getDeviceid() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getRccommand() {
        return rcCommand;
    }

    public String getRid() {
        return rid;
    }

    public String getT() {
        return t;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUseruuid() {
        return useruuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getV() {
        return v;
    }

    public void setDeviceid(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRccommand(String rcCommand) {
        this.rcCommand = rcCommand;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUseruuid(String useruuid) {
        this.useruuid = useruuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setV(String v) {
        this.v = v;
    }

    @Override
    public String toString() {
        // The label is RidData rather than the class name, and the keys use the lower-case
        // spellings deviceid and rccommand.
        return "RidData{" +
                "uuid='" + uuid + '\'' +
                ", rid='" + rid + '\'' +
                ", deviceid='" + deviceId + '\'' +
                ", v='" + v + '\'' +
                ", t='" + t + '\'' +
                ", name='" + name + '\'' +
                ", rccommand='" + rcCommand + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", useruuid='" + useruuid + '\'' +
                '}';
    }
}
