// Stand-in for the IoT Explorer link SDK's SceneImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.alibaba.fastjson.JSONObject;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.core.auth.entity.AutomicTaskEntity;
import com.tencent.iot.explorer.link.core.auth.entity.SceneEntity;
import com.tencent.iot.explorer.link.core.customview.dialog.WorkTimeMode;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import java.util.LinkedHashMap;

/**
 * Manual scenes (run on demand) and automations (run when a device report makes their conditions
 * hold inside their effective period).
 */
public class SceneImpl {

    /**
     * Like every method here, this runs against the in-process IoTCloud through Request.send, not
     * against the IoT Explorer cloud over the network as the SDK does, so its answer arrives only
     * when the main looper runs.
     */
    public void queryManualTask(String familyId, int offset, MyCallback callback) {
        Request.send(RequestCode.query_manual_task, callback, u -> IoTCloud.queryManualTask(u, familyId, offset));
    }

    public void createManualTask(SceneEntity scene, MyCallback callback) {
        Request.send(RequestCode.create_manual_task, callback, u -> IoTCloud.saveManualTask(u, "", scene.getFamilyId(),
                scene.getSceneName(), scene.getSceneIcon(), scene.getActions()));
    }

    public void updateManualTask(SceneEntity scene, MyCallback callback) {
        Request.send(RequestCode.update_manual_task, callback, u -> {
            if (scene.getSceneId() == null || scene.getSceneId().isEmpty()) {
                throw new TCLinkException(IoTCloud.ERROR_CODE, "场景不存在");
            }
            return IoTCloud.saveManualTask(u, scene.getSceneId(), scene.getFamilyId(), scene.getSceneName(),
                    scene.getSceneIcon(), scene.getActions());
        });
    }

    public void delManualTask(String sceneId, MyCallback callback) {
        Request.send(RequestCode.del_manual_task, callback, u -> IoTCloud.delManualTask(u, sceneId));
    }

    public void runManualTask(String sceneId, MyCallback callback) {
        Request.send(RequestCode.run_manual_task, callback, u -> IoTCloud.runManualTask(u, sceneId));
    }

    public void queryAutomicTask(String familyId, MyCallback callback) {
        Request.send(RequestCode.query_automic_task, callback, u -> IoTCloud.queryAutomicTask(u, familyId));
    }

    public void createAutomicTask(AutomicTaskEntity task, MyCallback callback) {
        JSONObject automation = toJson(task, "");
        Request.send(RequestCode.create_automic_task, callback, u -> IoTCloud.saveAutomicTask(u, automation));
    }

    public void updateAutomicTask(AutomicTaskEntity task, MyCallback callback) {
        JSONObject automation = toJson(task, task.getAutomationId());
        automation.remove("Status");
        Request.send(RequestCode.update_automic_task, callback, u -> {
            if (automation.getString("AutomationId") == null || automation.getString("AutomationId").isEmpty()) {
                throw new TCLinkException(IoTCloud.ERROR_CODE, "自动化不存在");
            }
            return IoTCloud.saveAutomicTask(u, automation);
        });
    }

    public void updateAutomicTaskStatus(String automationId, int status, MyCallback callback) {
        Request.send(RequestCode.update_automic_task_status, callback, u -> IoTCloud.updateAutomicTaskStatus(u, automationId, status));
    }

    public void delAutomicTask(String automationId, MyCallback callback) {
        Request.send(RequestCode.del_automic_task, callback, u -> IoTCloud.delAutomicTask(u, automationId));
    }

    public void getAutomicTaskDetail(String automationId, MyCallback callback) {
        Request.send(RequestCode.get_automic_task_detail, callback, u -> IoTCloud.getAutomicTaskDetail(u, automationId));
    }

    /** The automation as the cloud keeps it; workTimeMode becomes EffectiveBeginTime/EndTime ("HH:mm") and EffectiveDays. */
    private static JSONObject toJson(AutomicTaskEntity task, String automationId) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("AutomationId", automationId);
        o.put("FamilyId", task.getFamilyId());
        o.put("Name", task.getName());
        o.put("Icon", task.getIcon());
        o.put("Status", task.getStatus());
        o.put("MatchType", task.getMatchType());
        o.put("Conditions", task.getConditions());
        o.put("Actions", task.getActions());
        WorkTimeMode mode = task.getWorkTimeMode();
        if (mode != null) {
            o.put("EffectiveBeginTime", String.format("%02d:%02d", mode.getStartTimeHour(), mode.getStartTimerMin()));
            o.put("EffectiveEndTime", String.format("%02d:%02d", mode.getEndTimeHour(), mode.getEndTimeMin()));
            o.put("EffectiveDays", mode.getWorkDays() == null || mode.getWorkDays().isEmpty() ? "1111111" : mode.getWorkDays());
        } else {
            o.put("EffectiveBeginTime", task.getEffectiveBeginTime());
            o.put("EffectiveEndTime", task.getEffectiveEndTime());
            o.put("EffectiveDays", task.getEffectiveDays());
        }
        return o;
    }
}
