/*
 * Takes broadcasts with the action "ProjectFrame.BROADCAST", unwraps the NetEntity stored under
 * NetEntity's class name, and hands it to each registered EntityListener in the order they were
 * added.
 */
package com.altabex.txlianlian.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Receiver extends BroadcastReceiver {
    /**
     * Duplicates are allowed: a listener added twice gets each entity twice, and one
     * removeReceiver call removes only one copy.
     */
    public List<EntityListener> listeners = new ArrayList();

    public void onReceive(Context paramContext, Intent paramIntent) {
        if ("ProjectFrame.BROADCAST".equals(paramIntent.getAction()) && paramIntent.getSerializableExtra(NetEntity.class.getName()) != null) {
            // A listener that throws, or one that adds or removes listeners during delivery, ends
            // delivery for the rest; the exception is caught and printed.
            try {
                NetEntity netEntity = (NetEntity) paramIntent.getSerializableExtra(NetEntity.class.getName());

                for (EntityListener listener : listeners) {
                    listener.onEntityReceived(netEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addReceiver(EntityListener entityListener) {
        if (this.listeners != null) {
            this.listeners.add(entityListener);
        }
    }

    public void removeReceiver(EntityListener entityListener) {
        if (this.listeners != null) {
            this.listeners.remove(entityListener);
        }
    }

    public interface EntityListener {
        void onEntityReceived(NetEntity netEntity);
    }

}
