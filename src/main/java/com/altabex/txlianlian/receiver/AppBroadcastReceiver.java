/*
 * Receiver whose onReceive only logs that a token-expired broadcast arrived. It reads neither the
 * context nor the intent.
 */
package com.altabex.txlianlian.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altabex.txlianlian.util.LogUtil2;

/**
 * 广播接受
 */
public class AppBroadcastReceiver extends BroadcastReceiver {

    public AppBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtil2.log("收到Token过期的广播！！！！！");

    }
}
