/*
 * Serializable row model for a manually run scene task that holds one task's device, property and
 * action values for a list adapter. It mirrors SceneAutoTask but adds taskTip and sceneId and
 * keeps its action maps in HashMap. getItemType always reports view type 4, whatever itemDisType
 * holds. Strings default to "", pos to -1, op to OP_EQ and the maps to empty, and the map setters
 * and getters share references rather than copying.
 */
package com.altabex.txlianlian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.iot.explorer.link.core.auth.entity.OpValue;

import java.io.Serializable;
import java.util.HashMap;

public class SceneManualTask implements Serializable, MultiItemEntity {
    /**
     * Stored and exposed through accessors, but getItemType does not read it.
     */
    public int itemDisType;

    public int actionType = 0;
    public int conType = 0;
    public String deviceName = "";
    public String aliasName = "";
    public String propertyId = "";
    public String taskTip = "";
    public String taskKey = "";
    public String task = "";
    public String unit = "";
    public int hour = 0;
    public int min = 0;
    /**
     * Starts at -1, unlike the other int fields, which start at 0, so position 0 is distinct from
     * unset.
     */
    public int pos = -1;
    public int matchType = 0;
    public String iconUrl = "";
    public String productId = "";
    public String actionId = "";
    public String workDays = "";
    public int workDayType = 0;
    public String sceneId = "";
    public String condId = "";
    public int notificationType = 0;

    /**
     * Defaults to the SDK's equality operator when no operator is chosen.
     */
    public String op = OpValue.OP_EQ;
    /**
     * HashMap gives no defined iteration order, so code walking these entries cannot rely on
     * insertion order.
     */
    public HashMap<String, Integer> actionTaskSwitchForIntValue = new HashMap<>();
    public HashMap<String, String> actionTaskForString = new HashMap<>();

    public String getActionId() {
        return actionId;
    }

    /**
     * Returns the live map; edits through it change this task.
     */
    public HashMap<String, String> getActionTaskForString() {
        return actionTaskForString;
    }

    public HashMap<String, Integer> getActionTaskSwitchForIntValue() {
        return actionTaskSwitchForIntValue;
    }

    public int getActionType() {
        return actionType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public int getConType() {
        return conType;
    }

    public String getCondId() {
        return condId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getHour() {
        return hour;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getItemDisType() {
        return itemDisType;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getMin() {
        return min;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getOp() {
        return op;
    }

    public int getPos() {
        return pos;
    }

    public String getProductId() {
        return productId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getTask() {
        return task;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getTaskTip() {
        return taskTip;
    }

    public String getUnit() {
        return unit;
    }

    public int getWorkDayType() {
        return workDayType;
    }

    public String getWorkDays() {
        return workDays;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /**
     * Keeps the caller's map by reference, and null replaces the empty default.
     */
    public void setActionTaskForString(HashMap<String, String> actionTaskForString) {
        this.actionTaskForString = actionTaskForString;
    }

    public void setActionTaskSwitchForIntValue(HashMap<String, Integer> actionTaskSwitchForIntValue) {
        this.actionTaskSwitchForIntValue = actionTaskSwitchForIntValue;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public void setCondId(String condId) {
        this.condId = condId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setItemDisType(int itemDisType) {
        this.itemDisType = itemDisType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setTaskTip(String taskTip) {
        this.taskTip = taskTip;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWorkDayType(int workDayType) {
        this.workDayType = workDayType;
    }

    public void setWorkDays(String workDays) {
        this.workDays = workDays;
    }

    @Override
    public int getItemType() {
        // Constant 4 regardless of itemDisType, so every SceneManualTask row uses the same adapter
        // view type.
        return 4;
    }
}
