// Stand-in for the JDSH IR SDK model classes (com.jdsh.sdk.ir.model), not served: only what the app calls.
package com.jdsh.sdk.ir.model;

import java.io.Serializable;
import java.util.HashMap;

public class MatchRemoteControl implements Serializable {
    private String rid;
    private String name;
    private HashMap<String, KeyCode> rcCommand = new HashMap<>();

    public MatchRemoteControl() {
    }

    public MatchRemoteControl(String rid, String name, HashMap<String, KeyCode> rcCommand) {
        this.rid = rid;
        this.name = name;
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

    public HashMap<String, KeyCode> getRcCommand() {
        return rcCommand;
    }

    public void setRcCommand(HashMap<String, KeyCode> rcCommand) {
        this.rcCommand = rcCommand;
    }

    @Override
    public String toString() {
        return "MatchRemoteControl{rid=" + rid + ", name=" + name + ", rcCommand=" + rcCommand + "}";
    }
}
