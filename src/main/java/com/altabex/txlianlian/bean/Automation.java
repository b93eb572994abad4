/*
 * Holds a manual scene in the form the app shows it: an id, a name, an icon, the action list as a
 * fastjson JSONArray, and the SceneListItem it was built from. Every field is public and is also
 * reached through plain getters and setters, which only read or assign.
 */
package com.altabex.txlianlian.bean;

import com.alibaba.fastjson.JSONArray;
import java.io.Serializable;

/**
 * A manual scene as the app shows it, with the cloud item it came from.
 */
public class Automation implements Serializable {
    public String id;
    public String name;
    public String icon;
    public JSONArray actions;
    /**
     * Kept next to the fields above, and nothing here keeps the two in step, so a change to one
     * does not reach the other.
     */
    public SceneListItem sceneListItem;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public JSONArray getActions() {
        return actions;
    }

    public SceneListItem getSceneListItem() {
        return sceneListItem;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public void setActions(JSONArray value) {
        this.actions = value;
    }

    public void setSceneListItem(SceneListItem value) {
        this.sceneListItem = value;
    }
}
