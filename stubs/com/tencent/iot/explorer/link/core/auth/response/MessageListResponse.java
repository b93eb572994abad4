// Stand-in for the IoT Explorer link SDK's MessageListResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.link.entity.MessageEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of messageList: {"Data":{"Msgs":[...],"Listover":bool}}.
 */
public class MessageListResponse implements Serializable {

    private MessageList Data;

    public MessageList getData() {
        return Data;
    }

    public void setData(MessageList data) {
        this.Data = data;
    }

    public static class MessageList implements Serializable {
        private ArrayList<MessageEntity> Msgs = new ArrayList<>();
        private boolean Listover;

        public ArrayList<MessageEntity> getMsgs() {
            return Msgs;
        }

        public void setMsgs(ArrayList<MessageEntity> msgs) {
            Msgs = msgs;
        }

        public boolean isListover() {
            return Listover;
        }

        public void setListover(boolean listover) {
            Listover = listover;
        }
    }

}
