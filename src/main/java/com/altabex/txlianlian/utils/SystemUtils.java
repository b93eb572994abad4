package com.altabex.txlianlian.utils;

import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions of a screen. (Network state is in util.NetworkUtils, the keyboard in util.DensityUtils.)
 */
public class SystemUtils {

    /**
     * True when all permissions are granted; otherwise asks for the missing ones under requestCode
     * (the answer comes to the activity's onRequestPermissionsResult) and returns false.
     */
    public static boolean checkPermissions(Activity activity, int requestCode, String... permissions) {
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            return true;
        }
        EasyPermissions.requestPermissions(activity, "需要以下权限才能使用此功能", requestCode, permissions);
        return false;
    }
}
