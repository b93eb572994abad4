/*
 * Shows a three-column grid of recommended device categories fetched from the IoT SDK. initView
 * creates the adapter around the shared categories list, and initData requests the list for
 * categoryId. On success the list is refilled in place and handed back to the adapter; the loading
 * view is hidden once a response or failure arrives. An invalid-token response triggers a
 * re-login.
 */
package com.altabex.txlianlian.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.DeviceCategoryAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.view.LoadingView;
import com.iot.recommend.entity.CategoryItem;
import com.iot.recommend.response.RecommendListResult;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.StatusBarHelper;

public class DeviceCategoryListFragment extends BaseFragment {
    @BindView(R.id.loadingView)
    public LoadingView loadingView;
    @BindView(R.id.rv_device_category)
    public RecyclerView rvDeviceCategory;

    /**
     * Passed unchanged to getRecommList; it stays null unless assigned from outside.
     */
    public String categoryId;

    public DeviceCategoryAdapter adapter;
    /**
     * The same list instance is given to the adapter and refilled in place on each successful load
     * rather than replaced.
     */
    public List<CategoryItem> categories = new ArrayList<>();

    @Override
    public void initStatusBar(StatusBarHelper mImmersionBar) {
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        loadRecommendList(categoryId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_category_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        adapter = new DeviceCategoryAdapter(categories);
        rvDeviceCategory.setLayoutManager(manager);
        rvDeviceCategory.setAdapter(adapter);
    }

    public final void loadRecommendList(String id) {
        loadingView.setVisibility(View.VISIBLE);
        IoTAuth.INSTANCE.getRecommendImpl().getRecommList(id, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                // Once the fragment is detached, the response is dropped and the loading view is
                // left as it is.
                if (isDetached()) return;
                Log.e("getRecommList", JSON.toJSONString(response));
                loadingView.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    RecommendListResult data = response.parse(RecommendListResult.class);
                    categories.clear();
                    categories.addAll(data.getList());
                    setAdapterData(categories);
                    rvDeviceCategory.setVisibility(View.VISIBLE);
                } else {
                    // Only the token-invalid message under code -1000 produces feedback; other
                    // errors leave the loading view hidden and the grid unchanged.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        }
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // Failures only hide the loading view; no message is shown and no detach check is
                // made.
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing until initView has created the adapter.
     */
    public final void setAdapterData(List<CategoryItem> list) {
        if (null != adapter) adapter.setNewData(list);
    }
}
