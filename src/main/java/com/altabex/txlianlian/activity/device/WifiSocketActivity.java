/*
 * Hosts the Wi-Fi socket setup flow as a single container screen. readArguments takes the product
 * entity from the launching bundle, and initTopBar passes it on in a new bundle as the root
 * fragment of the deploy container and hooks the toolbar's back arrow. Back presses pop stacked
 * fragments one at a time and finish the activity only at the root.
 */
package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.fragment.AddWifiSocketFragment;

import com.altabex.txlianlian.util.ActivityStack;

import com.altabex.txlianlian.util.StatusBarHelper;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

public class WifiSocketActivity extends BaseActivity {

    /**
     * The product to be set up, forwarded unchanged to the root fragment under the same
     * "BindProductEntity" key it was read with.
     */
    public BindProductEntity bindProduct;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // If the launching bundle lacks this key, the cast yields null and initTopBar forwards
        // that null to the fragment.
        bindProduct = (BindProductEntity) bundle.get("BindProductEntity");
    }

    @Override
    public void initImmersionBar() {
        // Sets dark status-bar icons on a white bar, and fits the content below the status bar.
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_status_bar_white);
        statusBar.init();
    }

    @Override
    public void onBackPressedSupport() {
        // Pop back to the root fragment first; leave the screen only when nothing else is stacked
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // For example, with the root fragment and one pushed step the count is 2, so one pop
            // returns to the root; at a count of 1 the activity finishes.
            pop();
        } else {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_step_one)
    public TextView tvStepOne;
    @BindView(R.id.tv_select_gateway)
    public TextView tvSelectGateway;
    @BindView(R.id.tv_step_two)
    public TextView tvStepTwo;
    @BindView(R.id.tv_deploy_hardware)
    public TextView tvDeployHardware;
    @BindView(R.id.tv_step_three)
    public TextView tvStepThree;
    @BindView(R.id.tv_distribute_network)
    public TextView tvDistributeNetwork;
    @BindView(R.id.fl_deploy_device)
    public FrameLayout flDeployDevice;

    @Override
    public void initTopBar() {
        super.initTopBar();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BindProductEntity", bindProduct);
        AddWifiSocketFragment addWifiSocketFragment = AddWifiSocketFragment.newInstance(bundle);
        // The fragment fills fl_deploy_device, and later pops in onBackPressedSupport are counted
        // against this root.
        loadRootFragment(R.id.fl_deploy_device, addWifiSocketFragment);
        // Turns off transition animations for fragment changes on this screen.
        setFragmentAnimator(new DefaultNoAnimator());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar arrow through the same back handling as the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_socket;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, because the annotated views can be found only once the
        // content view exists.
        ButterKnife.bind(this);
    }


}
