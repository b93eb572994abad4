package com.altabex.txlianlian.util;

import android.app.Activity;
import android.content.Intent;

import com.altabex.txlianlian.activity.user.LoginByAccountActivity;

/**
 * Hands the login over to the account login screen, which signs in with the back end: an open
 * login screen is brought back to the top (closing the screens above it), otherwise one is started.
 */
public class LoginAction {

    /** The phone with its password or login code, for the login screen to sign in with. */
    public static void start(Activity activity, String phone, String password, String code) {
        Intent intent = new Intent(activity, LoginByAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("phone", phone).putExtra("password", password).putExtra("code", code);
        activity.startActivity(intent);
    }
}
