/*
 * Hosts three message lists as tabs in a ViewPager and opens the push settings screen from a
 * toolbar icon. initTopBar builds the fragments and hands them, together with their titles, to the
 * SlidingTabLayout. The setting icon's click handler navigates to MessagePushSettingActivity.
 */
package com.altabex.txlianlian.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.fragment.FamilyMessageFragment;
import com.altabex.txlianlian.fragment.NoticeMessageFragment;
import com.altabex.txlianlian.fragment.WarningMessageFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.stl_message)
    public SlidingTabLayout stlMessage;
    @BindView(R.id.vp_message)
    public ViewPager vpMessage;

    public ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_status_bar_white);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // A new list with new fragment instances is built every time initTopBar runs.
        fragments = new ArrayList<>();
        fragments.add(new WarningMessageFragment());
        fragments.add(new FamilyMessageFragment());
        fragments.add(new NoticeMessageFragment());

        // Titles pair with fragments by position: index 0 is WarningMessageFragment, 1 is
        // FamilyMessageFragment and 2 is NoticeMessageFragment. Adding a tab means adding to both
        // in the same order.
        stlMessage.setViewPager(vpMessage, new String[]{"告警", "家庭", "通知"}, this, fragments);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.iv_setting)
    public void onClick() {
        // Navigation is skipped when ClickUtils.isFastClick() returns true, on top of the
        // debouncing the binding applies to this icon.
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.startActivity(this, MessagePushSettingActivity.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
