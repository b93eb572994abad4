package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * A brand in the A-Z list: its name, whether it is a common brand, and its index letter.
 */
public class SortModel implements Serializable {
    public String name;
    public String common;
    public String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
