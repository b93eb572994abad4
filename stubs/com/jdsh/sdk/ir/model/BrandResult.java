// Stand-in for the JDSH IR SDK model classes (com.jdsh.sdk.ir.model), not served: only what the app calls.
package com.jdsh.sdk.ir.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandResult implements Serializable {
    private List<Brand> rs = new ArrayList<>();

    public BrandResult() {
    }

    public BrandResult(List<Brand> rs) {
        this.rs = rs;
    }

    public List<Brand> getRs() {
        return rs;
    }

    public void setRs(List<Brand> rs) {
        this.rs = rs;
    }

    @Override
    public String toString() {
        return "BrandResult{rs=" + rs + "}";
    }
}
