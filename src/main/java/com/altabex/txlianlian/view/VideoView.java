/*
 * Layout that inflates the video_player layout into itself, finds its NavView, turns every
 * navigation item off, and gives items 0 to 3 the same preset-point image. The one-argument
 * constructor skips this setup, so navView stays null there.
 */
package com.altabex.txlianlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.altabex.txlianlian.R;

import com.altabex.txlianlian.util.LogUtil2;

public class VideoView extends LinearLayout {

    public NavView navView;

    /**
     * The two- and three-argument constructors call initView. Views inflated from XML use the
     * two-argument constructor and so get the layout and navView.
     */
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LogUtil2.log("video_view------------");
        View view = LayoutInflater.from(context).inflate(R.layout.video_player, this, true);
        // The VideoPlayer is looked up but kept only in this local, so this view holds no
        // reference to it.
        VideoPlayer videoPlayer = view.findViewById(R.id.video_player);
        navView = view.findViewById(R.id.nav_view);
        navView.setAllEnabled(false);
        navView.setItemImage(0, R.drawable.ez_sdk_preset_point1);
        navView.setItemImage(1, R.drawable.ez_sdk_preset_point1);
        navView.setItemImage(2, R.drawable.ez_sdk_preset_point1);
        navView.setItemImage(3, R.drawable.ez_sdk_preset_point1);
    }


}
