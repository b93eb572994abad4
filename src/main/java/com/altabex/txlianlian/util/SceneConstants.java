package com.altabex.txlianlian.util;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;

/**
 * The pictures a scene can have. They sit under the back end's address (string base_url), so on this
 * machine they are the local server's placeholders.
 */
public class SceneConstants {

    public static final int SCENE_PIC_COUNT = 8;

    public static final String[] SCENE_PIC_URLS = buildUrls();

    private static String[] buildUrls() {
        String base = "http://127.0.0.1:8080/";
        if (App.getInstance() != null) {
            base = App.getInstance().getString(R.string.base_url);
        }
        if (!base.endsWith("/")) base += "/";
        String[] urls = new String[SCENE_PIC_COUNT];
        for (int i = 0; i < SCENE_PIC_COUNT; i++) {
            urls[i] = base + "static/scene/scene_" + (i + 1) + ".png";
        }
        return urls;
    }
}
