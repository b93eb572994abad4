/*
 * Runs the screen that matches an infrared remote for a TV box. It asks the IrController for
 * candidate remote codes for the chosen brand and device type. The user steps through candidates
 * and test-fires keys, and each key's code goes out through IoTAuth controlDevice. Paging calls
 * uploadInfoFacade(false), which loads the shown remote into the rid, tid, rcVersion and rcCommand
 * fields and uploads its code. Confirming calls uploadInfoFacade(true), which chains uploadFacade,
 * uploadDeviceDataToDevice, bindDevice and bindDeviceToFamily, and ends in uploadDataParams, which
 * opens TvBoxActivity.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.annotation.SuppressLint;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.IrController;
import com.altabex.txlianlian.util.StatusBarHelper;

import java.util.List;

public class TvBoxMartchG6Activity extends BaseActivity {

    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.ll_bottom_match)
    public LinearLayout llBottomMatch;
    @BindView(R.id.rl_ok_button)
    public TextView rlOkButton;
    @BindView(R.id.rl_return_button)
    public RelativeLayout rlBackButton;
    @BindView(R.id.rl_add_button)
    public RelativeLayout rlChannelAddButton;
    @BindView(R.id.rl_reduce_button)
    public RelativeLayout rlChannelReduceButton;
    @BindView(R.id.rl_video_cassette_button)
    public RelativeLayout rlVideoCassetteButton;
    @BindView(R.id.rl_volAdd_button)
    public RelativeLayout rlVoiceAddButton;
    @BindView(R.id.rl_reduce_button_volReduce)
    public RelativeLayout rlVoiceReduceButton;
    @BindView(R.id.rl_previous_button)
    public RelativeLayout rlPreviousButton;
    @BindView(R.id.rl_next_button)
    public RelativeLayout rlNextButton;
    @BindView(R.id.rl_fast_forward_button)
    public RelativeLayout rlFastForwardButton;
    @BindView(R.id.rl_pause_button_pause)
    public RelativeLayout rlPauseButton;
    @BindView(R.id.rl_play_button)
    public RelativeLayout rlPlayButton;
    @BindView(R.id.rl_stop_button)
    public RelativeLayout rlStopButton;
    @BindView(R.id.rl_rewind_button)
    public RelativeLayout rlRewindButton;
    @BindView(R.id.rl_bottom_match_g6)
    public RelativeLayout rlBottomMatchG6;

    @BindView(R.id.rl_0_button)
    public RelativeLayout rl0Button;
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

    @BindView(R.id.rl_voice_off_button)
    public RelativeLayout rlVoiceOffButton;
    @BindView(R.id.rl_point_button_up)
    public RelativeLayout rlPointTopButton;
    @BindView(R.id.rl_point_button_left)
    public RelativeLayout rlPointLeftButton;
    @BindView(R.id.rl_point_button_right)
    public RelativeLayout rlPointRightButton;
    @BindView(R.id.rl_point_button_down)
    public RelativeLayout rlPointBottomButton;

    @BindView(R.id.rl_tv_page1)
    public RelativeLayout rlTvPage1;
    @BindView(R.id.rl_home_button)
    public RelativeLayout rlHomePage1Button;
    @BindView(R.id.rl_menu_button)
    public RelativeLayout rlMenuPage1Button;
    @BindView(R.id.rl_more_button)
    public RelativeLayout rlMorePage1Button;
    @BindView(R.id.rl_switch_page1_button)
    public RelativeLayout rlSwitchPage1Button;

    @BindView(R.id.rl_tv_page2)
    public RelativeLayout rlTvPage2;
    @BindView(R.id.rl_home_page2_button)
    public RelativeLayout rlHomePage2Button;
    @BindView(R.id.rl_menu_page2_button)
    public RelativeLayout rlMenuPage2Button;
    @BindView(R.id.rl_more_page2_button)
    public RelativeLayout rlMorePage2Button;
    @BindView(R.id.rl_switch_page2_button)
    public RelativeLayout rlSwitchPage2Button;
    @BindView(R.id.rl_hide_page2_button)
    public RelativeLayout rlHidePage2Button;

    @BindView(R.id.rl_tv_page3)
    public RelativeLayout rlTvPage3;
    @BindView(R.id.rl_123_page3_topback_button)
    public RelativeLayout rl123Page3Button;
    @BindView(R.id.rl_hide_page3_button)
    public RelativeLayout rlHidePage3Button;
    @BindView(R.id.page3_rl1)
    public RelativeLayout page3Rl1;
    @BindView(R.id.page3_rl2)
    public RelativeLayout page3Rl2;
    @BindView(R.id.page3_rl3)
    public RelativeLayout page3Rl3;
    @BindView(R.id.page3_rl4)
    public RelativeLayout page3Rl4;

    @BindView(R.id.tv_bottom_title)
    public TextView tvBottomTitle;
    @BindView(R.id.recycle)
    public RecyclerView recycle;
    @BindView(R.id.tv_bottom_ensure)
    public TextView tvBottomEnsure;
    @BindView(R.id.tv_bottom_last)
    public TextView tvBottomLast;
    @BindView(R.id.tv_bottom_next)
    public TextView tvBottomNext;
    @BindView(R.id.rl_123_page1_topback_button)
    public RelativeLayout rl123Page1Button;
    @BindView(R.id.page1_rl1)
    public RelativeLayout page1Rl1;
    @BindView(R.id.page1_rl2)
    public RelativeLayout page1Rl2;
    @BindView(R.id.page1_rl3)
    public RelativeLayout page1Rl3;

    @BindView(R.id.page2_rl1)
    public RelativeLayout page2Rl1;
    @BindView(R.id.page2_rl2)
    public RelativeLayout page2Rl2;
    @BindView(R.id.page2_rl3)
    public RelativeLayout page2Rl3;
    @BindView(R.id.page2_rl4)
    public RelativeLayout page2Rl4;

    private String titleText;
    private String tipText;
    /**
     * Number of match candidates, taken from matchResult.getSm(); it stays 0 until
     * getTvControlEncode has run, and the paging methods compare currentPage against it.
     */
    private int pageCount;
    /**
     * One-based position among the candidates; every lookup into matchResult.getRs() uses
     * currentPage - 1, so page 1 reads index 0.
     */
    private int currentPage = 1;
    private DeviceEntity deviceEntity;
    private String deviceUuid;
    private RemoteControl remoteControl;
    /**
     * Full command string of the loaded remote, set by uploadInfoFacade and passed to
     * TvBoxActivity under "rc_device_con".
     */
    private String rcCommand;
    /**
     * Full remote loaded by uploadInfoFacade; uploadFacade reads its rid, so confirmation depends
     * on that load having finished.
     */
    private com.jdsh.sdk.ir.model.RemoteControl jdRemoteControl = null;
    /**
     * Set by getTvControlEncode; the key handlers, uploadInfoFacade and uploadInfoNextRemote all
     * index into it, so they need matching to have completed first.
     */
    private MatchRemoteControlResult matchResult = null;
    private int deviceTypeId;
    private int bandId;
    private IrController remoteManager;
    /**
     * The single %s takes a key's source code; for a code "ABC" the payload sends action "S" with
     * one infrared code whose id is "1" and whose content is "ABC".
     */
    private String commandTemplate = "{\"infrared_box_send\":{\"action\":\"S\",\"infraredCodes\":[{\"id\":\"1\",\"content\":\"%s\"}]}}";
    /**
     * rid, tid and rcVersion are filled together by uploadInfoFacade from the loaded remote and
     * later sent with the uploads and passed on to TvBoxActivity.
     */
    private String rid;
    private String tid;
    private String rcVersion;
    /**
     * Starts at 1, but readArguments overwrites it with Bundle.getInt, which yields 0 when the key
     * is absent; it decides which keys send codes and which title is shown.
     */
    private int netTvBoxFlag = 1;

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);

        String deviceId = args.getString("uuid_device_con");
        deviceEntity = (DeviceEntity) args.getSerializable("device_vo");
        deviceTypeId = args.getInt("infro_con_v2_current_device_type_id");
        String deviceName = args.getString("infro_con_v2_current_device_band_name");
        int deviceType = args.getInt("device_type");
        String deviceVersion = args.getString("device_version");
        deviceTypeId = args.getInt("infro_con_v2_current_device_type_id");
        bandId = args.getInt("infro_con_v2_current_device_band_id");

        // The value read here picks the branch in several key handlers and in the title built by
        // getTvControlEncode.
        netTvBoxFlag = args.getInt("infro_con_v2_is_net_tv_box");

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tv_box_new_match_g6;
    }

    @Override
    public void initImmersionBar() {
        // Gives a white status bar with dark icons, and the content fits the system windows.
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.colorWhite);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // The controller is fetched only once and is keyed by the device name, so deviceEntity
        // must already be set by readArguments.
        if (remoteManager == null) {
            remoteManager = App.getIrController(deviceEntity.getDeviceName());
        }

        // deviceTypeId goes in as sid and bandId as mid; getTvControlEncode passes them to
        // matchRemoteControls in the order mid, sid.
        getTvControlEncode(deviceTypeId, bandId);
    }

    @OnClick(R.id.im_back_finish)
    public void onClick() {
        onBackPressed();
    }

    @OnClick({
            R.id.rl_add_button,
            R.id.rl_reduce_button,
            R.id.rl_volAdd_button,
            R.id.rl_reduce_button_volReduce,
            R.id.rl_return_button,
            R.id.rl_turn_off_or_on_button,
            R.id.rl_ok_button,
            R.id.rl_previous_button,
            R.id.rl_point_button_up,
            R.id.rl_pause_button_pause,
            R.id.rl_stop_button,
            R.id.rl_rewind_button,
            R.id.rl_play_button,
            R.id.rl_fast_forward_button,
            R.id.rl_point_button_left,
            R.id.rl_video_cassette_button,
            R.id.rl_point_button_right,
            R.id.rl_next_button,
            R.id.rl_point_button_down,
            R.id.rl_menu_button,
            R.id.rl_home_button,
            R.id.rl_more_button,
            R.id.rl_voice_off_button,
            R.id.rl_0_button,
            R.id.rl_1_button,
            R.id.rl_2_button,
            R.id.rl_3_button,
            R.id.rl_4_button,
            R.id.rl_5_button,
            R.id.rl_6_button,
            R.id.rl_7_button,
            R.id.rl_8_button,
            R.id.rl_9_button,
            R.id.rl_123_page3_topback_button,
            R.id.page3_rl1,
            R.id.page3_rl2,
            R.id.page3_rl3,
            R.id.page3_rl4,
            R.id.rl_123_page2_topback_button,
            R.id.page2_rl1,
            R.id.page2_rl2,
            R.id.page2_rl3,
            R.id.page2_rl4,
            R.id.rl_123_page1_topback_button,
            R.id.page1_rl1,
            R.id.page1_rl2,
            R.id.page1_rl3,
            R.id.page1_rl4,
            R.id.rl_bottom_match_ensure,
            R.id.rl_bottom_match_last,
            R.id.rl_bottom_match_next
    })
    public void onViewClicked(View view) {

        if (ClickUtils.isFastClick()) return; // 防止按键点击过快

        // Any clicked id without its own case falls to default and shows the same not-supported
        // toast.
        switch (view.getId()) {
            case R.id.rl_channel_add_button:// 频道+
                // Channel up and OK send only when netTvBoxFlag is 0, while back and power below
                // send only when it is 1; otherwise a not-supported toast is shown.
                if (netTvBoxFlag == 0) {
                    // Each value in the candidate's command map is a KeyCode, looked up by key
                    // name such as "ch+".
                    transmitTvMsg(matchResult.getRs().get(currentPage - 1).getRcCommand().get("ch+").getSrcCode());
                } else {
                    ToastUtils.showShort(getString(R.string.not_support_tips));
                }
                break;
            case R.id.rl_voice_add_button:// 声音+
                // Volume up is the one key that sends for either flag value, using the current
                // candidate's "vol+" code.
                transmitTvMsg(matchResult.getRs().get(currentPage - 1).getRcCommand().get("vol+").getSrcCode());
                break;
            case R.id.rl_back_button:// 返回
                if (netTvBoxFlag == 1) {
                    transmitTvMsg(matchResult.getRs().get(currentPage - 1).getRcCommand().get("back").getSrcCode());
                } else {
                    ToastUtils.showShort(getString(R.string.not_support_tips));
                }
                break;
            case R.id.rl_switch_page1_button:// 开关
                if (netTvBoxFlag == 1) {
                    transmitTvMsg(matchResult.getRs().get(currentPage - 1).getRcCommand().get("power").getSrcCode());
                } else {
                    ToastUtils.showShort(getString(R.string.not_support_tips));
                }
                break;
            case R.id.rl_ok_button: // OK
                if (netTvBoxFlag == 0) {
                    transmitTvMsg(matchResult.getRs().get(currentPage - 1).getRcCommand().get("ok").getSrcCode());
                } else {
                    ToastUtils.showShort(getString(R.string.not_support_tips));
                }
                break;
            case R.id.rl_previous_button:// 上一个
            case R.id.rl_point_button_up:// 上
            case R.id.rl_pause_button_pause:// 暂停
            case R.id.rl_stop_button:// 停止
            case R.id.rl_rewind_button:// 快退
            case R.id.rl_play_button:// 播放
            case R.id.rl_fast_forward_button:// 快进
            case R.id.rl_point_button_left:// 左
            case R.id.rl_video_cassette_button:// 影碟
            case R.id.rl_point_button_right:// 右
            case R.id.rl_next_button:// 下一个
            case R.id.rl_point_button_down:// 下
            case R.id.rl_menu_button:// 菜单
            case R.id.rl_home_button:// 主页
            case R.id.rl_more_button:// 更多
            case R.id.rl_voice_off_button:// 静音
            case R.id.rl_0_button:// 0
            case R.id.rl_1_button:// 1
            case R.id.rl_2_button:// 2
            case R.id.rl_3_button:// 3
            case R.id.rl_4_button:// 4
            case R.id.rl_5_button:// 5
            case R.id.rl_6_button:// 6
            case R.id.rl_7_button:// 7
            case R.id.rl_8_button:// 8
            case R.id.rl_9_button://9

            case R.id.rl_123_page3_topback_button:  // 返回
            case R.id.page3_rl1: // 上
            case R.id.page3_rl2: // 左
            case R.id.page3_rl3: // 右
            case R.id.page3_rl4: // 下

            case R.id.rl_123_page2_topback_button:
            case R.id.page2_rl1: // 上一页
            case R.id.page2_rl2: // 更多
            case R.id.page2_rl3: // 喇叭
            case R.id.page2_rl4: // 下一页

            case R.id.rl_123_page1_topback_button:
            case R.id.page1_rl1: // 上一页
            case R.id.page1_rl2: // 更多
            case R.id.page1_rl3: // 喇叭
            case R.id.page1_rl4: // 下一页
                // All of these ids share one branch: nothing is sent, and only the not-supported
                // toast appears.
                ToastUtils.showShort(getString(R.string.not_support_tips));
                break;
            case R.id.tv_bottom_ensure:  // 确认
                // Confirm loads the full remote for the current candidate and then runs the upload
                // and bind chain.
                uploadInfoFacade(true);
                break;
            case R.id.tv_bottom_last:  // 上一页
                cutToLastRemote();
                break;
            case R.id.tv_bottom_next: // 下一页
                cutToNextRemote();
                break;
            default:
                ToastUtils.showShort(getString(R.string.not_support_tips));
                break;
        }
    }

    private void cutToLastRemote() {
        // Already on the first candidate, so only a toast is shown and no state changes.
        if (currentPage == 1) {
            ToastUtils.showShort(getString(R.string.brand_list_is_first_page));
        } else {
            // Example: with pageCount 5 and currentPage 2, the page becomes 1, the tip reads 1 of
            // 5, and the previous button is dimmed to 0.5.
            currentPage--;
            tipText = String.format(getString(R.string.ir_match_ensure), currentPage, pageCount);
            tvBottomEnsure.setText(tipText);
            if (currentPage == 1) {
                tvBottomLast.setAlpha(0.5f);
            }
            tvBottomNext.setAlpha(1f);

            // Loads the newly shown candidate's remote and uploads its code through
            // uploadInfoNextRemote, without binding.
            uploadInfoFacade(false);
        }
    }

    /**
     * Steps forward one candidate, mirroring cutToLastRemote. With pageCount 0 (no match yet) it
     * stays on page 1.
     */
    private void cutToNextRemote() {
        if (currentPage >= pageCount) {
            ToastUtils.showShort(getString(R.string.brand_list_is_last_page));
        } else {
            // Example: with pageCount 3 and currentPage 2, the page becomes 3, the next button is
            // dimmed to 0.5, and the previous button goes back to full opacity.
            currentPage++;
            tipText = String.format(getString(R.string.ir_match_ensure), currentPage, pageCount);
            tvBottomEnsure.setText(tipText);
            if (currentPage == pageCount) {
                tvBottomNext.setAlpha(0.5f);
            }
            tvBottomLast.setAlpha(1f);

            uploadInfoFacade(false);
        }
    }

    private void transmitTvMsg(String code) {
        // A null or empty code means the candidate has no code for this key, so a toast replaces
        // the send.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getString(R.string.not_support_tips));
            return;
        }

        // Wraps the raw code in the JSON command payload, then sends it to the device named by
        // deviceEntity under its product id.
        String deviceCode = String.format(commandTemplate, code);
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(deviceEntity.getProductId(),
                deviceEntity.getDeviceName(), deviceCode, new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        ToastUtils.showShort(getString(R.string.network_error));
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        // Stops the callback from touching a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        response.isSuccess();
                    }
                });
    }

    /**
     * Second step of the binding chain; it attaches the device that bindDevice registered to the
     * user's current family.
     */
    private void bindDeviceToFamily(String productId, String serialNumber) {

        String userId = App.getInstance().getUserInfo().getUserID();
        String familyId = App.getInstance().getCurrentFamily().getFamilyId();

        // The user and family ids come from App's cached user info and current family, so both
        // must be present.
        IoTAuth.INSTANCE.getDeviceImpl().bindDeviceInFamily("YOUR_APP_KEY", userId, familyId,
                productId, serialNumber, new CameraCallback() {

                    @Override
                    public void fail(String msg, int reqCode) {
                        LogUtil2.log("bindDeviceInFamily fail ===" + msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void success(String response, int reqCode) {
                        if (isFinishing()) {
                            return;
                        }
                        LogUtil2.log("success ===绑定设备和家庭" + response);

                        // Closes the loading dialog that uploadFacade opened; on the fail path of
                        // this and earlier steps the dialog is not closed.
                        LoadingDialogManager.getInstance().dismiss();

                        // The reply is parsed as Response, then Data or Error; with no Response
                        // object nothing happens.
                        JSONObject jsonObject = (JSONObject) com.alibaba.fastjson.JSON.parseObject(response).get("Response");
                        if (jsonObject != null) {
                            JSONObject data = (JSONObject) jsonObject.get("Data");
                            JSONObject error = (JSONObject) jsonObject.get("Error");
                            if (data != null) {
                                JSONObject appDeviceInfo = (JSONObject) data.get("AppDeviceInfo");
                                // Success counts only when Data holds AppDeviceInfo; then an event
                                // is posted, a success toast shows, and uploadDataParams leaves
                                // the screen.
                                if (appDeviceInfo != null) {
                                    String productId = (String) appDeviceInfo.get("ProductId");
                                    EventHelper.post(10117);
                                    ToastUtils.showShort(getString(R.string.device_add_succes_tips));
                                    uploadDataParams();
                                }

                            } else if (error != null) {
                                // With no Data, the server's Error message is shown to the user.
                                String message = (String) error.get("Message");
                                LogUtil2.log("message ==" + message);
                                ToastUtils.showShort(message);
                            }
                        }
                    }
                });
    }

    /**
     * First step of the binding chain, called from uploadDeviceDataToDevice with the chosen
     * product id and built serial number.
     */
    private void bindDevice(String productId, String serialNumber) {

        IoTAuth.INSTANCE.getDeviceImpl().bindDevice(productId, serialNumber, new CameraCallback() {

            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(String response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                JSONObject jsonObject = (JSONObject) com.alibaba.fastjson.JSON.parseObject(response).get("Response");
                if (jsonObject != null) {
                    JSONObject data = (JSONObject) jsonObject.get("Data");
                    JSONObject error = (JSONObject) jsonObject.get("Error");
                    // A Data object means the device was registered, so the chain moves on to the
                    // family bind.
                    if (data != null) {
                        String deviceName = (String) data.get("DeviceName");
                        LogUtil2.log("deviceName ===" + deviceName);
                        bindDeviceToFamily(productId, serialNumber);
                    } else if (error != null) {
                        // Any Error message other than the one checked below is dropped with no
                        // feedback.
                        String message = (String) error.get("Message");
                        // 设备已存在时同样继续绑定到家庭
                        if (message != null && message.equals("存在重复设备")) {
                            bindDeviceToFamily(productId, serialNumber);
                        }
                    }
                }
            }
        });
    }

    /**
     * 按遥控器类型选择产品并绑定设备
     */
    private void uploadDeviceDataToDevice(String serialNumber) {
        String productId = "";
        // tid comes from uploadInfoFacade; a switch on a null String throws NullPointerException,
        // so that load must run first. Any tid other than "1" or "2" takes the default product.
        switch (tid) {
            case "1":
                productId = "PL5MOO88CM";
                break;
            case "2":
                productId = "7CML6BILQC";
                break;
            default:
                productId = "J24L6UBV4K";
                break;
        }
        // deviceEntity's device id must hold at least two "/"-separated parts, otherwise indexing
        // [1] throws.
        String[] productIdArr = deviceEntity.getDeviceId().split("/");

        // Example: device id "A/B" with serial "R" gives "A_B_R".
        serialNumber = productIdArr[0] + "_" + productIdArr[1] + "_" + serialNumber;
        LogUtil2.log("productId ==" + productId + " | serial_number == " + serialNumber);
        bindDevice(productId, serialNumber);

    }

    @SuppressLint("CheckResult")
    private void getTvControlEncode(int sid, int mid) {

        // The dialog is closed in both the result and the error consumers.
        LoadingDialogManager.getInstance().show(this);

        Observable.create(new ObservableOnSubscribe<List<MatchRemoteControl>>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void subscribe(ObservableEmitter<List<MatchRemoteControl>> emitter) throws Exception {

                // Runs inside the observable body; the result is kept in matchResult for the key
                // handlers and paging.
                matchResult = remoteManager.matchRemoteControls(mid, sid, 4, 1);

                // Setting pageCount here, before any tap on next, is what lets cutToNextRemote
                // page past 1.
                pageCount = matchResult.getSm();
                tipText = String.format(getString(R.string.ir_match_ensure), currentPage, pageCount);

                // The title word depends on netTvBoxFlag: 1 gives the set-top box text, anything
                // else gives the TV text. The word is then placed into the "please use" format.
                titleText = netTvBoxFlag == 1 ? getString(R.string.g6_settop_box) :
                        getString(R.string.tv);
                titleText = String.format(getString(R.string.brand_please_use),
                        titleText);
                LogUtil2.log("controlResult === " + matchResult.toString());
                emitter.onNext(matchResult.getRs());
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<MatchRemoteControl>>() {
                    @Override
                    public void accept(List<MatchRemoteControl> matchRemoteControls) throws Exception {
                        // The consumer shows the texts built in the body rather than the emitted
                        // list.
                        tvBottomEnsure.setText(tipText);
                        tvBottomTitle.setText(titleText);
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil2.log("throwable === " + throwable.toString());
                        LoadingDialogManager.getInstance().dismiss();
                        // Any failure of the match call ends here with a network error toast, and
                        // matchResult keeps its previous value.
                        ToastUtils.showShort(getString(R.string.network_error));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void uploadFacade(String codeObject) {
        // The dialog is closed here only in onFailed; on success it stays up through the binding
        // chain until bindDeviceToFamily succeeds.
        LoadingDialogManager.getInstance().show(this);

        String userToken = App.getInstance().getUserInfo().getSessionKey();
        String did = deviceEntity.getDeviceId();

        // jdRemoteControl and remoteControl must already be loaded by uploadInfoFacade, or these
        // calls fail.
        String rcId = jdRemoteControl.getRid();
        String tIdText = String.valueOf(remoteControl.getT());
        String versionText = String.valueOf(remoteControl.getV());
        // A final local copy for the callback; it shadows the rid field, though both hold the same
        // remote id.
        final String rid = rcId;
        App.getApi().uploadRcCommand(did, remoteControl.getName(), codeObject, rcId, userToken, tIdText, versionText)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The remote id becomes the last segment of the serial number that
                        // uploadDeviceDataToDevice builds.
                        uploadDeviceDataToDevice(rid);
                    }
                }, new ErrorConsumer(R.string.update_iframe_error));
    }

    private void uploadDataParams() {
        Bundle args = new Bundle();
        // These extras carry the device, the chosen remote and its command data into
        // TvBoxActivity.
        args.putSerializable("device_vo", deviceEntity);

        args.putString("uuid_device_con", deviceUuid);
        args.putInt("device_type", 1);

        args.putString("rid", rid);
        args.putString("rc_device_con", rcCommand);
        args.putString("Tid", tid);

        // These flags tell the next screen that it was opened from this create flow with device
        // type id 2.
        args.putInt("infro_con_v2_is_from_if_create", 1);
        args.putInt("infro_con_v2_current_device_type_id", 2);

        args.putBoolean("IS_TV_BOX", true);

        // Both earlier selection activities are removed from ActivityStack before TvBoxActivity
        // opens and this activity finishes.
        ActivityStack.getInstance().finishActivity(SelectInfraredG6Activity.class);
        ActivityStack.getInstance().finishActivity(VirtualBrandListActivity.class);
        ActivityNavigator.startActivity(TvBoxMartchG6Activity.this, TvBoxActivity.class, args);
        finish();
    }

    private void uploadInfoFacade(boolean isBottomConfirmBtn) {

        // The current candidate's rid is the key used to load its full remote below.
        deviceUuid = matchResult.getRs().get(currentPage - 1).getRid();


        LoadingDialogManager.getInstance().show(this);

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // subscribeOn(Schedulers.io()) makes this load run off the main thread.
                jdRemoteControl = remoteManager.getRemoteControl(deviceUuid, 1);

                LogUtil2.log("remoteControl == " + jdRemoteControl.toString());

                rcCommand = jdRemoteControl.getRcCommand();

                remoteControl = new RemoteControl(jdRemoteControl);

                // These fields are written on the io thread and read on the main thread after
                // onNext, by uploadFacade or uploadInfoNextRemote.
                tid = String.valueOf(remoteControl.getT());
                rcVersion = String.valueOf(remoteControl.getV());
                rid = jdRemoteControl.getRid();

                emitter.onNext(rcCommand);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String codeObj) {
                LoadingDialogManager.getInstance().dismiss();
                LogUtil2.log("码库 :" + codeObj);
                // Confirm goes on to upload and bind; paging only uploads the code for the newly
                // shown candidate.
                if (isBottomConfirmBtn) {
                    uploadFacade(codeObj);
                } else {
                    uploadInfoNextRemote();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load leaves the fields from the previous candidate in place.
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

    @SuppressLint("CheckResult")
    private void uploadInfoNextRemote() {
        String userToken = App.getInstance().getUserInfo().getSessionKey();
        String did = deviceEntity.getDeviceId();
        String bundleId = String.valueOf(bandId);
        // Uploads the candidate's command map converted with toString, not the rcCommand string
        // loaded by uploadInfoFacade.
        String rcCom = matchResult.getRs().get(currentPage - 1).getRcCommand().toString();
        // rid, tid and rcVersion are those set by the uploadInfoFacade call that triggered this
        // upload.
        App.getApi().uploadCode(bundleId, did, rcCom,
                rid, userToken, tid, rcVersion)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer() {
            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(Object o) {
                // Success is only logged; the screen stays on the current candidate.
                LogUtil2.log("上传下一个成功！");
            }
        }, new ErrorConsumer(R.string.update_iframe_error));
    }
}
