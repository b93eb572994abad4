/*
 * Carries a firmware update's progress as sent: the current and target versions, a percent, a
 * status code and an error message. Fields are only stored and returned; nothing here checks that
 * Percent stays within 0 to 100 or gives any meaning to Status.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * Progress of a firmware update.
 */
public class FirmwareUpdateEnitity implements Serializable {
    public String CurrentVersion;
    public String DstVersion;
    public int Percent;
    public int Status;
    public String ErrMsg;

    public String getCurrentVersion() {
        return CurrentVersion;
    }

    public String getDstVersion() {
        return DstVersion;
    }

    public int getPercent() {
        return Percent;
    }

    public int getStatus() {
        return Status;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setCurrentVersion(String value) {
        this.CurrentVersion = value;
    }

    public void setDstVersion(String value) {
        this.DstVersion = value;
    }

    public void setPercent(int value) {
        this.Percent = value;
    }

    public void setStatus(int value) {
        this.Status = value;
    }

    public void setErrMsg(String value) {
        this.ErrMsg = value;
    }
}
