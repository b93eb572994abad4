// Stand-in for the JDSH IR SDK model classes (com.jdsh.sdk.ir.model), not served: only what the app calls.
package com.jdsh.sdk.ir.model;

import java.io.Serializable;

public class RemoteControl implements Serializable {
    private String rid;
    private String name;
    private int tId;
    private int version;
    /** the remote's key codes as JSON text */
    private String rcCommand;

    public RemoteControl() {
    }

    public RemoteControl(String rid, String name, int tId, int version, String rcCommand) {
        this.rid = rid;
        this.name = name;
        this.tId = tId;
        this.version = version;
        this.rcCommand = rcCommand;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int gettId() {
        return tId;
    }

    public void settId(int tId) {
        this.tId = tId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRcCommand() {
        return rcCommand;
    }

    public void setRcCommand(String rcCommand) {
        this.rcCommand = rcCommand;
    }

    @Override
    public String toString() {
        return "RemoteControl{rid=" + rid + ", name=" + name + ", tId=" + tId + ", version=" + version
                + ", rcCommand=" + rcCommand + "}";
    }
}
