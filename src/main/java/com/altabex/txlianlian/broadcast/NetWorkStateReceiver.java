/*
 * Tracks network connectivity and passes locale changes on for the whole process through one
 * shared receiver. register listens for both connectivity-change and locale-change actions and
 * registers that single instance, so unregister must be given the same one. On a connectivity
 * change it reads the NetworkInfo extra and updates connected on CONNECTED or DISCONNECTED. It
 * then posts a NetEntity through App whose task id marks success or failure, and tells every
 * listener the current flag. Locale changes go to LocaleManager.
 */
package com.altabex.txlianlian.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.altabex.txlianlian.base.App;

import com.altabex.txlianlian.util.LocaleManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Starts false and keeps its old value for states such as CONNECTING, yet listeners are still
     * told that old value.
     */
    public boolean connected;
    /**
     * Entries are kept unique by addListener, whose contains check uses equals.
     */
    public List<NetworkStateListener> listeners = new ArrayList();
    public static NetWorkStateReceiver instance;

    private NetWorkStateReceiver() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static NetWorkStateReceiver getInstance() {
        if (instance == null) {
            synchronized (NetWorkStateReceiver.class) {
                if (instance == null) {
                    instance = new NetWorkStateReceiver();
                }
            }
        }

        return instance;
    }

    /**
     * Every registration uses the shared instance, so listeners and the connected flag carry over
     * across registrations.
     */
    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        context.registerReceiver(getInstance(), intentFilter);
    }

    /**
     * Android throws IllegalArgumentException if this receiver is not registered on the given
     * context.
     */
    public static void unregister(Context context) {
        context.unregisterReceiver(getInstance());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // A broadcast without this extra changes nothing: no flag update, no post and no
            // listener call.
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            if (networkInfo == null) {
                return;
            }

            if (State.CONNECTED == networkInfo.getState()) {
                this.connected = true;
                this.postNetworkSucc();
            } else if (State.DISCONNECTED == networkInfo.getState()) {
                this.connected = false;
                this.postNetworkFail();
            }

            // Listeners run after the post, in the order they were added.
            if (!this.listeners.isEmpty()) {
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    NetworkStateListener networkStateListener = (NetworkStateListener)iterator.next();
                    networkStateListener.onConnectionChanged(this.connected);
                }
            }
        } else if ("android.intent.action.LOCALE_CHANGED".equals(intent.getAction())) {
            LocaleManager.getInstance().onLocaleChanged();
        }

    }

    public void addListener(NetworkStateListener networkStateListener) {
        if (this.listeners != null) {
            if (!this.listeners.contains(networkStateListener)) {
                this.listeners.add(networkStateListener);
            }

        }
    }

    public void removeListener(NetworkStateListener networkStateListener) {
        if (this.listeners != null) {
            this.listeners.remove(networkStateListener);
        }
    }

    public final void postNetworkFail() {
        NetEntity netEntity = new NetEntity();
        // The task id is the only field set, so it alone tells the failure marker from the success
        // one.
        netEntity.setTaskId("NetWorkStateFail");
        App.getInstance().postNetEntity(netEntity);
    }

    public final void postNetworkSucc() {
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("NetWorkStateSucc");
        App.getInstance().postNetEntity(netEntity);
    }


    public interface NetworkStateListener {
        void onConnectionChanged(boolean connected);
    }

}
