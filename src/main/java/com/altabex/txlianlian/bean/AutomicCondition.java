/*
 * Describes one automation condition, whose CondType picks which of the two nested parts applies:
 * Property for a device property test, or Timer for a time trigger. The nested Property and Timer
 * classes have getters only, so they can be filled only through their public fields.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * A condition of an automation: CondType 0 = device property, 1 = timer.
 */
public class AutomicCondition implements Serializable {
    public String CondId;
    /**
     * 0 pairs with Property and 1 with Timer, and an int defaults to 0, so a condition whose type
     * was never set reads as a property condition.
     */
    public int CondType;
    public Property Property;
    public Timer Timer;

    public String getCondId() {
        return CondId;
    }

    public int getCondType() {
        return CondType;
    }

    public Property getProperty() {
        return Property;
    }

    public Timer getTimer() {
        return Timer;
    }

    public void setCondId(String value) {
        this.CondId = value;
    }

    public void setCondType(int value) {
        this.CondType = value;
    }

    public void setProperty(Property value) {
        this.Property = value;
    }

    public void setTimer(Timer value) {
        this.Timer = value;
    }

    public static class Property implements Serializable {
        public String ProductId;
        public String DeviceName;
        public String PropertyId;
        /**
         * Op and Value are kept as text; nothing here checks the operator or parses the value.
         */
        public String Op;
        public String Value;

        public String getProductId() {
            return ProductId;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public String getPropertyId() {
            return PropertyId;
        }

        public String getOp() {
            return Op;
        }

        public String getValue() {
            return Value;
        }
    }

    public static class Timer implements Serializable {
        public String Days;
        public String TimePoint;

        public String getDays() {
            return Days;
        }

        public String getTimePoint() {
            return TimePoint;
        }
    }
}
