/*
 * Wraps the automation list reply; List starts as an empty ArrayList, so it is null only if
 * setList is passed null.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomationListResponse implements Serializable {
    public ArrayList<AutomationListItem> List = new ArrayList<>();

    public ArrayList<AutomationListItem> getList() {
        return List;
    }

    public void setList(ArrayList<AutomationListItem> value) {
        this.List = value;
    }
}
