// Stand-in for the IoT Explorer link SDK's FamilyListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of familyList: {"FamilyList":[...],"Total":n}.
 */
public class FamilyListResponse implements Serializable {

    private ArrayList<FamilyEntity> FamilyList = new ArrayList<>();
    private int Total;

    public ArrayList<FamilyEntity> getFamilyList() {
        return FamilyList;
    }

    public void setFamilyList(ArrayList<FamilyEntity> familyList) {
        this.FamilyList = familyList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
