// Stand-in for the IoT Explorer link SDK's FamilyInfoResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.link.entity.FamilyInfoEntity;
import java.io.Serializable;

/**
 * Body of familyInfo: {"Data":{...}}.
 */
public class FamilyInfoResponse implements Serializable {

    private FamilyInfoEntity Data;

    public FamilyInfoEntity getData() {
        return Data;
    }

    public void setData(FamilyInfoEntity data) {
        this.Data = data;
    }

}
