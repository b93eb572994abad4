// Stand-in for the IoT Explorer link SDK's WorkTimeMode (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.customview.dialog;

import java.io.Serializable;

/**
 * Effective period of an automation: days (7 chars, Sunday first, "1" active) and start/end time of day.
 */
public class WorkTimeMode implements Serializable {

    private int WorkDayType;
    private String WorkDays = "1111111";
    private int StartTimeHour;
    private int StartTimerMin;
    private int EndTimeHour = 23;
    private int EndTimeMin = 59;

    public int getWorkDayType() {
        return WorkDayType;
    }

    public void setWorkDayType(int workDayType) {
        this.WorkDayType = workDayType;
    }

    public String getWorkDays() {
        return WorkDays;
    }

    public void setWorkDays(String workDays) {
        this.WorkDays = workDays;
    }

    public int getStartTimeHour() {
        return StartTimeHour;
    }

    public void setStartTimeHour(int startTimeHour) {
        this.StartTimeHour = startTimeHour;
    }

    public int getStartTimerMin() {
        return StartTimerMin;
    }

    public void setStartTimerMin(int startTimerMin) {
        this.StartTimerMin = startTimerMin;
    }

    public int getEndTimeHour() {
        return EndTimeHour;
    }

    public void setEndTimeHour(int endTimeHour) {
        this.EndTimeHour = endTimeHour;
    }

    public int getEndTimeMin() {
        return EndTimeMin;
    }

    public void setEndTimeMin(int endTimeMin) {
        this.EndTimeMin = endTimeMin;
    }

}
