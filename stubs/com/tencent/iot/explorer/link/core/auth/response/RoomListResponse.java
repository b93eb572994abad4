// Stand-in for the IoT Explorer link SDK's RoomListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of roomList: {"Roomlist":[...],"Total":n}.
 */
public class RoomListResponse implements Serializable {

    private ArrayList<RoomEntity> Roomlist = new ArrayList<>();
    private int Total;

    public ArrayList<RoomEntity> getRoomlist() {
        return Roomlist;
    }

    public void setRoomlist(ArrayList<RoomEntity> roomlist) {
        this.Roomlist = roomlist;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

}
