// Stand-in for the EZVIZ open SDK (com.videogo), not served: only what the app calls.
package com.videogo.openapi;

import com.oblatix.sdk.configwifi.EZWiFiConfigManager;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.wificonfig.APWifiConfig;

/**
 * The camera cloud over SimulatedCamera: needs an access token (setAccessToken) like the real one, answers
 * from the simulated cameras' state and changes it. Codes: 110002 no token, 120002 device does not exist,
 * 20007 device offline; probe: 120020/120029 added by you (online/offline), 120022/120024 added by
 * another account, 120023 offline and not added, no error when online and not added.
 */
public class EZOpenSDK {
    static final int ERROR_NO_TOKEN = 110002;
    static final int ERROR_NOT_EXIST = 120002;
    static final int ERROR_OFFLINE = 20007;
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private volatile String accessToken;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void logout() {
        accessToken = null;
    }

    SimulatedCamera camera(String serial, boolean online) throws BaseException {
        if (accessToken == null || accessToken.isEmpty()) throw new BaseException("no access token", ERROR_NO_TOKEN);
        SimulatedCamera camera = SimulatedCamera.get(serial);
        if (camera == null) throw new BaseException("device does not exist", ERROR_NOT_EXIST);
        if (online && !camera.isOnline()) throw new BaseException("device offline", ERROR_OFFLINE);
        return camera;
    }

    public EZDeviceInfo getDeviceInfo(String serial) throws BaseException {
        return camera(serial, false).toDeviceInfo();
    }

    /**
     * deviceType is ignored and supportWifi is fixed at 3, whereas the real probe reports the
     * device's own capabilities.
     */
    public EZProbeDeviceInfoResult probeDeviceInfo(String serial, String deviceType) {
        SimulatedCamera camera;
        try {
            camera = camera(serial, false);
        } catch (BaseException e) {
            return new EZProbeDeviceInfoResult(null, e);
        }
        EZProbeDeviceInfo info = new EZProbeDeviceInfo(3, camera.supportAP ? 2 : 0);
        boolean online = camera.isOnline();
        int code = 0;
        if (camera.owner == null) {
            if (!online) code = 120023;
        } else if (camera.owner.equals(accessToken)) {
            code = online ? 120020 : 120029;
        } else {
            code = online ? 120022 : 120024;
        }
        return new EZProbeDeviceInfoResult(info, code == 0 ? null : new BaseException("probe", code));
    }

    public EZPlayer createPlayer(String serial, int cameraNo) {
        return new EZPlayer(this, serial, cameraNo);
    }

    /**
     * Unlike the real SDK, where START keeps the camera turning until STOP, START here shifts pan
     * or tilt once by speed, STOP changes nothing and cameraNo is ignored.
     */
    public boolean controlPTZ(String serial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        SimulatedCamera camera = camera(serial, true);
        if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
            synchronized (camera) {
                switch (command) {
                    case EZPTZCommandLeft: camera.pan -= speed; break;
                    case EZPTZCommandRight: camera.pan += speed; break;
                    case EZPTZCommandUp: camera.tilt += speed; break;
                    case EZPTZCommandDown: camera.tilt -= speed; break;
                }
            }
        }
        return true;
    }

    /**
     * The command and cameraNo are ignored: each call only toggles the simulated flipped flag
     * instead of sending the command to a device.
     */
    public boolean controlVideoFlip(String serial, int cameraNo, EZConstants.EZPTZDisplayCommand command) throws BaseException {
        SimulatedCamera camera = camera(serial, true);
        synchronized (camera) {
            camera.flipped = !camera.flipped;
        }
        return true;
    }

    public boolean setVideoLevel(String serial, int cameraNo, int videoLevel) throws BaseException {
        SimulatedCamera camera = camera(serial, true);
        synchronized (camera) {
            camera.videoLevel = videoLevel;
        }
        return true;
    }

    public boolean setDefence(String serial, EZConstants.EZDefenceStatus status) throws BaseException {
        SimulatedCamera camera = camera(serial, true);
        synchronized (camera) {
            camera.defence = status.getStatus();
        }
        return true;
    }

    /** Switches video encryption; false when the verify code is not the camera's. */
    public boolean setDeviceEncryptStatus(String serial, String validateCode, boolean encrypt) throws BaseException {
        SimulatedCamera camera = camera(serial, true);
        synchronized (camera) {
            if (!camera.verifyCode.equals(validateCode)) return false;
            camera.isEncrypt = encrypt ? 1 : 0;
        }
        return true;
    }

    /**
     * apSsid, apPwd and autoConnect are ignored here, whereas the real SDK uses them to reach the
     * camera's own hotspot.
     */
    public void startAPConfigWifiWithSsid(String wifiSsid, String wifiPwd, String serial, String verifyCode,
                                          String apSsid, String apPwd, boolean autoConnect,
                                          APWifiConfig.APConfigCallback callback) {
        EZWiFiConfigManager.startAPConfig(wifiSsid, wifiPwd, serial, verifyCode, callback);
    }
}
