/*
 * Holds one page of a property's history records. Results starts empty, and Context is sent back
 * to ask for the next page.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of property history; Context is passed back to get the next page.
 */
public class DeviceHistoryResponse implements Serializable {
    public String Context;
    /**
     * A plain boolean kept as sent, which defaults to false when it is never set.
     */
    public boolean Listover;
    public ArrayList<DeviceHistoryEntity> Results = new ArrayList<>();

    public String getContext() {
        return Context;
    }

    public boolean getListover() {
        return Listover;
    }

    public ArrayList<DeviceHistoryEntity> getResults() {
        return Results;
    }

    public void setContext(String value) {
        this.Context = value;
    }

    public void setListover(boolean value) {
        this.Listover = value;
    }

    public void setResults(ArrayList<DeviceHistoryEntity> value) {
        this.Results = value;
    }
}
