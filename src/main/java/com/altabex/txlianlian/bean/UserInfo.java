/*
 * Carries what login returns for the signed-in account, as one serializable object: REST session,
 * IoT token and expiry, bound contacts, first-bind flag and the nested camera account. The getters
 * and setters only read and write the public fields. YsAccount sits inside it as a second
 * serializable holder, so the whole account can be serialised in one piece.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * The account that the REST back end returns on login (and keeps in App): its session key for the REST calls,
 * the IoT token and its expiry, the bound phone, e-mail and WeChat id, firstBind (0 = no password set yet) and the camera account.
 */
public class UserInfo implements Serializable {
    public String userID;
    public String sessionKey;
    public String iotToken;
    /**
     * The unit of the expiry is not fixed here; whoever compares it with a clock has to use the
     * back end's unit.
     */
    public long expireAt;
    public String userPhone;
    public String userEmail;
    public String userWxUnionid;
    public int firstBind;
    /**
     * This stays null until it is set, and toString never touches it.
     */
    public YsAccount ysAccount;

    public String getUserID() {
        return userID;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getIotToken() {
        return iotToken;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserWxUnionid() {
        return userWxUnionid;
    }

    public int getFirstBind() {
        return firstBind;
    }

    public YsAccount getYsAccount() {
        return ysAccount;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

    public void setSessionKey(String value) {
        this.sessionKey = value;
    }

    public void setIotToken(String value) {
        this.iotToken = value;
    }

    public void setExpireAt(long value) {
        this.expireAt = value;
    }

    public void setUserPhone(String value) {
        this.userPhone = value;
    }

    public void setUserEmail(String value) {
        this.userEmail = value;
    }

    public void setUserWxUnionid(String value) {
        this.userWxUnionid = value;
    }

    public void setFirstBind(int value) {
        this.firstBind = value;
    }

    public void setYsAccount(YsAccount value) {
        this.ysAccount = value;
    }

    /**
     * Nested holder for the camera account's token and id. It has to implement Serializable
     * because UserInfo holds it in a field, and Java serialisation of a UserInfo with a
     * non-serializable ysAccount would throw NotSerializableException.
     */
    public static class YsAccount implements Serializable {
        public String accessToken;
        public String accountId;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }

    @Override
    public String toString() {
        // Prints every field except iotToken and ysAccount. Adding a field means adding it here as
        // well if it should appear in logs.
        return "UserInfo{userID='" + userID + "', sessionKey='" + sessionKey + "', expireAt=" + expireAt + ", userPhone='" + userPhone
                + "', userEmail='" + userEmail + "', userWxUnionid='" + userWxUnionid + "', firstBind=" + firstBind + "}";
    }
}
