/*
 * Shows eight preset scene pictures as cards and returns the one the user taps to the calling
 * screen. initData loads each picture URL from SceneConstants into its image view, card n taking
 * URL index n-1. A tap goes to onClick, which puts every card back to the unselected colour,
 * highlights the tapped one, stores its URL as the result and finishes. The URL array therefore
 * needs at least eight entries, and the card-to-index pairs in onClick and initData must stay in
 * step.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.SceneConstants;

public class SelectSmartPictureActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.cv_scene1)
    public CardView cvScene1;
    @BindView(R.id.cv_scene2)
    public CardView cvScene2;
    @BindView(R.id.cv_scene3)
    public CardView cvScene3;
    @BindView(R.id.cv_scene4)
    public CardView cvScene4;
    @BindView(R.id.cv_scene5)
    public CardView cvScene5;
    @BindView(R.id.cv_scene6)
    public CardView cvScene6;
    @BindView(R.id.cv_scene7)
    public CardView cvScene7;
    @BindView(R.id.cv_scene8)
    public CardView cvScene8;
    @BindView(R.id.iv_scene1)
    public ImageView ivScene1;
    @BindView(R.id.iv_scene2)
    public ImageView ivScene2;
    @BindView(R.id.iv_scene3)
    public ImageView ivScene3;
    @BindView(R.id.iv_scene4)
    public ImageView ivScene4;
    @BindView(R.id.iv_scene5)
    public ImageView ivScene5;
    @BindView(R.id.iv_scene6)
    public ImageView ivScene6;
    @BindView(R.id.iv_scene7)
    public ImageView ivScene7;
    @BindView(R.id.iv_scene8)
    public ImageView ivScene8;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_smart_picture;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
    }

    /**
     * Dark status-bar icons over the background colour, with content kept out from under the
     * status bar; init applies the settings, so it has to come after the setters.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.colorBackground);
        bar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // The toolbar's back arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initData();
    }

    /**
     * Uses the bound image views and mContext, so it must run after binding; initTopBar calls it
     * after its own setup. Each picture is centre-cropped to fill its view and drawn without a
     * fade-in.
     */
    public final void initData() {

        Glide.with(mContext).load(SceneConstants.SCENE_PIC_URLS[0]).centerCrop().dontAnimate().into(ivScene1);
        Glide.with(mContext).load(SceneConstants.SCENE_PIC_URLS[1]).centerCrop().dontAnimate().into(ivScene2);
        Glide.with(mContext).load(SceneConstants.SCENE_PIC_URLS[2]).centerCrop().dontAnimate().into(ivScene3);
        Glide.with(mContext).load(SceneConstants.SCENE_PIC_URLS[3]).centerCrop().dontAnimate().into(ivScene4);

        Glide.with(mContext).load(SceneConstants.SCENE_PIC_URLS[4]).centerCrop().dontAnimate().into(ivScene5);
        Glide.with(mContext).load(SceneConstants.SCENE_PIC_URLS[5]).centerCrop().dontAnimate().into(ivScene6);
        Glide.with(mContext).load(SceneConstants.SCENE_PIC_URLS[6]).centerCrop().dontAnimate().into(ivScene7);
        Glide.with(mContext).load(SceneConstants.SCENE_PIC_URLS[7]).centerCrop().dontAnimate().into(ivScene8);
    }

    /**
     * Returns all eight cards to the unselected background so that only the card highlighted next
     * stands out.
     */
    public final void resetCardColors() {
        cvScene1.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
        cvScene2.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
        cvScene3.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
        cvScene4.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
        cvScene5.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
        cvScene6.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
        cvScene7.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
        cvScene8.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
    }

    /**
     * Colours the card and stores the result without finishing; the caller ends the screen.
     * isChecked picks the highlight or the unselected colour, and iFromImageUrls must lie in 0 to
     * 7 or the array index throws.
     */
    public final void selectSceneAndFinish(CardView selectedCard, boolean isChecked, int iFromImageUrls) {
        if (isChecked)
            selectedCard.setCardBackgroundColor(Color.parseColor("#0080FF"));
        else
            selectedCard.setCardBackgroundColor(Color.parseColor("#F4F4F4"));

        // Hand the chosen picture URL back to the caller
        Intent intent = new Intent();
        // The caller must match result code 2220 and the extra key scene_edit_pic_url; for
        // example, tapping the third card passes index 2 and returns SCENE_PIC_URLS[2].
        intent.putExtra("scene_edit_pic_url", SceneConstants.SCENE_PIC_URLS[iFromImageUrls]);
        setResult(2220, intent);
    }

    @OnClick({R.id.cv_scene1, R.id.cv_scene2, R.id.cv_scene3, R.id.cv_scene4, R.id.cv_scene5, R.id.cv_scene6, R.id.cv_scene7, R.id.cv_scene8})
    public void onClick(View v) {
        // Every case resets colours before highlighting, then finishes, returning the stored
        // result; a view id outside the eight cards matches no case and has no effect.
        switch (v.getId()) {
            case R.id.cv_scene1:
                resetCardColors();
                selectSceneAndFinish(cvScene1, true, 0);
                finish();
                break;

            case R.id.cv_scene2:
                resetCardColors();
                selectSceneAndFinish(cvScene2, true, 1);
                finish();
                break;

            case R.id.cv_scene3:
                resetCardColors();
                selectSceneAndFinish(cvScene3, true, 2);
                finish();
                break;

            case R.id.cv_scene4:
                resetCardColors();
                selectSceneAndFinish(cvScene4, true, 3);
                finish();
                break;

            case R.id.cv_scene5:
                resetCardColors();
                selectSceneAndFinish(cvScene5, true, 4);
                finish();
                break;

            case R.id.cv_scene6:
                resetCardColors();
                selectSceneAndFinish(cvScene6, true, 5);
                finish();
                break;

            case R.id.cv_scene7:
                resetCardColors();
                selectSceneAndFinish(cvScene7, true, 6);
                finish();
                break;

            case R.id.cv_scene8:
                resetCardColors();
                selectSceneAndFinish(cvScene8, true, 7);
                finish();
                break;
        }
    }
}
