// Stand-in for the JDSH IR SDK model classes (com.jdsh.sdk.ir.model), not served: only what the app calls.
package com.jdsh.sdk.ir.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchRemoteControlResult implements Serializable {
    private List<MatchRemoteControl> rs = new ArrayList<>();
    /** number of candidates */
    private int sm;

    public MatchRemoteControlResult() {
    }

    public MatchRemoteControlResult(List<MatchRemoteControl> rs, int sm) {
        this.rs = rs;
        this.sm = sm;
    }

    public List<MatchRemoteControl> getRs() {
        return rs;
    }

    public void setRs(List<MatchRemoteControl> rs) {
        this.rs = rs;
    }

    public int getSm() {
        return sm;
    }

    public void setSm(int sm) {
        this.sm = sm;
    }

    @Override
    public String toString() {
        return "MatchRemoteControlResult{sm=" + sm + ", rs=" + rs + "}";
    }
}
