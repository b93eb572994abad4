/*
 * Shows the current family's manual scenes as a single-choice list and hands the chosen one back
 * to the caller inside a SceneAutoTask. readArguments reads the mode flags and, when editing, the
 * existing task. initTopBar builds the list and adapter, wires taps, then calls initData. initData
 * first shows the scene list cached in App, then queries the server, rebuilds the list, stores it
 * back in App and swaps it in only if it differs, preselecting the row whose id matches the task
 * key. Taps write the chosen scene into sceneTask, and Save returns that task with RESULT_OK.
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
import com.altabex.txlianlian.adapter.SingleSelectManualadapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.Automation;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.bean.SceneListItem;
import com.altabex.txlianlian.bean.SceneListResponse;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个手动智能
 */
public class ChooseSingleManualSmartActivity extends BaseActivity {

    @BindView(R.id.imBack_finish)
    public ImageView imBackFinish;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rl_auto_scene_list)
    public RecyclerView rlAutoSceneList;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    /**
     * When false the screen edits an existing task: sceneTask comes from the extras and the list
     * preselects the scene whose id equals its task key.
     */
    public boolean isCreate = false;
    public SingleSelectManualadapter adapter;
    public SceneAutoTask sceneTask;
    public boolean isCreateCon = false;
    /**
     * Reused across server responses: cleared and refilled on each successful query, then passed
     * to App as the cached manual-scene list and emitted to the subscriber.
     */
    public ArrayList<Automation> automations = new ArrayList<>();
    /**
     * Tracks whichever list the adapter currently shows, so a tap position indexes the same list
     * the user sees. It starts as the cached list and is replaced only when the server list
     * differs.
     */
    private List<Automation> shownAutomations = new ArrayList<>();

    /**
     * sceneTask is read from the extras only when scene_is_create is false; in create mode this
     * method leaves it unset.
     */
    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        isCreate = arguments.getBoolean("scene_is_create");
        boolean type = arguments.getBoolean("scene_type");
        isCreateCon = arguments.getBoolean("scene_is_create_con");
        if (!isCreate) {
            if (!isCreateCon)
                sceneTask = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            else
                sceneTask = (SceneAutoTask) arguments.getSerializable("scene_task_item");
        }
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper helper = StatusBarHelper.with(this);
        helper.fitsSystemWindows(true);
        helper.statusBarColor(R.color.colorMain);
        helper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // A vertical linear layout gives one scene per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlAutoSceneList.setLayoutManager(layoutManager);
        adapter = new SingleSelectManualadapter(this);
        rlAutoSceneList.setAdapter(adapter);
        // The adapter must exist before the listener is attached and before initData fills it, so
        // this order matters.
        setupAdapterListener();
        initData();
    }

    @SuppressLint("CheckResult")
    public final void initData() {
        // The cached list is shown at once, so the screen is not empty while the query runs. It is
        // also kept as the reference that the fresh result is compared against.
        final ArrayList<Automation> oldAutoList = App.getInstance().getManualSceneList();
        adapter.setAutomations(oldAutoList);
        shownAutomations = oldAutoList;

        Observable<List<Automation>> observable = Observable.create(new ObservableOnSubscribe<List<Automation>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Automation>> emitter) throws Exception {
                IoTAuth.INSTANCE.getSceneImpl().queryManualTask(App.getInstance().getCurrentFamily().getFamilyId(), 0, new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        // Completing without onNext leaves the cached list on screen and skips the
                        // success consumer. The error consumer does not run, because onError is
                        // never called.
                        emitter.onComplete();
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        // Once the activity is finishing, the response is dropped and the stream
                        // is neither fed nor completed.
                        if (ChooseSingleManualSmartActivity.this.isFinishing()) return;
                        if (response.isSuccess()) {
                            // Clearing before the refill keeps a repeated successful response from
                            // appending duplicate scenes.
                            if (!(CollectionUtils.isEmpty(automations))) {
                                automations.clear();
                            }

                            // Each SceneListItem becomes an Automation holding its icon, name,
                            // actions and id, plus the original item for later use.
                            SceneListResponse sceneListResponse = response.parse(SceneListResponse.class);
                            for (SceneListItem item : sceneListResponse.getSceneList()) {
                                Automation automation = new Automation();
                                automation.setIcon(item.getSceneIcon());
                                automation.setName(item.getSceneName());
                                automation.setActions(item.getActions());
                                automation.setId(item.getSceneId());
                                automation.setSceneListItem(item);

                                automations.add(automation);
                            }

                            // Caching here lets the next opening of this screen show the list
                            // before its own query returns.
                            App.getInstance().setManualSceneList(automations);

                            emitter.onNext(automations);
                            emitter.onComplete();
                        } else {
                            // Only the expired-token response, matched on both the code and the
                            // message, is handled: it shows a toast, starts re-login and completes
                            // the stream.
                            if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(ChooseSingleManualSmartActivity.this);
                                emitter.onComplete();
                            }
                        }
                    }
                });
            }
        });

        observable.compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<List<Automation>>() {
            @Override
            public void accept(List<Automation> automationList) throws Exception {
                // The cast works because the emitted list is the ArrayList field automations.
                boolean isSame = CollectionUtils.isSameList(oldAutoList, (ArrayList<Automation>) automationList);
                // The list changed: the adapter and shownAutomations switch to the new list
                // together, so later tap positions stay in step with the rows.
                if (!isSame) {
                    adapter.setAutomations(automationList);
                    shownAutomations = automationList;
                    if (!isCreate) {
                        // A linear search picks the first scene whose id equals the task key. With
                        // no match the selection is left as it was.
                        for (int i = 0; i < automationList.size(); i++) {
                            if (TextUtils.equals(automationList.get(i).getId(),
                                    sceneTask.getTaskKey())) {
                                adapter.setSelectedPosition(i);
                                break;
                            }
                        }
                    }
                } else {
                    // Even when the list is unchanged, the preselection still has to be applied,
                    // because the cached list was put on screen without one.
                    if (!isCreate) {
                        for (int i = 0; i < oldAutoList.size(); i++) {
                            if (TextUtils.equals(oldAutoList.get(i).getId(),
                                    sceneTask.getTaskKey())) {
                                adapter.setSelectedPosition(i);
                                break;
                            }
                        }
                    }
                }
                // Both branches end here, so the highlight change from setSelectedPosition is
                // drawn either way.
                adapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Runs only for an exception raised in the pipeline, such as a throw inside
                // subscribe or the success consumer, not for the callback's fail path.
                ToastUtils.showShort(getString(R.string.get_scene_manual_failed));
            }
        });
    }

    /**
     * Back and Cancel both leave through onBackPressed without setting a result. Only Save returns
     * the task.
     */
    @OnClick({R.id.imBack_finish, R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imBack_finish:
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_save:
                returnSelection();
                break;
        }
    }

    /**
     * The result uses the same key, scene_task_item, that readArguments reads, so the caller gets
     * back the task it sent, now holding the tapped scene's id, name and icon.
     */
    public final void returnSelection() {
        Intent intent = new Intent();
        intent.putExtra("scene_task_item", sceneTask);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Copies the tapped automation's id, name and icon into sceneTask. position indexes
     * shownAutomations, the list the adapter shows.
     */
    private void selectItem(View child, int position) {
        adapter.setSelectedPosition(position);
        sceneTask.setTaskKey(shownAutomations.get(position).getId());
        sceneTask.setTask(shownAutomations.get(position).getName());
        sceneTask.setIconUrl(shownAutomations.get(position).getIcon());
    }

    public final void setupAdapterListener() {
        // Each adapter tap is forwarded with the row's position to selectItem.
        adapter.setListener((child, position) -> selectItem(child, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_manual_choose;
    }
}
