/*
 * Displays one message's title, time and body, all taken from the launching extras. readArguments
 * stores the three strings, and initTopBar copies them into their text views and makes the
 * toolbar's navigation act like back.
 */
package com.altabex.txlianlian.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public class MessageDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tvMsgTitle)
    public TextView tvMsgTitle;
    @BindView(R.id.tvMsgTime)
    public TextView tvMsgTime;
    @BindView(R.id.tvMsgContent)
    public TextView tvMsgContent;

    /**
     * These are filled only by readArguments and are null when the matching extra is absent.
     */
    public String msgTitle;
    public String msgTime;
    public String msgContent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        extras.getString("FromUserID");
        msgTitle = extras.getString("MsgTitle");
        msgTime = extras.getString("MsgTime");
        msgContent = extras.getString("MsgContent");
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

        // Each text relies on readArguments having run first. A missing extra leaves its view
        // empty.
        tvMsgTitle.setText(msgTitle);

        tvMsgContent.setText(msgContent);

        tvMsgTime.setText(msgTime);

        // The navigation icon goes through onBackPressed, so it behaves the same as the system
        // back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the view fields; any code that reads them must run after this call.
        ButterKnife.bind(this);
    }
}
