// Stand-in for the EZVIZ open SDK (com.videogo), not served: only what the app calls.
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

public class EZCameraInfo {
    private String deviceSerial;
    private int cameraNo;
    private String cameraName;
    private EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;

    public EZCameraInfo(String deviceSerial, int cameraNo, String cameraName, int videoLevel) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.cameraName = cameraName;
        setVideoLevel(videoLevel);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int level) {
        videoLevel = EZConstants.EZVideoLevel.getVideoLevel(level);
    }
}
