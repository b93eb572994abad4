package com.altabex.txlianlian.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first (BaseActivity adds and removes each one).
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        if (activity != null && !activities.contains(activity)) activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The top activity, or null when none is open. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity of that class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) finish(activity);
        }
    }

    public synchronized void finishActivity(Activity activity) {
        finish(activity);
    }

    /** Finishes everything above the newest activity of that class (when one is open). */
    public synchronized void backTo(Class<?> cls) {
        int target = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                target = i;
                break;
            }
        }
        if (target < 0) return;
        for (int i = activities.size() - 1; i > target; i--) {
            finish(activities.get(i));
        }
    }

    public synchronized void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            finish(activities.get(i));
        }
    }

    private void finish(Activity activity) {
        activities.remove(activity);
        if (activity != null && !activity.isFinishing()) activity.finish();
    }
}
