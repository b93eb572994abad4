/*
 * Lets the user page through candidate infrared remote-control codes for a TV box, try keys
 * against the real device, and confirm one candidate so it is stored and scene editing can
 * continue. readArguments fills the type and band ids, the box variant and the device. initTopBar
 * then gets the IrController and calls loadRemoteMatches, which fills matchResult, pageCount and
 * the label texts off the main thread. The paging buttons move currentPage. The key buttons send a
 * key code from the candidate at currentPage through IoTAuth, wrapped in commandTemplate. The
 * ensure button runs fetchRcCommand, then saveDetail, then openSceneEdit, and onActivityResult
 * passes the editor's result back to this screen's caller.
 */
package com.altabex.txlianlian.activity.scene.infrared;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.InfraredDeviceDetail;
import com.altabex.txlianlian.bean.InfraredDeviceDetailDao;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.jdsh.sdk.ir.model.KeyCode;
import com.jdsh.sdk.ir.model.MatchRemoteControl;
import com.jdsh.sdk.ir.model.MatchRemoteControlResult;
import com.jdsh.sdk.ir.model.RemoteControl;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.IrController;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.LoadingDialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class TvBoxG6MartchForSceneActivity extends BaseActivity {

    /**
     * Only the device-detail branch of readArguments assigns this. initTopBar, sendIrCommand,
     * saveDetail and openSceneEdit all read it, so they depend on that branch having run.
     */
    public DeviceEntity device;
    public String deviceBandName;
    public boolean isSceneType;
    public int deviceTypeId;
    public int deviceBandId;
    /**
     * Set from matchResult.getSm() and used only as the upper bound in nextPage and in the page
     * label. currentPage is 1-based, and currentPage - 1 is also the index into
     * matchResult.getRs().
     */
    public int pageCount;
    public int currentPage = 1;
    /**
     * Written inside loadRemoteMatches' subscribe body and later read on the main thread by
     * fetchRcCommand and the key handlers. It stays null until that load has run.
     */
    public MatchRemoteControlResult matchResult = null;
    /**
     * Holds the rid of the candidate confirmed in fetchRcCommand. It becomes the primary key of
     * the saved InfraredDeviceDetail and is passed on as uuid_device_con.
     */
    public String remoteId;
    public RemoteControl remoteControl = null;
    public String rcCommand;
    public InfraredDeviceDetailDao detailDao;
    /**
     * The single %s receives a key's source code unchanged. For example, formatting with "A1"
     * gives {"infrared_box_send":{"action":"S","infraredCodes":[{"id":"1","content":"A1"}]}}.
     */
    public String commandTemplate = "{\"infrared_box_send\":{\"action\":\"S\",\"infraredCodes\":[{\"id\":\"1\",\"content\":\"%s\"}]}}";
    public String titleText;
    public String ensureText; // 底部第几页，共几页
    /**
     * readArguments overwrites this initial value. Bundle.getInt returns 0 for a missing key, so a
     * bundle without the key selects the variant without a power key. The value picks the title
     * text and decides which key buttons send anything.
     */
    public int netTvBoxType = 1;   // 1带电源键的TV盒子
    public boolean isDeviceDetailSceneCreate;
    public boolean isSceneCreateCon;

    /**
     * Created lazily in initTopBar, looked up by the device name.
     */
    public IrController irManager;

    /**
     * These three panels are alternatives, and every panel case in onViewClicked leaves exactly
     * one of them visible.
     */
    @BindView(R.id.rl_tv_page_1)
    public RelativeLayout rlTvPage1;
    @BindView(R.id.rl_tv_page_2)
    public RelativeLayout rlTvPage2;
    @BindView(R.id.rl_tv_page_3)
    public RelativeLayout rlTvPage3;
    // 切换主页面
    @BindView(R.id.rl_switch_page_1_button)
    public RelativeLayout rlSwitchPage1Button;
    @BindView(R.id.rl_switch_page_2_button)
    public RelativeLayout rlSwitchPage2Button;

    // 数字键
    @BindView(R.id.rl_1_button)
    public RelativeLayout rl1Button;
    @BindView(R.id.rl_2_button)
    public RelativeLayout rl2Button;
    @BindView(R.id.rl_3_button)
    public RelativeLayout rl3Button;
    @BindView(R.id.rl_4_button)
    public RelativeLayout rl4Button;
    @BindView(R.id.rl_5_button)
    public RelativeLayout rl5Button;
    @BindView(R.id.rl_6_button)
    public RelativeLayout rl6Button;
    @BindView(R.id.rl_7_button)
    public RelativeLayout rl7Button;
    @BindView(R.id.rl_8_button)
    public RelativeLayout rl8Button;
    @BindView(R.id.rl_9_button)
    public RelativeLayout rl9Button;
    @BindView(R.id.rl_0_button)
    public RelativeLayout rl0Button;
    @BindView(R.id.rl_123_page_1_button)
    public RelativeLayout rl123Page1Button;
    @BindView(R.id.rl_123_page_3_button)
    public RelativeLayout rl123Page3Button;
    // 静音
    @BindView(R.id.rl_mute)
    public RelativeLayout rlVoiceOffButton;
    // 音量+
    @BindView(R.id.rl_vol_add)
    public RelativeLayout rlVoiceAddButton;
    // 音量-
    @BindView(R.id.rl_vol_reduce)
    public RelativeLayout rlVoiceReduceButton;
    // 频道+
    @BindView(R.id.rl_ch_add)
    public RelativeLayout rlChannelAddButton;
    // 频道-
    @BindView(R.id.rl_ch_reduce)
    public RelativeLayout rlChannelReduceButton;
    // 上
    @BindView(R.id.rl_point_top)
    public RelativeLayout rlPointTopButton;
    // 左
    @BindView(R.id.rl_point_left)
    public RelativeLayout rlPointLeftButton;
    // 确定
    @BindView(R.id.tv_ok)
    public TextView rlOkButton;
    // 右
    @BindView(R.id.rl_point_right)
    public RelativeLayout rlPointRightButton;
    // 下
    @BindView(R.id.rl_point_bottom)
    public RelativeLayout rlPointBottomButton;
    // 快退
    @BindView(R.id.rl_rewind)
    public RelativeLayout rlRewindButton;
    // 停止
    @BindView(R.id.rl_stop)
    public RelativeLayout rlStopButton;
    // 暂停
    @BindView(R.id.rl_pause)
    public RelativeLayout rlPauseButton;
    // 播放
    @BindView(R.id.rl_play)
    public RelativeLayout rlPlayButton;
    // 快进
    @BindView(R.id.rl_fastforward)
    public RelativeLayout rlFastForwardButton;
    // 上一个
    @BindView(R.id.rl_previous)
    public RelativeLayout rlPreviousButton;
    // 返回
    @BindView(R.id.rl_back)
    public RelativeLayout rlBackButton;
    // 下一个
    @BindView(R.id.rl_next)
    public RelativeLayout rlNextButton;
    // 录像带
    @BindView(R.id.rl_video_cassette)
    public RelativeLayout rlVideoCassetteButton;

    // -------------------------------第一个页面--------------------------------
    @BindView(R.id.page_1_rl_1)
    public RelativeLayout page1Rl1;
    @BindView(R.id.page_1_rl_2)
    public RelativeLayout page1Rl2;
    @BindView(R.id.page_1_rl_3)
    public RelativeLayout page1Rl3;

    // -------------------------------第二个页面--------------------------------
    @BindView(R.id.page_2_rl_1)
    public RelativeLayout page2Rl1;
    @BindView(R.id.page_2_rl_2)
    public RelativeLayout page2Rl2;
    @BindView(R.id.page_2_rl_3)
    public RelativeLayout page2Rl3;
    @BindView(R.id.page_2_rl_4)
    public RelativeLayout page2Rl4;
    @BindView(R.id.rl_more_page_1_button)
    public RelativeLayout rlMorePage1Button;
    @BindView(R.id.rl_menu_page_1_button)
    public RelativeLayout rlMenuPage1Button;
    @BindView(R.id.rl_home_page_1_button)
    public RelativeLayout rlHomePage1Button;
    // 隐藏
    @BindView(R.id.rl_hide_page_2_button)
    public RelativeLayout rlHidePage2Button;

    // -------------------------------第三个页面--------------------------------
    @BindView(R.id.page_3_rl_1)
    public RelativeLayout page3Rl1;
    @BindView(R.id.page_3_rl_2)
    public RelativeLayout page3Rl2;
    @BindView(R.id.page_3_rl_3)
    public RelativeLayout page3Rl3;
    @BindView(R.id.page_3_rl_4)
    public RelativeLayout page3Rl4;
    @BindView(R.id.rl_more_page_2_button)
    public RelativeLayout rlMorePage2Button;
    @BindView(R.id.rl_menu_page_2_button)
    public RelativeLayout rlMenuPage2Button;
    @BindView(R.id.rl_home_page_2_button)
    public RelativeLayout rlHomePage2Button;
    // 隐藏
    @BindView(R.id.rl_hide_page_3_button)
    public RelativeLayout rlHidePage3Button;

    @BindView(R.id.rl_bottom_match_g6)
    public RelativeLayout rlBottomMatchG6;
    @BindView(R.id.tv_bottom_last)
    public TextView tvBottomLast;  // 上一页
    @BindView(R.id.tv_bottom_ensure)
    public TextView tvBottomEnsure;    // 第几页，共几页
    @BindView(R.id.tv_bottom_next)
    public TextView tvBottomNext;  // 下一页
    @BindView(R.id.recycle)
    public RecyclerView recycle;
    @BindView(R.id.ll_bottom_match)
    public LinearLayout llBottomMatch;
    @BindView(R.id.tv_bottom_title)
    public TextView tvBottomTitle;
    @BindView(R.id.im_back_finsh)
    public ImageView imBackFinish;

    public TvBoxG6MartchForSceneActivity() { }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        arguments.getString("uuid_device_con");
        deviceTypeId = arguments.getInt("infro_con_v2_current_device_type_id");
        deviceBandName = arguments.getString("infro_con_v2_current_device_band_name");
        arguments.getInt("device_type");
        arguments.getString("device_version");
        deviceTypeId = arguments.getInt("infro_con_v2_current_device_type_id");
        deviceBandId = arguments.getInt("infro_con_v2_current_device_band_id");
        // 0 means a box without a power key and 1 means one with it. Other values fall through to
        // the no-power-key title, and none of the variant-gated keys will send.
        netTvBoxType = arguments.getInt("infro_con_v2_is_net_tv_box");  // 1带电源键的TV盒子   0不带电源键的TV盒子

        isDeviceDetailSceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        isSceneType = arguments.getBoolean("scene_type");
        isSceneCreateCon = arguments.getBoolean("scene_is_create_con");

        // Only this else branch assigns device, so the later device reads depend on
        // is_device_detail_scene_create being true.
        if (!isDeviceDetailSceneCreate) { // 非设备详情 创建场景进入的
            SceneAutoTask sceneTaskData = (SceneAutoTask) arguments.getSerializable("scene_task_item");
            arguments.getString("scene_task_item_device_type");

            ArrayList switchStatusList = (ArrayList) arguments.getSerializable("scene_switch_staus");
        } else { // 设备详情 创建场景
            device = (DeviceEntity) arguments.getSerializable("device_detail_scene_create");
            device.getProductId();
            arguments.getString("scene_task_key");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tvbox_g6_match;
    }

    /**
     * Dark status-bar icons on a white bar; fitsSystemWindows keeps the layout from drawing under
     * the status bar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
    }

    /**
     * Depends on readArguments having already set device, deviceTypeId and deviceBandId. The
     * controller is created only on the first call, but every call starts a new match load.
     */
    @Override
    public void initTopBar() {
        super.initTopBar();

        if (irManager == null) {
            irManager = App.getIrController(device.getDeviceName());
        }

        loadRemoteMatches(deviceTypeId, deviceBandId);
    }

    /**
     * Only currentPage and the label change. No reload is needed because every candidate already
     * sits in matchResult.getRs(). For example, page 3 of 5 becomes page 2, and the label is
     * formatted with (2, 5).
     */
    public final void prevPage() {
        if (currentPage == 1) {
            ToastUtils.showShort(getString(R.string.tip_first_page));
        } else {
            currentPage --;
            ensureText = String.format(getString(R.string.ensure_page_number), currentPage, pageCount);
            tvBottomEnsure.setText(ensureText);
        }
    }

    /**
     * Uses >= so that a pageCount of 0 (no candidates) shows the last-page toast instead of
     * advancing. For example, on page 5 of 5 only the toast appears.
     */
    public final void nextPage() {
        if(currentPage >= pageCount) {
            ToastUtils.showShort(getString(R.string.tip_last_page));
        } else {
            currentPage ++;
            ensureText = String.format(getString(R.string.ensure_page_number), currentPage, pageCount);
            tvBottomEnsure.setText(ensureText);
        }
    }

    /**
     * Shows the loading dialog, queries the matcher once, and stores the whole result in fields.
     * The subscribe body's thread comes from RxSchedulers.applySchedulers, and the success
     * consumer reads ensureText and titleText that the body wrote.
     */
    @SuppressLint("CheckResult")
    public final void loadRemoteMatches(int deviceType, int deviceBandId) {
        LoadingDialogManager.getInstance().show(this);

        Observable.create(new ObservableOnSubscribe<List<MatchRemoteControl>>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void subscribe(ObservableEmitter<List<MatchRemoteControl>> emitter) throws Exception {

                // matchResult is assigned before anything is emitted, so any later reader sees
                // either null or the full result.
                matchResult = irManager.matchRemoteControls(deviceBandId, deviceType, 4, 1);
                pageCount = matchResult.getSm();
                ensureText = String.format(getString(R.string.ensure_page_number), currentPage, pageCount);
                // The chosen variant string is inserted into the outer title template by the next
                // line.
                titleText = netTvBoxType == 1 ? getString(R.string.g6_tv_box_have_power_key) : getString(R.string.g6_tv_box_no_power_key);
                titleText = String.format(getString(R.string.other_write_remote_control_g6), titleText);
                LogUtil2.log("RemoteControl", matchResult.toString());
                emitter.onNext(matchResult.getRs());
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<List<MatchRemoteControl>>() {
                    @Override
                    public void accept(List<MatchRemoteControl> remoteControls) throws Exception {
                        // Views and the dialog are updated only if the activity is not finishing,
                        // because the load may complete after the user has left.
                        if (!isFinishing()) {
                            tvBottomEnsure.setText(ensureText);
                            tvBottomTitle.setText(titleText);
                            LoadingDialogManager.getInstance().dismiss();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path dismisses the dialog without the isFinishing check and
                        // shows a network-error toast.
                        LogUtil2.log(logTag, throwable.toString());
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(getString(R.string.network_error));
                    }
                });
    }

    /**
     * A null or empty code shows a toast and sends nothing. Otherwise the code is wrapped in
     * commandTemplate and sent to the device's product id and name. A failure shows a toast; a
     * successful response has no visible effect.
     */
    public final void sendIrCommand(String command) {
        if (TextUtils.isEmpty(command)) {
            ToastUtils.showShort(getString(R.string.tip_command));
            return;
        }
        String commandJson = String.format(commandTemplate, command);
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(device.getProductId(), device.getDeviceName(), commandJson, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(getString(R.string.network_error));
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (response.isSuccess()) {

                }
            }
        });
    }

    // 获取RC
    public final void fetchRcCommand() {
        // The guard uses the size of the returned list, not pageCount, so that currentPage - 1 is
        // a valid index. For example, with three candidates and currentPage 4 it shows a toast and
        // returns before the dialog is shown.
        if (matchResult == null || matchResult.getRs() == null || currentPage > matchResult.getRs().size()) {
            ToastUtils.showShort(getString(R.string.network_error));
            return;
        }
        // The rid is captured on the main thread before the background work starts, and both the
        // worker and saveDetail read it later.
        remoteId = matchResult.getRs().get(currentPage - 1).getRid();

        LoadingDialogManager.getInstance().show(this);

        // subscribeOn(io) moves the fetch off the main thread. observeOn(mainThread) delivers
        // onNext on the main thread, so saveDetail's database work and the navigation both run
        // there.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                remoteControl = irManager.getRemoteControl(remoteId, 1);
                rcCommand = remoteControl.getRcCommand();
                emitter.onNext(rcCommand);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil2.log(logTag, "onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                        // The dialog is dismissed before saveDetail because saveDetail ends by
                        // starting the next activity.
                        LoadingDialogManager.getInstance().dismiss();
                        saveDetail(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure remoteId stays set but nothing is saved, and the user can
                        // press ensure again.
                        LogUtil2.log(logTag, "onError=" + e.getMessage());
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil2.log(logTag, "onComplete()");
                    }
                });
    }

    /**
     * App.initDao must run before getDaoSession. The lookup is by primary key remoteId: with no
     * row, a new one is built from the device, the brand name and the fetched code and then
     * inserted; otherwise the first row found is passed to update. Both branches go on to
     * openSceneEdit.
     */
    public final void saveDetail(String rcCommand) {
        App.initDao();
        detailDao = App.getDaoSession().getInfraredDeviceDetailDao();
        QueryBuilder<InfraredDeviceDetail> builder = detailDao.queryBuilder();
        builder.where(InfraredDeviceDetailDao.Properties.Id.eq(remoteId));
        List<InfraredDeviceDetail> detailList = builder.list();
        if (CollectionUtils.isEmpty(detailList)) {
            InfraredDeviceDetail detail = new InfraredDeviceDetail();
            detail.setId(remoteId);
            detail.setDeviceId(device.getDeviceId());
            detail.setDeviceTid("10");
            detail.setSn(device.getDeviceName());
            detail.setDeviceAliseName(deviceBandName);
            detail.setRcCommand(rcCommand);
            detailDao.insert(detail);
        } else {
            InfraredDeviceDetail detail = detailList.get(0);
            detailDao.update(detail);
        }
        openSceneEdit();
    }

    /**
     * Passes the device twice under different keys, marks the target as an infrared device created
     * from this flow, and carries the scene flags through. The request code is 2228.
     */
    public final void openSceneEdit() {
        Bundle args = new Bundle();
        args.putSerializable("device_vo", device);
        args.putString("uuid_device_con", remoteId);
        args.putInt("device_type", 1);  // 1 红外设备
        args.putInt("infro_con_v2_is_from_if_create", 1);    // 是否来自红外场景创建
        args.putInt("infro_con_v2_current_device_type_id", 2);
        args.putBoolean("scene_type", isSceneType);
        args.putBoolean("scene_is_create", true);
        args.putBoolean("scene_is_create_con", isSceneCreateCon);
        args.putBoolean("is_device_detail_scene_create", isDeviceDetailSceneCreate);
        args.putSerializable("device_detail_scene_create", device);

        ActivityNavigator.startActivityForResult(this, TvBoxSceneEditActivity.class, args, 2228);
    }

    /**
     * Any returned result that carries data is relayed, whatever its request code, and the screen
     * then finishes. A null data intent leaves this screen open. The code sent back depends on
     * isSceneCreateCon: RESULT_OK when it is false, 2235 when it is true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (!isSceneCreateCon) {
                setResult(RESULT_OK, data);
            } else {
                setResult(2235, data);
            }
            finish();
        }
    }

    @OnClick({R.id.im_back_finsh, R.id.tv_bottom_last, R.id.tv_bottom_next, R.id.tv_bottom_ensure,
            R.id.rl_switch_page_1_button, R.id.rl_switch_page_2_button,
            R.id.rl_more_page_2_button, R.id.rl_menu_page_2_button,
            R.id.rl_home_page_2_button, R.id.rl_home_page_1_button,
            R.id.rl_vol_add, R.id.rl_back, R.id.rl_ch_add, R.id.tv_ok, R.id.rl_power})
    public void onViewClicked(View view) {
        // Clicks arriving too close together are dropped before any case runs. This also prevents
        // starting two fetches or two navigations.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.im_back_finish:
                onBackPressed();
                break;
            case R.id.tv_bottom_last:
                prevPage();
                break;
            case R.id.tv_bottom_next:
                nextPage();
                break;
            // 底部确定 - fetch RcCommand
            case R.id.tv_bottom_ensure:
                // 获取RC值
                fetchRcCommand();
                break;
            // 切换主页
            case R.id.rl_switch_page_1_button:
                // Both switch buttons lead to panel 2.
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.VISIBLE);
                rlTvPage3.setVisibility(View.GONE);
                break;
            case R.id.rl_switch_page_2_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.VISIBLE);
                rlTvPage3.setVisibility(View.GONE);
                break;
            // The more and menu buttons both lead to panel 3, and the two home buttons below lead
            // back to panel 1.
            case R.id.rl_more_page_2_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_menu_page_2_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_home_page_2_button:
                rlTvPage1.setVisibility(View.VISIBLE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.GONE);
                break;
            case R.id.rl_home_page_1_button:
                rlTvPage1.setVisibility(View.VISIBLE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.GONE);
                break;
            case R.id.rl_voice_add_button:
                // Every key case reads the candidate at the current page. For example, currentPage
                // 2 reads getRs().get(1), then looks up the named key in that candidate's command
                // map and sends its source code.
                MatchRemoteControl rc = matchResult.getRs().get(currentPage - 1);
                Map<String, KeyCode> map = rc.getRcCommand();
                KeyCode key = map.get("vol+");
                String srcCode = key.getSrcCode();
                sendIrCommand(srcCode);
                break;
            case R.id.rl_back_button:
                // The back key is sent only for the power-key variant (1).
                if (netTvBoxType == 1) {
                    MatchRemoteControl rc1 = matchResult.getRs().get(currentPage - 1);
                    Map<String, KeyCode> map1 = rc1.getRcCommand();
                    KeyCode key1 = map1.get("back");
                    String srcCode1 = key1.getSrcCode();
                    sendIrCommand(srcCode1);
                }
                break;
            case R.id.rl_channel_add_button:
                // Channel-up is sent only for the variant without a power key (0).
                if (netTvBoxType == 0) {
                    MatchRemoteControl rc2 = matchResult.getRs().get(currentPage - 1);
                    Map<String, KeyCode> map2 = rc2.getRcCommand();
                    KeyCode key2 = map2.get("ch+");
                    String srcCode4 = key2.getSrcCode();
                    sendIrCommand(srcCode4);
                }
                break;
            case R.id.rl_switch_page1_button:
                // The power key is sent only for the variant that has one (1).
                if (netTvBoxType == 1) {
                    MatchRemoteControl rc3 = matchResult.getRs().get(currentPage - 1);
                    Map<String, KeyCode> map3 = rc3.getRcCommand();
                    KeyCode key3 = map3.get("power");
                    String srcCode6 = key3.getSrcCode();
                    sendIrCommand(srcCode6);
                }
                break;
            case R.id.rl_ok_button:
                // OK is sent only for the variant without a power key (0).
                if (netTvBoxType == 0) {
                    MatchRemoteControl rc4 = matchResult.getRs().get(currentPage - 1);
                    Map<String, KeyCode> map4 = rc4.getRcCommand();
                    KeyCode key4 = map4.get("ok");
                    String srcCode8 = key4.getSrcCode();
                    sendIrCommand(srcCode8);
                }
                break;
            default:
                break;
        }
    }
}
