/*
 * Holds one IoT account's identity and contact fields as plain serializable data. Each getter and
 * setter only reads or writes its public field, so code using the fields directly and code using
 * the accessors see the same value.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * The IoT account of the signed-in user (or a user found by phone or e-mail).
 */
public class User implements Serializable {
    /**
     * The fields are public with capitalised names, so callers can skip the setters, and anything
     * that binds by field name has to use these exact spellings.
     */
    public String UserID;
    public String NickName;
    public String PhoneNumber;
    public String Email;
    public String Avatar;
    public String CountryCode;

    public String getUserID() {
        return UserID;
    }

    public String getNickName() {
        return NickName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getEmail() {
        return Email;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setUserID(String value) {
        this.UserID = value;
    }

    public void setNickName(String value) {
        this.NickName = value;
    }

    public void setPhoneNumber(String value) {
        this.PhoneNumber = value;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public void setAvatar(String value) {
        this.Avatar = value;
    }

    public void setCountryCode(String value) {
        this.CountryCode = value;
    }
}
