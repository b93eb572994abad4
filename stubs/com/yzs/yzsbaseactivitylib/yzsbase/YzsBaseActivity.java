// Stand-in for YzsBaseActivity (com.yzs.yzsbaseactivitylib), not served: only what the app calls.
package com.yzs.yzsbaseactivitylib.yzsbase;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.yzs.yzsbaseactivitylib.view.ColorFilterImageView;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base screen. onCreate runs, in this order: onPreCreate, setContentView(getLayoutId()), the
 * top-bar lookup, readArguments with the intent's extras (an empty Bundle when there are
 * none), initImmersionBar(), initTopBar(), initView().
 * Top bar (unless enableDefaultFeature() is false): toolbar is the layout's Toolbar with id "toolbar", and
 * statusBarView its view with id "status_bar_view"/"statusBarView"; the toolbar becomes the
 * support action bar. hasTopBar() says by default whether the layout has a toolbar; a screen that
 * returns true without one gets a status-bar view and a Toolbar (holding a centred "title", a
 * "rightText" and a "rightImage") put above its layout. contentView is the layout's root view.
 */
public abstract class YzsBaseActivity extends SupportActivity {

    public Toolbar toolbar;
    public View statusBarView;
    public View contentView;
    public Context mContext;

    public abstract int getLayoutId();

    public void initImmersionBar() {
    }

    public void initTopBar() {
    }

    public boolean hasTopBar() {
        return toolbar != null;
    }

    public void initView() {
    }

    /** The Bundle hook: gets the intent's extras (never null), after the layout is set. */
    public void readArguments(Bundle extras) {
    }

    /** Runs first in onCreate, with the saved state, before the activity is created. */
    public void onPreCreate(Bundle savedInstanceState) {
    }

    /** False turns off the base's top bar: no toolbar is looked up or added. */
    public boolean enableDefaultFeature() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ViewGroup root = findViewById(android.R.id.content);
        contentView = root.getChildCount() > 0 ? root.getChildAt(0) : null;
        if (enableDefaultFeature()) {
            findTopBar();
            if (toolbar == null && hasTopBar()) addTopBar(root);
        }
        if (toolbar != null) setSupportActionBar(toolbar);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras == null) extras = new Bundle();
        readArguments(extras);
        initImmersionBar();
        initTopBar();
        initView();
    }

    private int appId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    private void setAppId(View view, String name) {
        int id = appId(name);
        if (id != 0) view.setId(id);
    }

    private void findTopBar() {
        int id = appId("toolbar");
        View view = id != 0 ? findViewById(id) : null;
        toolbar = view instanceof Toolbar ? (Toolbar) view : null;
        for (String name : new String[]{"status_bar_view", "statusBarView"}) {
            id = appId(name);
            if (statusBarView == null && id != 0) statusBarView = findViewById(id);
        }
    }

    private void addTopBar(ViewGroup root) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        if (statusBarView == null) {
            statusBarView = new View(this);
            column.addView(statusBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        TypedValue size = new TypedValue();
        int height = getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, size, true)
                ? TypedValue.complexToDimensionPixelSize(size.data, getResources().getDisplayMetrics())
                : (int) (56 * getResources().getDisplayMetrics().density);
        toolbar = new Toolbar(this);
        FrameLayout bar = new FrameLayout(this);
        TextView title = new TextView(this);
        setAppId(title, "title");
        title.setVisibility(View.GONE);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout right = new LinearLayout(this);
        right.setGravity(Gravity.CENTER_VERTICAL);
        TextView rightText = new TextView(this);
        setAppId(rightText, "rightText");
        right.addView(rightText);
        ColorFilterImageView rightImage = new ColorFilterImageView(this);
        setAppId(rightImage, "rightImage");
        right.addView(rightImage);
        bar.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        toolbar.addView(bar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (contentView != null) {
            root.removeView(contentView);
            column.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
