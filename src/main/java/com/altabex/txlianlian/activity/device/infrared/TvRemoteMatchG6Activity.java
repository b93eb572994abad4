/*
 * Lets the user page through the candidate infrared TV remotes that the IR library matches for one
 * brand and device type, test keys on the current candidate, and confirm one. readArguments
 * supplies the device, brand ID and type ID, and initTopBar then loads the match list on a
 * background thread. Paging uploads the code set of the newly shown candidate. Confirming fetches
 * that candidate's code library, uploads it to the app backend, binds a cloud device named after
 * the remote's rid, binds that device to the current family, and then opens TvBoxActivity.
 * Callback results flow back through the shared fields matchResult, remoteControl, matchedRemote,
 * rcCommand and tid/vid/rid.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.RemoteControl;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.jdsh.sdk.ir.model.MatchRemoteControl;
import com.jdsh.sdk.ir.model.MatchRemoteControlResult;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.CameraCallback;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.IrController;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Holds the matching state for one brand: the loaded result list, the 1-based page that selects a
 * candidate, and the IDs taken from the candidate last fetched.
 */
public class TvRemoteMatchG6Activity extends BaseActivity {
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 匹配的遥控器
     */
    private RemoteControl remoteControl;
    /**
     * Taken from App for the device name in initTopBar when it is still null, and used only on
     * background threads.
     */
    IrController remoteApi;
    /**
     * 匹配信息，所属红外控制器的ID
     */
    private int bandId;
    /**
     * 匹配信息，所属红外控制器的名字
     */
    private String bandName;
    /**
     * 匹配信息，设备类型ID
     */
    private int deviceTypeId;
    /**
     * 当前的遥控器编码类型
     */
    private int keyMode = 1;
    /**
     * 总页数
     */
    private int totalCount;
    /**
     * 底部提示标题
     */
    private String pageText, bottomTitleText;
    /**
     * 红外库，所有码的集合
     */
    private MatchRemoteControlResult matchResult;
    /**
     * 当前自定义的遥控器对象
     */
    private com.jdsh.sdk.ir.model.RemoteControl matchedRemote = null;
    /**
     * 当前遥控器的码库
     */
    private String rcCommand;
    /**
     * 当前遥控器的rid
     */
    private String currentRid;
    /**
     * The key code replaces %s to form a single-code control payload; for example, key "K1" gives
     * {"action":"S","infraredCodes":[{"id":"1","content":"K1"}]}.
     */
    String infraredCodeTemplate = "{\"action\":\"S\",\"infraredCodes\":[{\"id\":\"1\",\"content\":\"%s\"}]}";
    @BindView(R.id.tv_bottom_next)
    TextView tvBottomNext;
    @BindView(R.id.tv_bottom_last)
    TextView tvBottomLast;
    @BindView(R.id.tv_bottom_title)
    TextView tvBottomTitle;
    @BindView(R.id.tv_bottom_ensure)
    TextView tvBottomEnsure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * These three are the remote's V and T values as strings and its rid, written by
     * loadCodeLibrary and passed to uploadCode and jumpToTvBox.
     */
    private String vid;
    private String tid;
    private String rid;
    private DeviceEntity device;


