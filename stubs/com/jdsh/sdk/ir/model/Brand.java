// Stand-in for the JDSH IR SDK model classes (com.jdsh.sdk.ir.model), not served: only what the app calls.
package com.jdsh.sdk.ir.model;

import java.io.Serializable;

public class Brand implements Serializable {
    private int bid;
    private String name;
    private int common;

    public Brand() {
    }

    public Brand(int bid, String name, int common) {
        this.bid = bid;
        this.name = name;
        this.common = common;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCommon() {
        return common;
    }

    public void setCommon(int common) {
        this.common = common;
    }

    @Override
    public String toString() {
        return "Brand{bid=" + bid + ", name=" + name + ", common=" + common + "}";
    }
}
