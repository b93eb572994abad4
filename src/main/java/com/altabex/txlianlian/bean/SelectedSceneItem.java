/*
 * Pairs an AutomationListItem with a selection flag for a selectable list. Both fields are public
 * and start as false and null.
 */
package com.altabex.txlianlian.bean;

public class SelectedSceneItem {
    /**
     * Read through isSelected, following the boolean accessor naming.
     */
    public boolean isSelected;
    public AutomationListItem automationListItem;

    public AutomationListItem getAutomationListItem() {
        return automationListItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAutomationListItem(AutomationListItem automationListItem) {
        this.automationListItem = automationListItem;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