    /**
     * Builds the cloud device name from the first two "/"-separated parts of the device ID plus
     * the rid, so "P1/D1" with rid "R9" gives "P1_D1_R9". The device ID must have at least two
     * parts.
     */
    private void bindDevice(String mRid) {
        String[] strings = device.getDeviceId().split("/");
        String deviceName = strings[0] + "_" + strings[1] + "_" + mRid;
        IoTAuth.INSTANCE.getDeviceImpl().bindDevice("YOUR_PRODUCT_ID", deviceName, new CameraCallback() {
            @Override
            public void success(String msg, int reqCode) {
                // Callbacks can arrive after the activity is closing, so results are dropped at
                // that point to avoid touching a finished screen.
                if (isFinishing()) return;
                JSONObject response = ((JSONObject) JSON.parseObject(msg).get("Response"));
                if (response != null) {
                    JSONObject data = ((JSONObject) response.get("Data"));
                    JSONObject error = ((JSONObject) response.get("Error"));
                    // A Data object means the bind succeeded. The flow moves straight on to the
                    // family bind and leaves the loading dialog up for that call to dismiss.
                    if (data != null) {
                        String accepted_firmware_version = (String) data.get("DeviceName");
                        LogUtil2.log("deviceName ===" + accepted_firmware_version);
                        //绑定设备和家庭
                        bindDeviceToFamily("YOUR_PRODUCT_ID", deviceName);
                    } else if (error != null) {
                        String message = (String) error.get("Message");
                        if (message != null) {
                            // A duplicate-device error is treated like success: the device already
                            // exists in the cloud, so only the family bind remains.
                            if (message.equals("存在重复设备")) {
                                bindDeviceToFamily("YOUR_PRODUCT_ID", deviceName);
                                return;
                            }
                            ToastUtils.showShort(message);
                        }
                        // Reached for any other error message, or when the error has no message,
                        // so the dialog is closed only when the chain stops here.
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                LogUtil2.log("bindCamera fail ===" + msg);
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * 绑定设备和家庭
     */
    private void bindDeviceToFamily(String productId, String deviceName) {
        // Needs a cached user and a selected current family in App. Both are read without null
        // checks.
        String userID = App.getInstance().getCachedUser().getUserID();
        String familyId = App.getInstance().getCurrentFamily().getFamilyId();
        IoTAuth.INSTANCE.getDeviceImpl().bindDeviceInFamily("YOUR_APP_ID", userID, familyId, productId, deviceName, new CameraCallback() {
            @Override
            public void success(String msg, int reqCode) {
                if (isFinishing()) return;
                // The dialog is closed here, before the response is parsed, so it goes away even
                // when the response lacks AppDeviceInfo.
                LoadingDialogManager.getInstance().dismiss();
                LogUtil2.log("success ===绑定设备和家庭" + msg);
                JSONObject response = ((JSONObject) JSON.parseObject(msg).get("Response"));
                if (response != null) {
                    JSONObject data = ((JSONObject) response.get("Data"));
                    if (data != null) {
                        JSONObject appDeviceInfo = (JSONObject) data.get("AppDeviceInfo");
                        // Only a response that contains AppDeviceInfo counts as bound. In that
                        // case the event is posted, the success toast is shown, and the screen
                        // moves on. Any other response shape ends silently.
                        if (appDeviceInfo != null) {
                            String ProductId = (String) appDeviceInfo.get("ProductId");
                            EventHelper.post(10117);
                            ToastUtils.showShort(getString(R.string.bind1_success));
                            //绑定成功后跳转到 TvBoxActivity
                            jumpToTvBox();
                        }
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                LogUtil2.log("bindDeviceInFamily fail ===" + msg);
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tv_remote_match_g6;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.black_1a1a1a);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // remoteApi must be set before loadRemoteControls, whose background task calls it. device,
        // bandId and deviceTypeId are expected from readArguments.
        if (remoteApi == null) {
            // Lazy assignment keeps a remoteApi that is already set.
            remoteApi = App.getIrController(device.getDeviceName());
        }
        loadRemoteControls(deviceTypeId, bandId);
        tvTitle.setText(bandName);
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        device = (DeviceEntity) arguments.getSerializable("device_vo");
        bandId = arguments.getInt("infro_con_v2_current_device_band_id");
        bandName = arguments.getString("infro_con_v2_current_device_band_name");
        deviceTypeId = arguments.getInt("infro_con_v2_current_device_type_id");
    }


    @OnClick()
    public void onClick() {
        onBackPressed();
    }

    /**
     * 加载遥控器列表
     *
     * @param devTypeId 设备类型ID
     * @param bandId    所属红外控制器的ID
     */
    @SuppressLint("CheckResult")
    private void loadRemoteControls(int devTypeId, int bandId) {
        LoadingDialogManager.getInstance().show(this);
        Observable.create(new ObservableOnSubscribe<List<MatchRemoteControl>>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void subscribe(ObservableEmitter<List<MatchRemoteControl>> emitter) throws Exception {
                // The SDK call runs inside the observable body, away from the UI, with 4 and 1
                // passed as given. The result supplies the page count via getSm() and the
                // candidate list via getRs().
                matchResult = remoteApi.matchRemoteControls(bandId, devTypeId, 4, 1);
                totalCount = matchResult.getSm();
                // The label is formatted from currentPage and totalCount, so a first load with 5
                // results shows page 1 of 5 in the string's layout.
                pageText = String.format(getString(R.string.page), currentPage, totalCount);
                // With keyMode 1 the title names the volume/channel set, otherwise the other-keys
                // set, and that name is then wrapped in the remote-code format string.
                bottomTitleText = getString(keyMode == 1 ? R.string.vol_ch : R.string.other_key);
                bottomTitleText = String.format(getString(R.string.yaokongqi_ma), bottomTitleText);
                LogUtil2.log("RemoteControl ==" + matchResult.toString());
                emitter.onNext(matchResult.getRs());
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<List<MatchRemoteControl>>() {
            @Override
            public void accept(List<MatchRemoteControl> s) throws Exception {
                // The texts are computed in the background body and only applied here, in the
                // success consumer.
                tvBottomEnsure.setText(pageText);
                tvBottomTitle.setText(bottomTitleText);
                LoadingDialogManager.getInstance().dismiss();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //如果有异常，关闭加载框并提示
                LogUtil2.log(logTag, throwable.toString());
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(getString(R.string.net_err3));
            }
        });
    }

    /**
     * 发送指定编码
     *
     * @param key 遥控器编码
     */
    private void sendKeyCode(String key) {
        // Empty or null codes are rejected locally with a toast, and no control request is made.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort(getString(R.string.infrared_code_is_null));
            return;
        }
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(device.getProductId(), device.getDeviceName(), String.format(infraredCodeTemplate, key), new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                // Only a successful response gets a toast. A non-success response is ignored
                // without feedback.
                if (response.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.send_success));
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(getString(R.string.net_err3));
            }
        });
    }

    @OnClick({R.id.tv_bottom_last, R.id.tv_bottom_next, R.id.tv_bottom_ensure, R.id.power, R.id.ch_add, R.id.back, R.id.ok, R.id.vol_add})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before dispatch, which keeps confirm from starting two
        // upload-and-bind chains at once.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_bottom_last:
                showPreviousPage();
                break;
            case R.id.tv_bottom_next:
                showNextPage();
                break;
            case R.id.tv_bottom_ensure: {
                // The button that shows the page label also confirms the current candidate,
                // starting the full upload and bind path.
                loadCodeLibrary(true);
            }
            break;
            case R.id.ch_add:
                // With keyMode fixed at 1, ch+ and ok show the missing-code toast, while power and
                // back send codes.
                if (keyMode != 0)
                    ToastUtils.showShort(getString(R.string.infrared_code_is_null));
                else {
                    // Each key handler reads the code map of the candidate on the current page by
                    // key name and sends its source code, which requires matchResult to be loaded
                    // already.
                    sendKeyCode((matchResult.getRs().get(currentPage - 1).getRcCommand().get("ch+")).getSrcCode());
                }
                break;
            case R.id.vol_add:
                // Volume up has no keyMode check, so it sends in either mode.
                sendKeyCode((matchResult.getRs().get(currentPage - 1).getRcCommand().get("vol+")).getSrcCode());
                break;
            case R.id.ok:
                if (keyMode != 0)
                    ToastUtils.showShort(getString(R.string.infrared_code_is_null));
                else
                    sendKeyCode((matchResult.getRs().get(currentPage - 1).getRcCommand().get("ok")).getSrcCode());
                break;
            case R.id.back:
                if (keyMode != 1)
                    ToastUtils.showShort(getString(R.string.infrared_code_is_null));
                else
                    sendKeyCode((matchResult.getRs().get(currentPage - 1).getRcCommand().get("back")).getSrcCode());
                break;
            case R.id.power: {
                if (keyMode != 1)
                    ToastUtils.showShort(getString(R.string.infrared_code_is_null));
                else
                    sendKeyCode((matchResult.getRs().get(currentPage - 1).getRcCommand().get("power")).getSrcCode());
            }
            break;
            default:
                ToastUtils.showShort(getString(R.string.infrared_code_is_null));
                break;
        }
    }

    private void showPreviousPage() {
        // Page 1 is the lower bound; going back from it only shows a toast.
        if (currentPage == 1) {
            ToastUtils.showShort(getString(R.string.first_page));
        } else {
            currentPage--;
            pageText = String.format(getString(R.string.page), currentPage, totalCount);
            tvBottomEnsure.setText(pageText);
            // When page 1 is reached the previous button is dimmed to half opacity, and next is
            // always restored, because a page after this one now exists.
            if (currentPage == 1)
                tvBottomLast.setAlpha(0.5f);
            tvBottomNext.setAlpha(1f);
            // Moving to another page fetches and uploads that candidate's code set without
            // binding. For example, going from page 3 to page 2 loads element 1.
            loadCodeLibrary(false);
        }
    }

    private void showNextPage() {
        // The check uses >=, so an empty result with totalCount 0 also counts as the last page and
        // the page is not advanced.
        if (currentPage >= totalCount) {
            ToastUtils.showShort(getString(R.string.last_page));
        } else {
            currentPage++;
            pageText = String.format(getString(R.string.page), currentPage, totalCount);
            tvBottomEnsure.setText(pageText);
            // With totalCount 3, moving from page 2 to page 3 dims next and restores previous.
            if (currentPage == totalCount)
                tvBottomNext.setAlpha(0.5f);
            tvBottomLast.setAlpha(1f);
            loadCodeLibrary(false);
        }
    }

    /**
     * 加载对应码库
     *
     * @param isUpload true 时上传遥控器并绑定设备，否则只上传码库
     */
    private void loadCodeLibrary(boolean isUpload) {
        // The rid is read on the calling thread before the work starts, so the background step
        // fetches the candidate for the page at the moment of the click.
        currentRid = matchResult.getRs().get(currentPage - 1).getRid();
        LoadingDialogManager.getInstance().show(this);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // These fields are written on a background thread and read in onNext on the main
                // thread. uploadCode and jumpToTvBox depend on the tid, vid and rid set here.
                matchedRemote = remoteApi.getRemoteControl(currentRid, 1);
                rcCommand = matchedRemote.getRcCommand();
                remoteControl = new RemoteControl(matchedRemote);
                tid = String.valueOf(remoteControl.getT());
                vid = String.valueOf(remoteControl.getV());
                rid = matchedRemote.getRid();
                emitter.onNext(rcCommand);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil2.log(logTag, "onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                        // The dialog is closed before branching. uploadRemoteCommand reopens its
                        // own dialog, while uploadCode runs without one.
                        LoadingDialogManager.getInstance().dismiss();
                        LogUtil2.log("码库 :" + s);
                        if (isUpload) {
                            uploadRemoteCommand(s);
                        } else
                            uploadCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil2.log("onError=" + e.getMessage());
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(getString(R.string.net_err3));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载完成后直接点击上传
     *
     * @param rcCommand 码库
     */
    @SuppressLint("CheckResult")
    private void uploadRemoteCommand(String rcCommand) {
        LoadingDialogManager.getInstance().show(this);
        // A logged-in user with a session key is required. The key goes to the backend as the
        // token.
        String token = App.getInstance().getUserInfo().getSessionKey();
        String device_con_id = device.getDeviceId();
        //红外遥控器名字
        String name = remoteControl.getName();
        //电视机类型ID
        String tid = String.valueOf(remoteControl.getT());
        //电视机名字ID
        String vid = String.valueOf(remoteControl.getV());
        //红外码ID
        String rid = matchedRemote.getRid();
        App.getApi().uploadRcCommand(device_con_id, name, rcCommand, rid, token, tid, vid).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer() {
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(Object obj) {
                // Only a successful backend upload leads to the cloud bind, so a remote that
                // failed to upload is never bound. The dialog stays open across the bind chain.
                bindDevice(rid);
            }

        }, new ErrorConsumer(R.string.net_err9));
    }

    private void jumpToTvBox() {
        // The earlier screens of this flow are closed first, so leaving TvBoxActivity does not
        // return through them.
        ActivityStack.getInstance().finishActivity(SelectInfraredG6Activity.class);
        ActivityStack.getInstance().finishActivity(VirtualBrandListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_vo", device);
        // currentRid is passed as the device key and the SDK's rcCommand as the code library. tid
        // comes from the candidate fetched during confirmation.
        bundle.putString("uuid_device_con", currentRid);
        bundle.putInt("device_type", 1);
        bundle.putString("rid", rid);
        bundle.putString("rc_device_con", rcCommand);
        bundle.putString("Tid", tid);
        bundle.putInt("infro_con_v2_is_from_if_create", 1);
        bundle.putInt("infro_con_v2_current_device_type_id", 2);
        bundle.putBoolean("IS_TV_BOX", false);
        ActivityNavigator.startActivity(this, TvBoxActivity.class, bundle);
        // This screen also finishes, so the matching flow is not left on the back stack.
        finish();
    }

    /**
     * 上传码库
     */
    @SuppressLint("CheckResult")
    private void uploadCode() {
        String token = App.getInstance().getUserInfo().getSessionKey();
        String device_con_id = device.getDeviceId();
        //控制器ID
        String bandId = String.valueOf(this.bandId);
        // This uploads the candidate's code map from the match list, rendered with toString(), and
        // not the command string fetched into the rcCommand field.
        String rcCommand = matchResult.getRs().get(currentPage - 1).getRcCommand().toString();

        // rid, tid and vid here are the fields just set by loadCodeLibrary's background step for
        // the same page.
        App.getApi().uploadCode(bandId, device_con_id, rcCommand, rid, token, tid, vid).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer() {
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(Object obj) {
                // Success is only logged. Failure toasts the server message, and stream errors go
                // to ErrorConsumer with its network error text.
                LogUtil2.log("上传下一个成功！");
            }

        }, new ErrorConsumer(R.string.net_err9));
    }


}
