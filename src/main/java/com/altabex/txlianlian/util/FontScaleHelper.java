package com.altabex.txlianlian.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the app's own font scale, independent of the system setting.
 */
public class FontScaleHelper {

    /** A context whose configuration carries that font scale. */
    public static Context wrapContext(Context base, float fontScale) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        if (config.fontScale == fontScale) return base;
        config.fontScale = fontScale;
        return base.createConfigurationContext(config);
    }

    /** The resources, updated in place to that font scale when they differ. */
    @SuppressWarnings("deprecation")
    public static Resources adjustResources(Context context, Resources resources, float fontScale) {
        Configuration config = resources.getConfiguration();
        if (config.fontScale != fontScale) {
            Configuration updated = new Configuration(config);
            updated.fontScale = fontScale;
            resources.updateConfiguration(updated, resources.getDisplayMetrics());
        }
        return resources;
    }
}
