/*
 * Lists the current family's manual scenes and lets the user run, delete or open each one, or
 * start creating a new manual or automatic scene. loadManualScenes queries the scenes through
 * IoTAuth, maps each SceneListItem into an Automation, stores the list in App, and shows either
 * the list or an empty-state layout. It runs on view creation, on every resume, on
 * pull-to-refresh, after a successful delete and on event code 10115. Run and delete requests pass
 * the fragment itself as the callback, so their results arrive in success and are told apart by
 * reqCode. A single automations list instance is reused for every load.
 */
package com.altabex.txlianlian.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.scene.AutomaticSmartActivity;
import com.altabex.txlianlian.activity.scene.ManualSmartActivity;
import com.altabex.txlianlian.adapter.ManualSceneListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.Automation;
import com.altabex.txlianlian.bean.SceneListItem;
import com.altabex.txlianlian.bean.SceneListResponse;
import com.altabex.txlianlian.dialog.AddSmartDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.EventMessage;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManualSmartFragment extends BaseFragment implements MyCallback {

    @BindView(R.id.recycle)
    public RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty_text)
    public TextView tvEmptyText;
    @BindView(R.id.ll_no_manual_scene)
    public LinearLayout llNoManualScene;

    public AddSmartDialog addSmartDialog;
    public ManualSceneListAdapter sceneAdapter;
    /**
     * Passed as the task type to queryManualTask; no line in this class assigns it, so it holds
     * int's default 0 unless it is set from outside.
     */
    public int manualTaskType;
    /**
     * Each successful query clears and refills this same instance, which is also the list passed
     * to App and emitted to the subscriber.
     */
    public ArrayList<Automation> automations = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, including on return from the activities it opens;
        // the first display can also load from onViewCreated.
        loadManualScenes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manual_smart;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Pairs with the unregister in onDestroy(); without it onMessageEvent would never be called.
        EventHelper.register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);

        sceneAdapter = new ManualSceneListAdapter(getContext());
        recycle.setAdapter(sceneAdapter);
        // Placed after the views are bound, since it attaches a click listener to tvEmptyText.
        initAddSmartDialog();

        sceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops any click that ClickUtils.isFastClick reports, so a quick repeat tap does
                // not send a second run or delete request.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The clicked child view decides the action: the row runs the scene, the delete
                // icon deletes it, and the button opens its detail.
                switch (view.getId()) {
                    case R.id.ll_click_manual_scene:
                        executeScene((Automation) adapter.getData().get(position));
                        break;
                    case R.id.img_delete:
                        deleteScene((Automation) adapter.getData().get(position));
                        break;
                    case R.id.item_button_con:
                        showSceneDetail((Automation) adapter.getData().get(position));
                        break;
                }
            }
        });

        loadManualScenes();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadManualScenes();
            }
        });
    }

    public final void executeScene(Automation authScene) {
        // The scene id comes from the wrapped SceneListItem, and the result is handled in this
        // fragment's success.
        IoTAuth.INSTANCE.getSceneImpl().runManualTask(authScene.getSceneListItem().getSceneId(), this);
    }

    public final void deleteScene(Automation authScene) {
        IoTAuth.INSTANCE.getSceneImpl().delManualTask(authScene.getSceneListItem().getSceneId(), this);
    }

    public final void showSceneDetail(Automation authScene) {
        openSceneDetail(authScene);
    }

    public final void openSceneDetail(Automation authScene) {
        Bundle bundle = new Bundle();
        // The whole Automation reaches the detail screen as a fastjson string under
        // scene_manual_detail_list, with scene_is_create false, where the add dialog passes true.
        bundle.putString("scene_manual_detail_list", JSON.toJSONString(authScene));
        bundle.putBoolean("scene_is_create", false);
        ActivityNavigator.startActivity(getActivity(), ManualSmartActivity.class, bundle);
    }

    @SuppressLint("CheckResult")
    public final void loadManualScenes() {
        // Wraps the callback API in an Observable so the result is handled on the main thread via
        // ioToMain. Only a successful response emits; fail and other failed responses complete
        // without emitting, which ends the refresh but leaves the list as it was. The error handler
        // also ends the refresh and keeps a stream error from being rethrown as unhandled.
        Observable.create((ObservableOnSubscribe<List<Automation>>) emitter ->
                IoTAuth.INSTANCE.getSceneImpl().queryManualTask(App.getInstance().getCurrentFamily().getFamilyId(), manualTaskType,
                        new MyCallback() {
                            @Override
                            public void fail(String msg, int reqCode) {
                                ToastUtils.showShort(msg);
                                emitter.onComplete();
                            }

                            @Override
                            public void success(BaseResponse response, int reqCode) {
                                if (isDetached()) {
                                    return;
                                }

                                if (response.isSuccess()) {
                                    if (!CollectionUtils.isEmpty(automations)) {
                                        automations.clear();
                                    }
                                    SceneListResponse sceneResponseAuth = response.parse(SceneListResponse.class);
                                    // A null parse result or an empty scene list leaves
                                    // automations empty, which the subscriber turns into the
                                    // empty-state layout.
                                    if (sceneResponseAuth != null) {
                                        if (sceneResponseAuth.getSceneList().size() > 0) {
                                            List<SceneListItem> sceneListItems = sceneResponseAuth.getSceneList();
                                            for (SceneListItem childrenBean : sceneListItems) {
                                                // Each item is copied into an Automation and is also
                                                // kept whole as its SceneListItem, which
                                                // executeScene and deleteScene read the scene id
                                                // from.
                                                Automation authScene = new Automation();
                                                authScene.setIcon(childrenBean.getSceneIcon());
                                                authScene.setName(childrenBean.getSceneName());
                                                authScene.setActions(childrenBean.getActions());
                                                authScene.setId(childrenBean.getSceneId());
                                                authScene.setSceneListItem(childrenBean);
                                                automations.add(authScene);
                                            }
                                        }
                                    }

                                    App.getInstance().setManualSceneList(automations);
                                    emitter.onNext(automations);
                                    emitter.onComplete();
                                } else {
                                    // Only the invalid-token response, code -1000 with that exact
                                    // message, leads to the expiry toast and reLogin; every
                                    // unsuccessful response then completes without emitting.
                                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                                        ToastUtils.showShort("登陆过期，请重新登陆");
                                        App.getInstance().reLogin(getContext());
                                    }
                                    emitter.onComplete();
                                }
                            }
                        }))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(manualScenes -> {
                    // Guards view access once the fragment has been detached.
                    if (isDetached()) {
                        return;
                    }
                    // A non-empty list shows the refresh layout with the new data; an empty one
                    // hides it and shows llNoManualScene, leaving the adapter's earlier data
                    // unchanged.
                    if (manualScenes.size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        llNoManualScene.setVisibility(View.GONE);
                        sceneAdapter.setNewData(manualScenes);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        llNoManualScene.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.finishRefresh();
                }, throwable -> {
                    if (!isDetached()) {
                        refreshLayout.finishRefresh();
                    }
                }, () -> {
                    if (!isDetached()) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; only code 10115 reloads, and other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.getCode() == 10115) {
            loadManualScenes();
        }
    }

    public final void initAddSmartDialog() {
        // One Bundle serves both menu entries; each sets scene_is_create to true before starting
        // its activity.
        Bundle bundle = new Bundle();
        addSmartDialog = new AddSmartDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_manual_smart:
                        bundle.putBoolean("scene_is_create", true);
                        // Request codes 2232 for manual and 2233 for automatic tell the two
                        // creation screens apart when results return.
                        ActivityNavigator.startActivityForResult(ManualSmartFragment.this.getActivity(), ManualSmartActivity.class, bundle, 2232);
                        break;
                    case R.id.tv_automatic_smart:
                        bundle.putBoolean("scene_is_create", true);
                        ActivityNavigator.startActivityForResult(ManualSmartFragment.this.getActivity(), AutomaticSmartActivity.class, bundle, 2233);
                        break;
                }

                // The dialog closes after any click that reaches this listener, whichever id it
                // carries.
                addSmartDialog.dismiss();
            }
        });

        tvEmptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state text opens the add dialog.
                addSmartDialog.show();
            }
        });
    }

    @Override
    public void fail(String msg, int reqCode) {
    }

    @Override
    public void success(BaseResponse response, int reqCode) {
        if (isDetached()) {
            return;
        }
        // reqCode tells run results (8005) from delete results (8006); any other code is ignored.
        switch (reqCode) {
            case 8005: // 执行情景
                if (response.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.scene_run_success));
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
                break;
            case 8006:
                if (response.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.scene_delete_success));
                    // After a successful delete, the list is queried again so the removed scene
                    // disappears.
                    loadManualScenes();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
                break;
        }
    }
}
