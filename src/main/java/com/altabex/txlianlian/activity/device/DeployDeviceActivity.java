/*
 * Hosts the device deployment flow as a container of fragments, starting from one of two root
 * fragments chosen by the FORM_GATEWAY flag. readArguments stores that flag and either a
 * DeviceEntity or a BindProductEntity. initTopBar then passes them in a Bundle to the root
 * fragment it loads into fl_deploy_device. When starting from a gateway it skips the gateway step,
 * restyling the step-two indicator and opening DeployHardwareFragment; otherwise it opens
 * SelectGatewayFragment. Back presses pop fragments until only the root is left, and then close
 * the activity.
 */
package com.altabex.txlianlian.activity.device;

import android.graphics.Color;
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
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.fragment.DeployHardwareFragment;
import com.altabex.txlianlian.fragment.SelectGatewayFragment;

import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

/**
 * 设备部署页面
 */
public class DeployDeviceActivity extends BaseActivity {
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

    /**
     * readArguments fills only one of device and bindProduct, chosen by fromGateway, and the other
     * stays null.
     */
    public DeviceEntity device;
    public BindProductEntity bindProduct;
    /**
     * Defaults to false, and getBoolean also returns false when FORM_GATEWAY is absent, so such a
     * bundle takes the SelectGatewayFragment path.
     */
    public boolean fromGateway = false;


    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        fromGateway = bundle.getBoolean("FORM_GATEWAY");
        if (fromGateway){
            device= (DeviceEntity) bundle.get("device_vo");
        }else {
            bindProduct= (BindProductEntity) bundle.get("BindProductEntity");
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    @Override
    public void onBackPressedSupport() {
        // More than one entry means a fragment was pushed on top of the root, so back returns to
        // it; with only the root left, the activity is finished instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            androidx.core.app.ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // device_vo is put in both branches and is null on the SelectGatewayFragment path, where
        // readArguments only set bindProduct.
        Bundle bd = new Bundle();
        bd.putBoolean("FORM_GATEWAY",fromGateway);
        bd.putSerializable("device_vo", device);
        if (fromGateway){
            // Looks up the step-two views by id into locals that share names with the bound
            // fields. It then gives the step-two badge a new background and turns the hardware
            // label blue (#0080FF), since this path starts at that step.
            TextView tvStepTwo =(TextView)findViewById(R.id.tv_step_two);
            TextView  tvDeployHardware =(TextView)findViewById(R.id.tv_deploy_hardware);
            tvStepTwo.setBackground(getResources().getDrawable(R.drawable.item_deploy_bg_style_un));
            tvDeployHardware.setTextColor(Color.parseColor("#0080FF"));
            DeployHardwareFragment mDeployHardwareFragment = DeployHardwareFragment.newInstance(bd);
            loadRootFragment(R.id.fl_deploy_device, mDeployHardwareFragment);
        }else {
            bd.putSerializable("BindProductEntity", bindProduct);
            SelectGatewayFragment mSelectGatewayFragment = SelectGatewayFragment.newInstance(bd);//设置默认要显示的界面。
            loadRootFragment(R.id.fl_deploy_device, mSelectGatewayFragment);
        }
        // Fragment swaps in this container run without transition animation.
        setFragmentAnimator(new DefaultNoAnimator());
        // The navigation icon goes through onBackPressed, so it follows the same path as the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through DeployDeviceActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deploy_device_view;
    }
}
