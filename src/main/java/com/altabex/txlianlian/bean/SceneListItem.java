/*
 * Carries one manual scene as the cloud lists it: its id, name, icon and family as strings, and
 * its actions as a fastjson JSONArray that is not parsed further. Automation holds one of these
 * next to its own id, name, icon and actions.
 */
package com.altabex.txlianlian.bean;

import com.alibaba.fastjson.JSONArray;
import java.io.Serializable;

/**
 * A manual scene as the cloud lists it.
 */
public class SceneListItem implements Serializable {
    public String SceneId;
    public String SceneName;
    public String SceneIcon;
    public String FamilyId;
    /**
     * The setter stores the given array itself, so a change made through it shows in every holder
     * of that same array.
     */
    public JSONArray Actions;

    public String getSceneId() {
        return SceneId;
    }

    public String getSceneName() {
        return SceneName;
    }

    public String getSceneIcon() {
        return SceneIcon;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public JSONArray getActions() {
        return Actions;
    }

    public void setSceneId(String value) {
        this.SceneId = value;
    }

    public void setSceneName(String value) {
        this.SceneName = value;
    }

    public void setSceneIcon(String value) {
        this.SceneIcon = value;
    }

    public void setFamilyId(String value) {
        this.FamilyId = value;
    }

    public void setActions(JSONArray value) {
        this.Actions = value;
    }
}
