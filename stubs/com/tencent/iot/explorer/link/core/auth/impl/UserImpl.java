// Stand-in for the IoT Explorer link SDK's UserImpl (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.impl;

import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.consts.RequestCode;
import com.tencent.iot.explorer.link.sim.IoTCloud;

/**
 * The signed-in user: profile, lookups of other users, push token, user cookies (key -> text kept
 * by the cloud; getUserCookie answers {"Value": the text parsed as JSON}).
 */
public class UserImpl {

    public void userInfo(MyCallback callback) {
        Request.send(RequestCode.user_info, callback, IoTCloud::userInfo);
    }

    public void modifyAlias(String alias, MyCallback callback) {
        Request.send(RequestCode.modify_alias, callback, u -> IoTCloud.modifyAlias(u, alias));
    }

    public void findPhoneUser(String phone, String countryCode, MyCallback callback) {
        Request.send(RequestCode.find_phone_user, callback, u -> IoTCloud.findPhoneUser(u, phone, countryCode));
    }

    public void findEmailUser(String email, MyCallback callback) {
        Request.send(RequestCode.find_email_user, callback, u -> IoTCloud.findEmailUser(u, email));
    }

    public void unbindXG(String xgToken, MyCallback callback) {
        Request.send(RequestCode.unbind_xg, callback, u -> IoTCloud.unbindXG(u, xgToken));
    }

    public void getUserCookie(String key, MyCallback callback) {
        Request.send(RequestCode.get_user_cookie, callback, u -> IoTCloud.getUserCookie(u, key));
    }

    public void setUserCookie(String key, String value, MyCallback callback) {
        Request.send(RequestCode.set_user_cookie, callback, u -> IoTCloud.setUserCookie(u, key, value));
    }
}
