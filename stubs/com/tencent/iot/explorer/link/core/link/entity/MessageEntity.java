// Stand-in for the IoT Explorer link SDK's MessageEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.link.entity;

import java.io.Serializable;

/**
 * One message. Category 1: device, 2: family (invitation, Attachments.ShareToken), 3: notice (device share, Attachments.ShareToken).
 */
public class MessageEntity implements Serializable {

    private String MsgID = "";
    private int Category;
    private int MsgType;
    private String MsgTitle = "";
    private String MsgContent = "";
    private long MsgTimestamp;
    private String FromUserID = "";
    private String FamilyId = "";
    private String FamilyName = "";
    private String ProductId = "";
    private String DeviceName = "";
    private Attachments Attachments;

    public String getMsgID() {
        return MsgID;
    }

    public void setMsgID(String msgID) {
        this.MsgID = msgID;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        this.Category = category;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        this.MsgType = msgType;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.MsgTitle = msgTitle;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        this.MsgContent = msgContent;
    }

    public long getMsgTimestamp() {
        return MsgTimestamp;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.MsgTimestamp = msgTimestamp;
    }

    public String getFromUserID() {
        return FromUserID;
    }

    public void setFromUserID(String fromUserID) {
        this.FromUserID = fromUserID;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public void setFamilyId(String familyId) {
        this.FamilyId = familyId;
    }

    public String getFamilyName() {
        return FamilyName;
    }

    public void setFamilyName(String familyName) {
        this.FamilyName = familyName;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        this.ProductId = productId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.DeviceName = deviceName;
    }

    public Attachments getAttachments() {
        return Attachments;
    }

    public void setAttachments(Attachments attachments) {
        this.Attachments = attachments;
    }

    public static class Attachments implements Serializable {
        private String ShareToken = "";

        public String getShareToken() {
            return ShareToken;
        }

        public void setShareToken(String shareToken) {
            ShareToken = shareToken;
        }
    }

}
