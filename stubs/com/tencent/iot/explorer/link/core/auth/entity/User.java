// Stand-in for the IoT Explorer link SDK's User (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.entity;

import java.io.Serializable;

/**
 * The signed-in user. The app sets token and expireAt after its own login; the cloud stand-in keys the user by that token.
 */
public class User implements Serializable {

    private String UserID = "";
    private String NickName = "";
    private String PhoneNumber = "";
    private String CountryCode = "";
    private String Email = "";
    private String Avatar = "";
    private String WxOpenID = "";
    private long CreateTime;
    private String Token = "";
    private long ExpireAt;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.CountryCode = countryCode;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public String getWxOpenID() {
        return WxOpenID;
    }

    public void setWxOpenID(String wxOpenID) {
        this.WxOpenID = wxOpenID;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        this.CreateTime = createTime;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public long getExpireAt() {
        return ExpireAt;
    }

    public void setExpireAt(long expireAt) {
        this.ExpireAt = expireAt;
    }

}
