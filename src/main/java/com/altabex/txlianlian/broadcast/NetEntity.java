package com.altabex.txlianlian.broadcast;

import java.io.Serializable;

/**
 * What App.postNetEntity broadcasts to every Receiver; the task id names the event
 * (e.g. "NetWorkStateSucc" / "NetWorkStateFail").
 */
public class NetEntity implements Serializable {

    private String taskId;
    private Object data;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
