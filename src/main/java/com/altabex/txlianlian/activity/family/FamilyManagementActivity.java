/*
 * Lists the user's families and offers a button to add one. initTopBar and onResume both call
 * loadFamilies(0, 50). That call fetches at most the first 50 families, replaces the contents of
 * the shared families list and passes the list to the FamilyListAdapter. The add button opens
 * AddFamilyActivity, and the reload in onResume shows any family created there once this screen is
 * back in the foreground.
 */
package com.altabex.txlianlian.activity.family;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.FamilyListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.view.LoadingView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyListResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭管理
 */
public class FamilyManagementActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_family)
    public RecyclerView rvFamily;
    @BindView(R.id.ll_add_family)
    public LinearLayout llAddFamily;
    @BindView(R.id.loading)
    public LoadingView loadingView;
    /**
     * Built in initTopBar over the families list itself, so the adapter and this activity share
     * one list object.
     */
    public FamilyListAdapter adapter;
    /**
     * Cleared and refilled on every successful load but never replaced, so the reference the
     * adapter holds stays valid.
     */
    public List<FamilyEntity> families = new ArrayList<>();

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_white);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_management;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // loadFamilies is called before the adapter is created below, which is why setFamilies
        // checks for null.
        loadFamilies(0, 50);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new FamilyListAdapter(this, families);
        rvFamily.setLayoutManager(new LinearLayoutManager(this));
        rvFamily.setAdapter(adapter);
    }

    public final void loadFamilies(int offset, int limit) {
        // The loading view stays visible until a reply arrives; a reply ignored because the
        // activity is finishing leaves it on screen.
        loadingView.setVisibility(View.VISIBLE);
        IoTAuth.INSTANCE.getFamilyImpl().familyList(offset, limit, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort("未查询到家庭信息");
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    FamilyListResponse familyListResponse = response.parse(FamilyListResponse.class);
                    families.clear();
                    // clear followed by addAll means a reload replaces rather than appends; for
                    // example, loading 3 families twice still gives 3 rows.
                    families.addAll(familyListResponse.getFamilyList());
                    setFamilies(families);
                    loadingView.setVisibility(View.GONE);
                    rvFamily.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(FamilyManagementActivity.this);
                    } else {
                        ToastUtils.showShort("未查询到家庭信息");
                    }
                }
            }
        });
    }

    /**
     * Does nothing while adapter is null; otherwise it hands the list to setNewData.
     */
    public final void setFamilies(List<FamilyEntity> newData) {
        if (adapter != null) {
            adapter.setNewData(newData);
        }
    }

    @OnClick(R.id.ll_add_family)
    public void onClick() {
        // Returns early on taps that ClickUtils judges too close together, on top of the
        // debouncing in the binding class.
        if(ClickUtils.isFastClick()){
            return;
        }
        ActivityNavigator.startActivity(this, AddFamilyActivity.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the activity resumes, so the list picks up changes made elsewhere, such
        // as a family added in AddFamilyActivity.
        loadFamilies(0, 50);
    }
}
