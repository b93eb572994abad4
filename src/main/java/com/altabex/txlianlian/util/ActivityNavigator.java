/*
 * Static helpers that build an explicit Intent for a target class, copy the optional extras and
 * start it from an Activity, another Context or a Fragment, with or without a result. The context
 * and fragment overloads with no extras delegate with null. startMain instead relaunches the main
 * screen as the sole activity of a fresh task.
 */
package com.altabex.txlianlian.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.altabex.txlianlian.activity.main.MainActivity;

/**
 * Starts activities, with or without extras and for a result, from an activity, a context or a
 * fragment.
 */
public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> cls) {
        // A null extras Bundle means no extras are added.
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) intent.putExtras(extras);
        // Starting an activity from a non-Activity context without NEW_TASK makes Android throw,
        // so the flag is added for such contexts.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Fragment fragment, Class<?> cls) {
        startActivity(fragment, cls, null);
    }

    public static void startActivity(Fragment fragment, Class<?> cls, Bundle extras) {
        // requireContext throws IllegalStateException when the fragment is not attached, so these
        // overloads must only be called while it is attached.
        Intent intent = new Intent(fragment.requireContext(), cls);
        if (extras != null) intent.putExtras(extras);
        fragment.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), cls);
        if (extras != null) intent.putExtras(extras);
        // Starting through the fragment routes the result to the fragment's own onActivityResult,
        // not only to its host activity.
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Opens the main screen on top of a cleared task. */
    public static void startMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity already in the task before
        // MainActivity starts, so Back leaves the app instead of returning to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
