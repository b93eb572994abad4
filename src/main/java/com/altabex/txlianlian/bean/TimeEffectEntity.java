/*
 * Stores, as text, when an automation is in force: a start and end time in HH:mm form and a
 * seven-character day mask.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * When an automation is in force: "HH:mm" times and a seven-character day mask.
 */
public class TimeEffectEntity implements Serializable {
    public String startTime;
    public String endTime;
    public String days;

    /**
     * Leaves all three fields null.
     */
    public TimeEffectEntity() {
    }

    public TimeEffectEntity(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeEffectEntity(String startTime, String endTime, String days) {
        // Delegates to the two-argument constructor and then sets days; nothing checks the time
        // format or the length of the mask.
        this(startTime, endTime);
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDays() {
        return days;
    }

    public void setStartTime(String value) {
        this.startTime = value;
    }

    public void setEndTime(String value) {
        this.endTime = value;
    }

    public void setDays(String value) {
        this.days = value;
    }
}
