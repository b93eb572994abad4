/*
 * Serializable family record with capitalised public fields and matching accessors. Role, type and
 * both times are boxed, so any of them may be null. Unboxing an unset getRole() or getCreateTime()
 * into a primitive throws NullPointerException.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class Family implements Serializable {
    public String FamilyName;
    public String Address;
    public String FamilyId;
    /**
     * A String, so any count arithmetic needs parsing first.
     */
    public String RoomsNum;
    public Integer Role;
    public Long CreateTime;
    public Long UpdateTime;
    public Integer FamilyType;//家庭类型

    public String getAddress() {
        return Address;
    }

    public Long getCreateTime() {
        return CreateTime;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getFamilyName() {
        return FamilyName;
    }

    public Integer getFamilyType() {
        return FamilyType;
    }

    public Integer getRole() {
        return Role;
    }

    public String getRoomsNum() {
        return RoomsNum;
    }

    public Long getUpdateTime() {
        return UpdateTime;
    }

    /**
     * The parameter is lower case and the field capitalised, so the assignment needs no this.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setCreateTime(Long createTime) {
        CreateTime = createTime;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setFamilyName(String familyName) {
        FamilyName = familyName;
    }

    public void setFamilyType(Integer familyType) {
        FamilyType = familyType;
    }

    public void setRole(Integer role) {
        Role = role;
    }

    public void setRoomsNum(String roomsNum) {
        RoomsNum = roomsNum;
    }

    public void setUpdateTime(Long updateTime) {
        UpdateTime = updateTime;
    }


}
