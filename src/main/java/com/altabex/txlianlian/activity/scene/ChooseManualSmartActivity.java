/*
 * Shows the current family's manual scenes as a multi-select list and returns the chosen ones to
 * the caller as SceneAutoTask items. initTopBar sets up the list and adapter, then initData shows
 * the app's cached manual scenes at once and replaces them with a fresh query when a current
 * family exists. Row taps toggle the adapter's selection map and keep three parallel lists of id,
 * icon and name in step. Saving turns those lists into tasks in tap order and returns them under
 * "scene_task_item". When editing, the row whose id equals the passed task's key is preselected
 * after loading.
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
import com.altabex.txlianlian.adapter.MutilSelectManualadapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.Automation;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.bean.SceneListItem;
import com.altabex.txlianlian.bean.SceneListResponse;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.OnItemClickListener;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.LoadingDialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChooseManualSmartActivity extends BaseActivity {


    @BindView(R.id.im_back_finish)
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

    public MutilSelectManualadapter adapter;

    /**
     * Rows shown by the adapter, in the same order, so a row position from a tap indexes straight
     * into this list.
     */
    public ArrayList<Automation> automations = new ArrayList();

    /**
     * taskKeys, iconUrls and taskNames are parallel: entry i of each describes the same selected
     * scene, and all three grow and shrink together.
     */
    public ArrayList<String> taskKeys = new ArrayList<>();

    public ArrayList<String> iconUrls = new ArrayList<>();

    public ArrayList<String> taskNames = new ArrayList<>();

    /**
     * Read only when isCreate is false; its task key chooses which loaded row starts selected.
     */
    public SceneAutoTask sceneTask;

    public boolean isCreate = false;
    public boolean isCreateCon = false;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // A missing key reads as false, so a caller passing no flags is treated as editing and
        // must supply "scene_task_item".
        isCreate = arguments.getBoolean("scene_is_create");
        arguments.getBoolean("scene_type");
        isCreateCon = arguments.getBoolean("scene_is_create_con");
        if (!isCreate){
            if (!isCreateCon) {
                sceneTask = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            } else {
                sceneTask = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            }
        }

    }



    @Override
    public void initImmersionBar() {
        StatusBarHelper.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .statusBarColor(R.color.status_bar)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_manual_smart;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The adapter must exist before setItemClickListener and initData run, since both call
        // into it.
        LinearLayoutManager mLayout = new LinearLayoutManager(this);
        mLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rlAutoSceneList.setLayoutManager(mLayout);
        adapter = new MutilSelectManualadapter(this);
        rlAutoSceneList.setAdapter(adapter);
        setItemClickListener();
        initData();
    }

    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
    public final void initData() {
        // The cached list is shown and copied into automations first, so taps work while the query
        // is still running.
        ArrayList<Automation> list = App.getInstance().getManualSceneList();
        if(list != null && list.size() > 0) {
            adapter.setItems(list);
            automations.addAll(list);
        }
        FamilyEntity familyEntity = App.getInstance().getCurrentFamily();

         if(familyEntity != null)
        {
            // Emits at most once. A non-empty result emits, while a failure or an invalid token
            // only completes, leaving the cached rows on screen.
            Observable.create(new ObservableOnSubscribe<List<Automation>>() {
                  //获取网络数据
                @Override
                public void subscribe(ObservableEmitter<List<Automation>> e) throws Exception {
                     int page = 0;
                    IoTAuth.INSTANCE.getSceneImpl().queryManualTask(familyEntity.getFamilyId(),page,new MyCallback(){
                        @Override
                        @SuppressLint("CheckResult")
                        public void success(BaseResponse response, int reqCode) {
                            // Skips every UI and list change if the activity is closing by the
                            // time the reply arrives.
                            if(isFinishing()) return;
                            if (response.isSuccess()) {
                                if(!CollectionUtils.isEmpty(automations)){
                                    // The cached copy is dropped so that rows are rebuilt from the
                                    // reply alone and positions match the new list.
                                    automations.clear();
                                }
                                SceneListResponse sceneListResponse= response.parse(SceneListResponse.class);
                                if (sceneListResponse.getSceneList().size() > 0){
                                    for (SceneListItem item:sceneListResponse.getSceneList()){
                                        Automation automation=new Automation();
                                        automation.setIcon(item.getSceneIcon());
                                        automation.setName(item.getSceneName());
                                        automation.setActions(item.getActions());
                                        automation.setId(item.getSceneId());
                                        automation.setSceneListItem(item);
                                        automations.add(automation);
                                    }
                                    // The emitted list is automations itself, so after the adapter
                                    // takes it, the adapter rows and automations are the same
                                    // list.
                                    e.onNext(automations);
                                    e.onComplete();
                                }else {
                                    // With an empty reply, the cached rows are put back into
                                    // automations so positions still line up with what the adapter
                                    // shows. Saving is then disabled.
                                    if (list != null) {
                                        automations.addAll(list);
                                    }
                                    ToastUtils.showShort(getString(R.string.task_tell_create));
                                    tvSave.setEnabled(false);
                                    tvSave.setBackground(getResources().getDrawable(R.drawable.btn_color_blue_opa));
                                }
                            } else {
                                // Only this exact code and message pair triggers a new login.
                                // Other failures stay silent and never complete the stream.
                                if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(ChooseManualSmartActivity.this);
                                    e.onComplete();
                                }
                            }
                        }
                        @Override
                        public void fail(String msg, int reqCode) {
                            e.onComplete();
                        }
                    });
                }
            }).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<List<Automation>>() {
                //加载网络数据
                @Override
                public void accept(List<Automation> automationList) throws Exception {
                    // Compares the fetched rows with the cached ones. If they are the same, the
                    // adapter already shows the right items and only the preselection is applied.
                    boolean isEquals = CollectionUtils.isSameList((ArrayList) automationList, list);
                    if (!isEquals){
                        adapter.setItems(automationList);
                        if (!isCreate){
                                // The first row whose id equals the edited task's key is marked.
                                // For example, with ids [a, b, c] and key b, position 1 is
                                // selected. Only the adapter map changes here, not taskKeys.
                                for (int j=0;j<automationList.size();j++){
                                    if (TextUtils.equals(automationList.get(j).getId(),sceneTask.getTaskKey())){
                                        adapter.selectedMap.put(j,true);
                                        break;
                                    }

                                }

                        }
                    }else {
                        if (!isCreate){
                            for (int j=0;j<list.size();j++){
                                if (TextUtils.equals(list.get(j).getId(),sceneTask.getTaskKey())){
                                    adapter.selectedMap.put(j,true);
                                    break;
                                }

                            }
                        }
                    }
                    // Both branches only change data, so one full refresh here redraws the new
                    // items and the preselected row.
                    adapter.notifyDataSetChanged();

                }

            },new Consumer<Throwable>() {
                @SuppressLint("CheckResult")
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Shown when the stream errors, for instance if a callback throws while
                    // building rows.
                    ToastUtils.showShort(getString(R.string.network_out));

                }
            });

        }else {
            // With no current family, nothing is queried and saving is disabled, whatever the
            // cache held.
            ToastUtils.showShort(getString(R.string.task_tell_create));
            tvSave.setEnabled(false);
            tvSave.setBackground(getResources().getDrawable(R.drawable.btn_color_blue_opa));
        }
    }

    @OnClick({R.id.im_back_finish, R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_finish:
            // Back and cancel both leave without calling setResult, so the caller receives no task
            // list.
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_save:
                saveSelectedTasks();
                break;
        }
    }

    /**
     * 保存已选中的执行项
     */
    public final void saveSelectedTasks() {
        // The loop runs on the calling thread, so the dialog is shown and dismissed in the same
        // call.
        LoadingDialogManager.getInstance().show(this);
        Intent intent = new Intent();
        ArrayList<SceneAutoTask> taskArrayList = new ArrayList<>();
        // One task per selected entry, in tap order. Index i pairs taskKeys, iconUrls and
        // taskNames, which relies on the three lists having equal length. With nothing selected,
        // an empty list is still returned with RESULT_OK.
        for (int i=0;i<taskKeys.size();i++){
            SceneAutoTask task = new SceneAutoTask();
            // Every returned task gets the same action type 2, display type 4 and alias string;
            // only key, icon and name vary.
            task.setActionType(2);
            task.setAliasName(getString(R.string.shouduzhixing));
            task.setTaskKey(taskKeys.get(i));
            task.setIconUrl(iconUrls.get(i));
            task.setTask(taskNames.get(i));
            task.setItemDisType(4);
            taskArrayList.add(task);
        }

        LoadingDialogManager.getInstance().dismiss();
        intent.putExtra("scene_task_item", taskArrayList);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void setItemClickListener(){
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap toggles the row. Selecting appends its id, icon and name; deselecting
                // removes them at the position where its id sits in taskKeys.
                if (!adapter.selectedMap.get(position)){
                    adapter.selectedMap.put(position,true);
                    adapter.notifyItemChanged(position);
                    taskKeys.add(automations.get(position).getId());
                    iconUrls.add(automations.get(position).getIcon());
                    taskNames.add(automations.get(position).getName());
                }else {
                    adapter.selectedMap.put(position,false);
                    adapter.notifyItemChanged(position);
                    // The entry is removed from all three lists at the shared index of its id.
                    int index = taskKeys.indexOf(automations.get(position).getId());
                    // For example, selecting rows 2 then 0 gives taskKeys [id2, id0], and
                    // deselecting row 2 removes index 0 from all three lists, leaving [id0]. The
                    // index is -1 when the row was marked selected without being added, such as a
                    // preselected row.
                    if (index >= 0) {
                        taskKeys.remove(index);
                        iconUrls.remove(index);
                        taskNames.remove(index);
                    }
                }
            }
        });
    }
}
