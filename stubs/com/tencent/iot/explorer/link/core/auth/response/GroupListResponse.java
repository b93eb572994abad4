// Stand-in for the IoT Explorer link SDK's GroupListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.auth.entity.GroupEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of getGroupList: {"GroupList":[...],"Total":n}.
 */
public class GroupListResponse implements Serializable {

    private ArrayList<GroupEntity> GroupList = new ArrayList<>();
    private int Total;

    public ArrayList<GroupEntity> getGroupList() {
        return GroupList;
    }

    public void setGroupList(ArrayList<GroupEntity> groupList) {
        this.GroupList = groupList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
