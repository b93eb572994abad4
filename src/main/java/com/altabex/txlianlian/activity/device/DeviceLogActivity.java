/*
 * Lists one field's recorded history for a device, with pull-to-refresh and page-by-page loading.
 * productId, deviceName and fieldName come from the launch bundle. initTopBar sends the first
 * query and then builds the adapter over historyList, the single list that every query fills. Each
 * query asks IoTAuth for up to 20 records between a fixed start timestamp and now. A refresh
 * starts with an empty page context and replaces the list. Load-more passes the context from the
 * previous response and appends. The loading dialog appears only for non-load-more queries.
 */
package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.DeviceLogAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceHistoryEntity;
import com.altabex.txlianlian.bean.DeviceHistoryResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.LoadingDialogManager;

/**
 * 设备日志
 */

public class DeviceLogActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_clear)
    TextView tvToolbarClear;
    @BindView(R.id.rv_device_log)
    RecyclerView rvDeviceLog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created after the first query is sent, so setAdapterData checks it for null before use.
     */
    DeviceLogAdapter logAdapter;

    private String productId;
    private String deviceName;

    /**
     * Sent with every query and also given to the adapter for display.
     */
    private String fieldName;

    /**
     * 上一次的pageContext
     */
    private String pageContext;

    /**
     * The same instance is handed to the adapter and refilled in place, never reassigned.
     */
    private List<DeviceHistoryEntity> historyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_log;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        productId = arguments.getString("productId");
        deviceName = arguments.getString("deviceName");
        fieldName = arguments.getString("fieldName");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.statusBarDarkFont(true);
        barHelper.fitsSystemWindows(true);
        barHelper.statusBarColor(R.color.color_status_bar_white);
        barHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The first load uses an empty context, so it behaves like a refresh and shows the loading
        // dialog.
        queryHistory("", false);

        logAdapter = new DeviceLogAdapter(DeviceLogActivity.this, fieldName, historyList);
        rvDeviceLog.setLayoutManager(new LinearLayoutManager(DeviceLogActivity.this));
        rvDeviceLog.setAdapter(logAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page by passing an empty context.
                queryHistory("", false);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the context stored by the last successful response. If no
                // response has arrived yet, this is still null.
                queryHistory(pageContext, true);
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick
    public void onClick(View v) {
        // Only the toolbar back icon is handled. Clicks from any other bound view fall through and
        // do nothing.
        int id = v.getId();
        if (id == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }
    private void queryHistory(String pageContext, boolean isLoadMore){
        if(!isLoadMore){
            LoadingDialogManager.getInstance().show(DeviceLogActivity.this);
        }
        // The arguments are product, device, field, page context, start time in milliseconds, end
        // time set to the current clock, and a limit of 20 records.
        IoTAuth.INSTANCE.getDeviceImpl().deviceDataHistory(productId, deviceName, fieldName, pageContext, 1560949017000L, System.currentTimeMillis(), 20, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                if(isFinishing()){
                    return;
                }
                //如果不是销毁的状态就结束刷新状态
                if(!isDestroyed() || !isFinishing()){
                    // Both animations are stopped because the failed request may have come from
                    // either a refresh or a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);//显示错误原因
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if(isFinishing()){
                    return;
                }
                Log.e("getDeviceHistory", JSON.toJSONString(response));
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess() && (!DeviceLogActivity.this.isDestroyed() || !DeviceLogActivity.this.isFinishing())) {
                    // 请求成功
                    DeviceHistoryResponse bean = response.parse(DeviceHistoryResponse.class);
                    if (bean != null) {
                        // The returned context is stored after refreshes as well, so the next
                        // load-more always continues from the latest page.
                        DeviceLogActivity.this.pageContext = bean.getContext();

                        if (isLoadMore) {
                            // An empty page during load-more leaves the list unchanged and only
                            // shows an end-of-list toast.
                            if (bean.getResults().size() == 0) {
                                ToastUtils.showShort("已经是最后一条了~");
                            } else {
                                historyList.addAll(bean.getResults());
                            }
                            refreshLayout.finishLoadMore();
                        } else {
                            // Refresh discards earlier pages before adding the new results.
                            historyList.clear();
                            historyList.addAll(bean.getResults());
                        }
                    }

                    // Rebinds the list even when parsing failed, so the adapter still reflects
                    // historyList.
                    setAdapterData(historyList);
                    //如果刷新布局没有销毁，就结束刷新状态
                    if(refreshLayout != null){
                        refreshLayout.finishRefresh();
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On an error response, both animations stop. Code -1000 with "Token无效" forces
                    // re-login, and every other error shows its message.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");//显示错误原因
                            App.getInstance().reLogin(DeviceLogActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());//显示错误原因
                        }
                    } else {
                        ToastUtils.showShort(response.getMsg());//显示错误原因
                    }
                }
            }
        });
    }
    /**
     * Pushes the list into the adapter and sets the layout shown when the list is empty.
     */
    private void setAdapterData(List<DeviceHistoryEntity> list) {
        if (logAdapter != null) {
            logAdapter.setNewData(list);
            logAdapter.setEmptyView(R.layout.item_empty_log, rvDeviceLog);
        }
    }
}
