/*
 * Keeps a product's data template as three raw JSON strings, one each for properties, events and
 * actions. Nothing here parses them, so callers must parse each one and handle null or malformed
 * text.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * Data template of a product (JSON text of its properties, events and actions).
 */
public class DataTemplate implements Serializable {
    public String properties;
    public String events;
    public String actions;

    public String getProperties() {
        return properties;
    }

    public String getEvents() {
        return events;
    }

    public String getActions() {
        return actions;
    }

    public void setProperties(String value) {
        this.properties = value;
    }

    public void setEvents(String value) {
        this.events = value;
    }

    public void setActions(String value) {
        this.actions = value;
    }
}
