package com.altabex.txlianlian.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * The app language (pref "language": "zh" or "en"; the request header uses the same pref).
 */
public class LocaleManager {

    private static final LocaleManager INSTANCE = new LocaleManager();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public Locale getLocale() {
        String language = SPUtils.getInstance().getString("language", "");
        if (language.isEmpty()) return Locale.getDefault();
        return "en".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * Applies the chosen language to the resources of the application and of the open screens.
     */
    public void onLocaleChanged() {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Activity top = ActivityStack.getInstance().currentActivity();
        if (top != null) {
            apply(top.getApplicationContext());
            apply(top);
        }
    }

    private void apply(Context context) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(getLocale());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
