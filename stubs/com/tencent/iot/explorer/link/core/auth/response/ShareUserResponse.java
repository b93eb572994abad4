// Stand-in for the IoT Explorer link SDK's ShareUserResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.link.entity.ShareUserEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of shareUserList: {"Users":[...],"Total":n}.
 */
public class ShareUserResponse implements Serializable {

    private ArrayList<ShareUserEntity> Users = new ArrayList<>();
    private int Total;

    public ArrayList<ShareUserEntity> getUsers() {
        return Users;
    }

    public void setUsers(ArrayList<ShareUserEntity> users) {
        this.Users = users;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
