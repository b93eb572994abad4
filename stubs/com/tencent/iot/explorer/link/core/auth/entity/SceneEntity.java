// Stand-in for the IoT Explorer link SDK's SceneEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.entity;

import com.alibaba.fastjson.JSONArray;
import java.io.Serializable;

/**
 * A manual scene sent to createManualTask/updateManualTask. Actions: [{"ActionType":0,"ProductId","DeviceName","Data":"{...}"} | {"ActionType":1,"Data":"<seconds>"} ...].
 */
public class SceneEntity implements Serializable {

    private String SceneId = "";
    private String FamilyId = "";
    private String SceneName = "";
    private String SceneIcon = "";
    private JSONArray Actions;

    public String getSceneId() {
        return SceneId;
    }

    public void setSceneId(String sceneId) {
        this.SceneId = sceneId;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public void setFamilyId(String familyId) {
        this.FamilyId = familyId;
    }

    public String getSceneName() {
        return SceneName;
    }

    public void setSceneName(String sceneName) {
        this.SceneName = sceneName;
    }

    public String getSceneIcon() {
        return SceneIcon;
    }

    public void setSceneIcon(String sceneIcon) {
        this.SceneIcon = sceneIcon;
    }

    public JSONArray getActions() {
        return Actions;
    }

    public void setActions(JSONArray actions) {
        this.Actions = actions;
    }

}
