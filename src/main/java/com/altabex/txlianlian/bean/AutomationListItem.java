/*
 * Carries one automation as the cloud lists it, with an id, name, icon and status, each reached
 * through getters and setters that only read or assign.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * An automation as the cloud lists it; Status 1 = enabled.
 */
public class AutomationListItem implements Serializable {
    public String AutomationId;
    public String Name;
    public String Icon;
    /**
     * Only 1 means enabled, and the class sets no default, so an item whose status was never set
     * starts at 0.
     */
    public int Status;

    public String getAutomationId() {
        return AutomationId;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public int getStatus() {
        return Status;
    }

    public void setAutomationId(String value) {
        this.AutomationId = value;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public void setIcon(String value) {
        this.Icon = value;
    }

    public void setStatus(int value) {
        this.Status = value;
    }
}
