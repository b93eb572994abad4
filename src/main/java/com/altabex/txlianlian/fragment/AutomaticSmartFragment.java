/*
 * Lists the current family's automation scenes and lets the user toggle, delete, open or create
 * them. onViewCreated sets up the list, the add dialog and listeners, then loads once with a
 * loading dialog. After that, queryScenes reloads without the dialog on pull to refresh, on later
 * visibility, after a successful toggle, after reqCode 8007 succeeds and on four EventBus codes.
 * Each load stores the fetched list both here and in App, feeds the adapter and, 300 ms later,
 * switches between the list and the empty view. The fragment itself is the callback for delete
 * requests. EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.altabex.txlianlian.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.scene.AutomaticSmartActivity;
import com.altabex.txlianlian.activity.scene.ManualSmartActivity;
import com.altabex.txlianlian.adapter.AutoSceneListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.AutomationListItem;
import com.altabex.txlianlian.bean.AutomationListResponse;
import com.altabex.txlianlian.dialog.AddSmartDialog;
import com.altabex.txlianlian.view.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.EventMessage;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AutomaticSmartFragment extends BaseFragment implements MyCallback {

    @BindView(R.id.recycle)
    public RecyclerView recycle;
    @BindView(R.id.tv_empty_text)
    public TextView tvEmptyText;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_automatic_scene)
    public LinearLayout llNoAutomaticScene;

    public AutoSceneListAdapter sceneAdapter;

    public AddSmartDialog addSmartDialog;

    /**
     * Replaced by the list from each successful query; App keeps the same list object.
     */
    public ArrayList<AutomationListItem> automationItems = new ArrayList<>();
    public String familyId;
    /**
     * Holds the switch from the most recent toggle tap.
     */
    public Switch itemSwitch;

    /**
     * The first visible event skips the query because onViewCreated already loads; every later one
     * reloads.
     */
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_automatic_smart;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Example: first show only clears firstLoad; hiding does nothing; the next show calls
        // queryScenes(false).
        if (visible) {
            if (!firstLoad)
                queryScenes(false);
            firstLoad = false;
        }
    }

    @Override
    public void initData() {
        // A pull to refresh reloads without the loading dialog; every path in queryScenes ends the
        // refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryScenes(false);
            }
        });
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recycle.getItemAnimator()).setSupportsChangeAnimations(false);
        recycle.setHasFixedSize(true);
        sceneAdapter = new AutoSceneListAdapter(getActivity());
        sceneAdapter.setHasStableIds(true);
        recycle.setAdapter(sceneAdapter);
        initAddDialog();
        bindListeners();
        queryScenes(true);
    }

    /**
     * Taps within the fast-click window are dropped; otherwise the child view id picks delete,
     * toggle or open detail.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_scene_delete) {
            ((SwipeMenuLayout) view.getParent()).close();
            deleteScene((AutomationListItem) adapter.getData().get(position));
        } else if (id == R.id.sbSwitchShow) {
            // findViewById on the clicked view returns that view itself when its id matches, so
            // itemSwitch is the tapped switch.
            itemSwitch = view.findViewById(R.id.sbSwitchShow);
            updateSceneStatus((AutomationListItem) adapter.getData().get(position), itemSwitch);
        } else if (id == R.id.llClickAutoScene) {
            openSceneDetail((AutomationListItem) adapter.getData().get(position));
        }
    }

    /**
     * Sends 1 when the switch is checked and 0 otherwise, and picks the enabled or disabled toast
     * from that same value.
     */
    public final void updateSceneStatus(AutomationListItem automationListItem, Switch itemSwitch) {
        boolean isChecked = itemSwitch.isChecked(); // 开关状态
        int status = isChecked ? 1 : 0;
        LogUtil2.log("isChecked == " + isChecked);
        IoTAuth.INSTANCE.getSceneImpl().updateAutomicTaskStatus(automationListItem.getAutomationId(), status, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                // Skips the response when the fragment's state is no longer valid, since it would
                // touch views and the context.
                if (isStateInvalid()) {
                    return;
                }
                switch (reqCode) {
                    // Only reqCode 8010 is handled; on success the list is reloaded from the
                    // server.
                    case 8010:
                        if (baseResponse.isSuccess()) {
                            queryScenes(false);
                            if (status != 0) {
                                ToastUtils.showShort(requireContext().getString(R.string.automation_enabled));
                            } else {
                                ToastUtils.showShort(requireContext().getString(R.string.automation_disabled));
                            }

                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                        break;
                }
            }
        });
    }

    /**
     * The fragment is the callback, so the result arrives in the fragment's own fail and success
     * methods.
     */
    public final void deleteScene(AutomationListItem automationListItem) {
        IoTAuth.INSTANCE.getSceneImpl().delAutomicTask(automationListItem.getAutomationId(), this);
    }

    /**
     * Both early exits call finishRefresh, so a pull to refresh never stays spinning.
     */
    @SuppressLint("CheckResult")
    public final void queryScenes(boolean bShowLoading) {
        // With no current family, the empty view is shown and no request is made. An empty family
        // id only ends any pull-to-refresh and returns.
        if (App.getInstance().getCurrentFamily() == null) {
            llNoAutomaticScene.setVisibility(View.VISIBLE);
            recycle.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            return;
        }
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        if (TextUtils.isEmpty(familyId)) {
            refreshLayout.finishRefresh();
            return;
        }

        // The loading dialog is optional, but dismiss is called on every result whether or not it
        // was shown.
        if (bShowLoading)
            LoadingDialogManager.getInstance().show(getActivity());

        IoTAuth.INSTANCE.getSceneImpl().queryAutomicTask(familyId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
                // The toast and dismiss run even when the view is gone; only the refresh layout
                // needs a valid state.
                if (!isStateInvalid()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isStateInvalid()) {
                    return;
                }
                // Clears the adapter before checking the response, so a failed load leaves the
                // list empty.
                sceneAdapter.setNewData(null);
                if (baseResponse.isSuccess()) {
                    AutomationListResponse data = baseResponse.parse(AutomationListResponse.class);
                    automationItems.clear();
                    automationItems = data.getList();
                    // App receives the same list object the adapter displays.
                    App.getInstance().setAutomationList(automationItems);
                    sceneAdapter.setNewData(automationItems);
                    refreshLayout.finishRefresh();

                    // 延迟0.3秒后关闭加载框
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogManager.getInstance().dismiss();
                            // 如果有智能联动数据，隐藏“暂无自动化场景”的视图
                            if (automationItems.size() > 0) {
                                recycle.setVisibility(View.VISIBLE);
                                llNoAutomaticScene.setVisibility(View.GONE);
                            } else {
                                // 如果没有智能联动，显示“暂无自动化场景”的视图
                                recycle.setVisibility(View.GONE);
                                llNoAutomaticScene.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 300);
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    refreshLayout.finishRefresh();
                    // For code -1000 with exactly "Token无效" the user is logged out; any other
                    // response only shows its message.
                    if (baseResponse.getCode() != -1000 || !"Token无效".equals(baseResponse.getMsg())) {
                        ToastUtils.showShort(baseResponse.getMsg());
                    } else {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(requireContext());
                    }
                }
            }
        });
    }

    /**
     * One bundle is shared by both choices; each sets scene_is_create to true, and request codes
     * 2233 and 2232 tell the results apart. The dialog closes after any click it forwards.
     */
    public final void initAddDialog() {
        Bundle bundle = new Bundle();
        addSmartDialog = new AddSmartDialog(requireContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_automatic_smart:
                        bundle.putBoolean("scene_is_create", true);
                        ActivityNavigator.startActivityForResult(getActivity(), AutomaticSmartActivity.class, bundle, 2233);
                        break;
                    case R.id.tv_manual_smart:
                        bundle.putBoolean("scene_is_create", true);
                        ActivityNavigator.startActivityForResult(getActivity(), ManualSmartActivity.class, bundle, 2232);
                        break;
                }
                addSmartDialog.dismiss();
            }
        });
    }

    public final void bindListeners() {
        // Child clicks on each list item go through onItemChildClick.
        sceneAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        // Tapping the empty-state text opens the create dialog.
        tvEmptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSmartDialog.show();
            }
        });
    }

    /**
     * Opens an existing automation with scene_is_create set to false; it uses a plain start, so no
     * result comes back here.
     */
    public final void openSceneDetail(AutomationListItem data) {
        Bundle bundle = new Bundle();
        bundle.putString("scene_auto_detail_id", data.getAutomationId());
        bundle.putString("scene_edit_pic_url", data.getIcon());
        bundle.putBoolean("scene_is_create", false);
        ActivityNavigator.startActivity(getActivity(), AutomaticSmartActivity.class, bundle);
    }

    /**
     * Runs on the main thread; only the four listed codes trigger a reload without the loading
     * dialog, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 10003:
            case 10115:
            case 10120:
            case 10131:
                queryScenes(false);
                break;
        }
    }

    @Override
    public void fail(String msg, int reqCode) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void success(BaseResponse baseResponse, int reqCode) {
        // The isStateInvalid guard drops responses that arrive after the fragment's state has
        // become invalid.
        if (isStateInvalid()) {
            return;
        }
        switch (reqCode) {
            // Success shows a toast and reloads; failure shows the server message and ends any
            // refresh.
            case 8007:
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.scene_create_success));
                    queryScenes(false);
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                    refreshLayout.finishRefresh();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView, so each view
        // lifetime has exactly one registration.
        EventHelper.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventHelper.unregister(this);
        super.onDestroyView();
    }
}
