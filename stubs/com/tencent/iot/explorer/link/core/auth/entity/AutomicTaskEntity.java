// Stand-in for the IoT Explorer link SDK's AutomicTaskEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.entity;

import com.alibaba.fastjson.JSONArray;
import com.tencent.iot.explorer.link.core.customview.dialog.WorkTimeMode;
import java.io.Serializable;

/**
 * An automation. MatchType 0: all conditions, 1: any. Status 1 enabled, 0 disabled. The effective period is given as workTimeMode when sent and read back as EffectiveBeginTime/EffectiveEndTime/EffectiveDays.
 */
public class AutomicTaskEntity implements Serializable {

    private String AutomationId = "";
    private String FamilyId = "";
    private String Name = "";
    private String Icon = "";
    private int Status;
    private int MatchType;
    private JSONArray Conditions;
    private JSONArray Actions;
    private WorkTimeMode WorkTimeMode;
    private String EffectiveBeginTime = "00:00";
    private String EffectiveEndTime = "23:59";
    private String EffectiveDays = "1111111";

    public String getAutomationId() {
        return AutomationId;
    }

    public void setAutomationId(String automationId) {
        this.AutomationId = automationId;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public void setFamilyId(String familyId) {
        this.FamilyId = familyId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public int getMatchType() {
        return MatchType;
    }

    public void setMatchType(int matchType) {
        this.MatchType = matchType;
    }

    public JSONArray getConditions() {
        return Conditions;
    }

    public void setConditions(JSONArray conditions) {
        this.Conditions = conditions;
    }

    public JSONArray getActions() {
        return Actions;
    }

    public void setActions(JSONArray actions) {
        this.Actions = actions;
    }

    public WorkTimeMode getWorkTimeMode() {
        return WorkTimeMode;
    }

    public void setWorkTimeMode(WorkTimeMode workTimeMode) {
        this.WorkTimeMode = workTimeMode;
    }

    public String getEffectiveBeginTime() {
        return EffectiveBeginTime;
    }

    public void setEffectiveBeginTime(String effectiveBeginTime) {
        this.EffectiveBeginTime = effectiveBeginTime;
    }

    public String getEffectiveEndTime() {
        return EffectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.EffectiveEndTime = effectiveEndTime;
    }

    public String getEffectiveDays() {
        return EffectiveDays;
    }

    public void setEffectiveDays(String effectiveDays) {
        this.EffectiveDays = effectiveDays;
    }

}
