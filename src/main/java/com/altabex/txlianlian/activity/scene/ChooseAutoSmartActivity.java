/*
 * Shows the current family's automations and lets the user choose, for each one, to turn it on,
 * turn it off or not act on it, then returns the choices as SceneAutoTask items in the result
 * Intent. The list is first filled from the App cache and then, through an RxJava Observable
 * wrapping the IoTAuth callback, replaced by the server's list when that differs. Tapping a row
 * opens an EditSwitchDialog whose choice updates four parallel lists (taskKeys, iconUrls,
 * taskNames, targetStatuses) that stay index-aligned. When editing an existing task, the row whose
 * automation id matches sceneTask's task key is marked in the adapter's static selectedMap.
 */
package com.altabex.txlianlian.activity.scene;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.MutilSelectAutoAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.AutomationListItem;
import com.altabex.txlianlian.bean.AutomationListResponse;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.dialog.EditSwitchDialog;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.OnItemClickListener;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择自动化页面
 */
public class ChooseAutoSmartActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.rl_auto_scene_list)
    public RecyclerView rlAutoSceneList;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;


    public MutilSelectAutoAdapter adapter;
    /**
     * Positions from the adapter index into this list; it starts as a copy of the cache and is
     * replaced by the server list when that list is non-empty.
     */
    public ArrayList<AutomationListItem> automationItems = new ArrayList<>();
    /**
     * Entry i of each of these four lists describes the same chosen automation, so every add or
     * remove must touch all four at one index or saveSelectedTasks would pair a key with another
     * item's icon, name or status.
     */
    public ArrayList<String> taskKeys = new ArrayList<>();
    public ArrayList<String> iconUrls = new ArrayList<>();
    public ArrayList<String> taskNames = new ArrayList<>();
    public ArrayList<Integer> targetStatuses = new ArrayList<>();
    public EditSwitchDialog switchDialog;
    /**
     * True when building a new scene; when false, sceneTask must be non-null because preselection
     * calls sceneTask.getTaskKey().
     */
    public boolean isCreate = false;
    public boolean isCreateCon = false;
    public SceneAutoTask sceneTask;


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_auto_smart;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // getBoolean yields false for an absent key, so a bundle without these extras is treated
        // as edit mode and sceneTask is read.
        isCreate = bundle.getBoolean("scene_is_create");
        // The value is read but not kept.
        bundle.getBoolean("scene_type");
        isCreateCon = bundle.getBoolean("scene_is_create_con");
        // Both branches read the same key, so sceneTask depends only on isCreate, not on
        // isCreateCon.
        if (!isCreate) {
            if (!isCreateCon) {
                sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            } else {
                sceneTask = (SceneAutoTask) bundle.getSerializable("scene_task_item");
            }
        }
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.app_title);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // The adapter and its listener are set up before initData, which calls adapter.setItems on
        // the cached list straight away.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlAutoSceneList.setLayoutManager(layoutManager);
        adapter = new MutilSelectAutoAdapter(this);
        rlAutoSceneList.setAdapter(adapter);
        initAdapterListener();
        initData();
    }

    /**
     * 查询已存在的自动化列表，如果接口里面没有查询到的集合就是空的集合，则不显示
     */
    @SuppressLint("CheckResult")
    public final void initData() {
        // Showing the cache and copying it into automationItems lets rows be tapped before the
        // server replies.
        List<AutomationListItem> localAutomations = App.getInstance().getAutomationList();
        if (localAutomations != null && localAutomations.size() > 0) {
            adapter.setItems(localAutomations);
            automationItems.addAll(localAutomations);
        }
        FamilyEntity familyEntity = App.getInstance().getCurrentFamily();
        if (familyEntity != null) {
            Observable.create(new ObservableOnSubscribe<List<AutomationListItem>>() {
                @Override
                public void subscribe(ObservableEmitter<List<AutomationListItem>> emitter) throws Exception {
                    // On failure the stream signals an error, so the error consumer shows a
                    // toast.
                    IoTAuth.INSTANCE.getSceneImpl().queryAutomicTask(familyEntity.getFamilyId(), new MyCallback() {
                        @Override
                        public void fail(String msg, int reqCode) {
                            emitter.onError(new Exception(msg));
                        }

                        @Override
                        public void success(BaseResponse response, int reqCode) {
                            // If the screen is closing the callback returns without emitting, so
                            // neither consumer runs.
                            if (isFinishing()) return;
                            if (response.isSuccess()) {
                                AutomationListResponse data = response.parse(AutomationListResponse.class);
                                // A non-empty list becomes automationItems and is emitted. An
                                // empty one only shows a toast and disables save, emitting
                                // nothing, so the cached rows stay on screen.
                                if (data.getList().size() > 0) {
                                    automationItems.clear();
                                    automationItems = data.getList();
                                    emitter.onNext(automationItems);
                                    emitter.onComplete();
                                } else {
                                    ToastUtils.showShort(getString(R.string.no_auto));
                                    tvSave.setEnabled(false);
                                    tvSave.setBackground(getResources().getDrawable(R.drawable.un_shape_font));
                                }
                            } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(ChooseAutoSmartActivity.this);
                                emitter.onComplete();
                            }
                        }
                    });
                }
            }).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<List<AutomationListItem>>() {
                @Override
                public void accept(List<AutomationListItem> list) throws Exception {
                    // When CollectionUtils.isSameList reports a difference, the server list
                    // replaces the adapter items; otherwise the cached items stay and preselection
                    // searches them instead. Both casts require the lists to be ArrayLists.
                    if (!CollectionUtils.isSameList((ArrayList<AutomationListItem>) list, (ArrayList<AutomationListItem>) localAutomations)) {
                        adapter.setItems(list);
                        //不是新建界面赋值选中状态
                        if (!isCreate) {
                            for (int i = 0; i < list.size(); i++) {
                                // Only the first match is marked: with ids [a, b, c] and task key
                                // b, selectedMap gets 1 -> true. This marks the row only and adds
                                // nothing to taskKeys.
                                if (TextUtils.equals(list.get(i).getAutomationId(), sceneTask.getTaskKey())) {
                                    MutilSelectAutoAdapter.selectedMap.put(i, true);
                                    break;
                                }
                            }
                        }
                    } else {
                        //不是新建界面赋值选中状态
                        for (int i = 0; i < localAutomations.size(); i++) {
                            // The check sits inside the loop, so in create mode the loop runs but
                            // marks nothing.
                            if (!isCreate) {
                                if (TextUtils.equals(localAutomations.get(i).getAutomationId(), sceneTask.getTaskKey())) {
                                    MutilSelectAutoAdapter.selectedMap.put(i, true);
                                    break;
                                }
                            }
                        }
                    }
                    // Runs in both branches so the selectedMap marks become visible.
                    adapter.notifyDataSetChanged();
                }
            }, new Consumer<Throwable>() {
                @SuppressLint("CheckResult")
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Reached when fail calls emitter.onError.
                    ToastUtils.showShort(getString(R.string.error_request));
                }
            });
        } else {
            // Without a current family no query is made and save stays disabled.
            ToastUtils.showShort(getString(R.string.no_auto));
            tvSave.setEnabled(false);
            tvSave.setBackground(getResources().getDrawable(R.drawable.un_shape_font));
        }
    }

    @OnClick({R.id.toolbar, R.id.im_back_finish, R.id.tv_save, R.id.tv_cancel})
    public void onClick(View view) {
        // R.id.toolbar is bound to this method but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.im_back_finish:
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_save:
                // With no choices, finish runs without setResult, so the caller receives
                // RESULT_CANCELED and no tasks.
                if (taskKeys.size() > 0) {
                    saveSelectedTasks();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Builds one task per index of the parallel lists: with taskKeys [k1, k2] and targetStatuses
     * [1, 0] it returns two tasks, k1 with status 1 and k2 with status 0. The list travels as the
     * Serializable extra "scene_task_item" with RESULT_OK.
     */
    public final void saveSelectedTasks() {
        Intent intent = new Intent();
        ArrayList<SceneAutoTask> tasks = new ArrayList<>();
        for (int i = 0; i < taskKeys.size(); i++) {
            SceneAutoTask sceneAutoTask = new SceneAutoTask();
            sceneAutoTask.setActionType(4);
            sceneAutoTask.setTargetStatus(targetStatuses.get(i));
            sceneAutoTask.setAliasName(getString(R.string.smart_auto));
            sceneAutoTask.setTaskKey(taskKeys.get(i));
            sceneAutoTask.setIconUrl(iconUrls.get(i));
            sceneAutoTask.setTask(taskNames.get(i));
            sceneAutoTask.setItemDisType(4);
            tasks.add(sceneAutoTask);
        }
        intent.putExtra("scene_task_item", tasks);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Removes the same index from all four lists; because every add is preceded by this call, a
     * key appears at most once, and an unknown key leaves the lists unchanged.
     */
    private void removeChosenTask(String taskKey) {
        int index = taskKeys.indexOf(taskKey);
        if (index >= 0) {
            taskKeys.remove(index);
            iconUrls.remove(index);
            taskNames.remove(index);
            targetStatuses.remove(index);
        }
    }

    public final void initAdapterListener() {
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's own status label is captured so the dialog choice can update that row
                // directly.
                TextView tvStatus = view.findViewById(R.id.tv_status);
                // A new dialog is built on each tap and stored in switchDialog so the click
                // handler can dismiss it.
                switchDialog = new EditSwitchDialog(ChooseAutoSmartActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Each on or off choice appends to all four lists. Choosing again for
                            // the same automation replaces its earlier entry.
                            case R.id.tv_sw_ON: //打开
                                removeChosenTask(automationItems.get(position).getAutomationId());
                                // The status is set on the item and read back into targetStatuses,
                                // so on records 1 and off records 0; a repeated choice moves the
                                // automation's entry to the end of the lists.
                                automationItems.get(position).setStatus(1);
                                tvStatus.setText(getString(R.string.open));
                                taskKeys.add(automationItems.get(position).getAutomationId());
                                iconUrls.add(automationItems.get(position).getIcon());
                                taskNames.add(automationItems.get(position).getName());
                                targetStatuses.add(automationItems.get(position).getStatus());
                                break;
                            case R.id.tv_sw_OFF: //关闭
                                // Same steps as the on case, except that status 0 is stored and
                                // shown.
                                removeChosenTask(automationItems.get(position).getAutomationId());
                                automationItems.get(position).setStatus(0);
                                tvStatus.setText(getString(R.string.close));
                                taskKeys.add(automationItems.get(position).getAutomationId());
                                iconUrls.add(automationItems.get(position).getIcon());
                                taskNames.add(automationItems.get(position).getName());
                                targetStatuses.add(automationItems.get(position).getStatus());
                                break;
                            case R.id.tv_sw_NONE:  //不启用
                                // Unlike on and off, this leaves the item's status unchanged and
                                // only drops any earlier choice.
                                tvStatus.setText(getString(R.string.donot_action));
                                // the four lists are parallel, so remove the same index from each
                                int index = taskKeys.indexOf(automationItems.get(position).getAutomationId());
                                if (index >= 0) {
                                    taskKeys.remove(index);
                                    iconUrls.remove(index);
                                    taskNames.remove(index);
                                    targetStatuses.remove(index);
                                }
                                break;
                        }
                        // Any click routed here closes the dialog, even one on a view with no
                        // matching case.
                        switchDialog.dismiss();
                    }
                }, true);
                // The labels are set after construction and before show, so the dialog always
                // opens with these three texts.
                switchDialog.tvSwON.setText(getString(R.string.open));
                switchDialog.tvSwOFF.setText(getString(R.string.close));
                switchDialog.tvSwNone.setText(getString(R.string.donot_action));
                switchDialog.show();
            }
        });
    }

}
