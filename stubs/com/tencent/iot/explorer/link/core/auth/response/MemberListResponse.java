// Stand-in for the IoT Explorer link SDK's MemberListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.link.entity.MemberEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of memberList: {"MemberList":[...],"Total":n}.
 */
public class MemberListResponse implements Serializable {

    private ArrayList<MemberEntity> MemberList = new ArrayList<>();
    private int Total;

    public ArrayList<MemberEntity> getMemberList() {
        return MemberList;
    }

    public void setMemberList(ArrayList<MemberEntity> memberList) {
        this.MemberList = memberList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
