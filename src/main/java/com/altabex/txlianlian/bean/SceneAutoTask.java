/*
 * Serializable row model for a scene automation task list that holds one task's condition and
 * action settings. It implements the adapter library's MultiItemEntity, and getItemType returns
 * itemDisType, which the adapter uses to pick the view type for the row. Most fields have non-null
 * defaults: empty strings, 0 for ints, -1 for targetStatus and pos, OP_EQ for op, and empty
 * collections. The collection setters and getters pass references, not copies, so a caller holding
 * a map or list shares it with the task.
 */
package com.altabex.txlianlian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.iot.explorer.link.core.auth.entity.OpValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SceneAutoTask implements Serializable, MultiItemEntity {
    /**
     * Reported by getItemType. It is set by the one-argument constructor or the setter, and stays
     * 0 after the no-argument constructor.
     */
    public int itemDisType;

    public int actionType = 0;
    public int conType = 0;
    public String deviceName = "";
    public String aliasName = "";
    public String propertyId = "";
    /**
     * Starts at -1 while most int fields start at 0, so an untouched task can be told apart from
     * one set to 0.
     */
    public int targetStatus = -1;
    public String taskKey = "";
    public String task = "";
    public String unit = "";
    public int hour = 0;
    public int min = 0;
    /**
     * Also starts at -1 rather than 0, so position 0 is not confused with the unset state.
     */
    public int pos = -1;
    public int matchType = 0;
    public String iconUrl = "";
    public String productId = "";
    public String actionId = "";
    public String workDays = "";
    public String conWorkDays = "";
    public int workDayType = 0;
    /**
     * Null by default, so readers must check it before use.
     */
    public Testament testament = null;
    public String condId = "";
    public int notificationType = 0;
    /**
     * Defaults to the SDK's equality operator, so a condition built without choosing an operator
     * compares for equality.
     */
    public String op = OpValue.OP_EQ;
    /**
     * This field and selectColor, color, colorTemp and luminance have no initializer and start
     * null, unlike the other strings, which start as "".
     */
    public String nodeName;
    /**
     * The list and maps start empty rather than null, so they can be added to without a null check
     * unless a setter has replaced them with null.
     */
    public ArrayList<String> nodeNameList = new ArrayList<>();
    public LinkedHashMap<String, String> nodeNameMap = new LinkedHashMap<>();
    public String selectColor;
    public String color;
    public String colorTemp;
    public String luminance;
    public int switchState;
    public int sceneType;
    /**
     * LinkedHashMap keeps keys in insertion order when iterated, whereas SceneManualTask uses
     * HashMap with no defined order.
     */
    public LinkedHashMap<String, Integer> actionTaskSwitchForIntValue = new LinkedHashMap<>();
    public LinkedHashMap<String, String> actionTaskForString = new LinkedHashMap<>();

    public String getActionId() {
        return actionId;
    }

    /**
     * Returns the live map, so changes made by the caller alter this task.
     */
    public LinkedHashMap<String, String> getActionTaskForString() {
        return actionTaskForString;
    }

    public LinkedHashMap<String, Integer> getActionTaskSwitchForIntValue() {
        return actionTaskSwitchForIntValue;
    }

    public int getActionType() {
        return actionType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getColor() {
        return color;
    }

    public String getColorTemp() {
        return colorTemp;
    }

    public int getConType() {
        return conType;
    }

    public String getConWorkDays() {
        return conWorkDays;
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

    public String getLuminance() {
        return luminance;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getMin() {
        return min;
    }

    public String getNodeName() {
        return nodeName;
    }

    public ArrayList<String> getNodeNameList() {
        return nodeNameList;
    }

    public LinkedHashMap<String, String> getNodeNameMap() {
        return nodeNameMap;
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

    public int getSceneType() {
        return sceneType;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public int getSwitchState() {
        return switchState;
    }

    public int getTargetStatus() {
        return targetStatus;
    }

    public String getTask() {
        return task;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public Testament getTestament() {
        return testament;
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
     * Stores the given map by reference; passing null replaces the empty default with null.
     */
    public void setActionTaskForString(LinkedHashMap<String, String> actionTaskForString) {
        this.actionTaskForString = actionTaskForString;
    }

    public void setActionTaskSwitchForIntValue(LinkedHashMap<String, Integer> actionTaskSwitchForIntValue) {
        this.actionTaskSwitchForIntValue = actionTaskSwitchForIntValue;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorTemp(String colorTemp) {
        this.colorTemp = colorTemp;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public void setConWorkDays(String conWorkDays) {
        this.conWorkDays = conWorkDays;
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

    public void setLuminance(String luminance) {
        this.luminance = luminance;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * Replaces the list reference, so later changes to the passed list show through this task.
     */
    public void setNodeNameList(ArrayList<String> nodeNameList) {
        this.nodeNameList = nodeNameList;
    }

    public void setNodeNameMap(LinkedHashMap<String, String> nodeNameMap) {
        this.nodeNameMap = nodeNameMap;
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

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public void setTargetStatus(int targetStatus) {
        this.targetStatus = targetStatus;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setTestament(Testament testament) {
        this.testament = testament;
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

    /**
     * Fixes the view type at construction, e.g. new SceneAutoTask(2) reports item type 2.
     */
    public SceneAutoTask(int itemDisType) {
        this.itemDisType = itemDisType;
    }

    /**
     * Leaves itemDisType at 0, so getItemType returns 0 until setItemDisType is called.
     */
    public SceneAutoTask() {

    }

    @Override
    public int getItemType() {
        // Reads itemDisType on every call, so a later setItemDisType changes the view type
        // reported to the adapter.
        return itemDisType;
    }
}
