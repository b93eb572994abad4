/*
 * Serializable holder of five string fields, all null until set, with getters and setters and no
 * logic.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class NewVersionBean implements Serializable {

    /**
     * Stored as a String rather than a boolean, so callers decide by comparing its text.
     */
    private String hasNewVersion;
    private String verNum;
    private String verName;
    private String verHref;
    private String updateTime;

    public String getHasNewVersion() {
        return hasNewVersion;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVerHref() {
        return verHref;
    }

    public String getVerName() {
        return verName;
    }

    public String getVerNum() {
        return verNum;
    }

    public void setHasNewVersion(String hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVerHref(String verHref) {
        this.verHref = verHref;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public void setVerNum(String verNum) {
        this.verNum = verNum;
    }
}
