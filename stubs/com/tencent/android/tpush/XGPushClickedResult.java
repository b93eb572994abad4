// Stand-in for Tencent push TPNS (com.tencent.android.tpush), not served: only what the app calls.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    long msgId;
    String title;
    String content;
    String customContent;
    int actionType;

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public int getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", actionType=" + actionType + "]";
    }
}
