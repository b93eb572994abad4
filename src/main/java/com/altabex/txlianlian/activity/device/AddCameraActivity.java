package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.fragment.AddCameraFragment;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

public class AddCameraActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.fl_deploy_device)
    public FrameLayout flDeployDevice;

    public BindProductEntity productEntity;
    public String serialNumber;
    public String verificationCode;
    public boolean supportAp;

    /**
     * This reads supportAp, which readArguments sets. readArguments must run first for the AP layout to
     * be chosen; otherwise the default false picks the plain layout.
     */
    @Override
    public int getLayoutId() {
        if (supportAp) {
            return R.layout.activity_add_camera_ap;
        } else {
            return R.layout.activity_add_camera;
        }
    }

    @Override
    public void readArguments(Bundle params) {
        super.readArguments(params);
        // Comes from shared preferences, not the launch bundle. A missing key reads as false.
        supportAp = SPUtils.getInstance().getBoolean("is_support_ap");
        productEntity = (BindProductEntity) params.get("BindProductEntity");
        serialNumber = (String) params.get("serial_number");
        verificationCode = (String) params.get("verification_code");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar h = ImmersionBar.with(this);
        h.statusBarDarkFont(true);
        h.fitsSystemWindows(true);
        h.statusBarColor(R.color.color_FFFFFF);
        h.init();
    }

    @Override
    public void onBackPressedSupport() {
        // With more than one fragment stacked, back steps within the flow. Otherwise the root
        // fragment is showing and only this screen closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            androidx.core.app.ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // The root fragment receives the same three extras readArguments read, under the same keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BindProductEntity", productEntity);
        bundle.putString("serial_number", serialNumber);
        bundle.putString("verification_code", verificationCode);
        loadRootFragment(R.id.fl_deploy_device, AddCameraFragment.newInstance(bundle));
        setFragmentAnimator(new DefaultNoAnimator());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
