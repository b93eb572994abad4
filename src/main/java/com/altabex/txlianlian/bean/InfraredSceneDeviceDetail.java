/*
 * Serializable holder of four public fields for an infrared device used in a scene, with plain
 * getters and setters and no logic.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class InfraredSceneDeviceDetail implements Serializable {
    public int Type;
    public String RID;
    public String name;
    public String infrared_box_send;

    /**
     * The parameter order is rid, type, name, infrared_box_send, which differs from the field
     * declaration order. Callers must pass rid before the int type.
     */
    public InfraredSceneDeviceDetail(String rid, int type, String name, String infrared_box_send) {
        this.RID = rid;
        this.Type = type;
        this.name = name;
        this.infrared_box_send = infrared_box_send;
    }

    public String getInfrared_box_send() {
        return infrared_box_send;
    }

    public String getName() {
        return name;
    }

    public String getRID() {
        return RID;
    }

    public int getType() {
        return Type;
    }

    public void setInfrared_box_send(String infrared_box_send) {
        this.infrared_box_send = infrared_box_send;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public void setType(int type) {
        Type = type;
    }
}
