/*
 * Shows a full-screen, horizontally scrolling list of urgent alarms, looping an alarm sound and
 * opening a device screen for an alarm when asked. The constructor seeds the list with one alarm
 * and builds the views, addAlarm puts newer alarms at the front without duplicates, and each alarm
 * can be closed alone or all at once. Whenever the list becomes empty the dialog dismisses itself,
 * stops the sound and tells the registered AlarmActionListener. setListener must be called before
 * any close click, since each close path calls the listener directly.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.COSensorActivity;
import com.altabex.txlianlian.activity.device.DoorMagnetismSensorActivity;
import com.altabex.txlianlian.activity.device.GasSensorActivity;
import com.altabex.txlianlian.activity.device.SOSAlarmActivity;
import com.altabex.txlianlian.activity.device.SmokeAlarmActivity;
import com.altabex.txlianlian.activity.device.SoundAndLightAlarmActivity;
import com.altabex.txlianlian.activity.device.WaterLevelSensorActivity;
import com.altabex.txlianlian.adapter.AlarmAdapter;
import com.altabex.txlianlian.bean.AlarmBean;
import com.altabex.txlianlian.bean.DeviceEntity;

import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.LogUtil2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlarmNewDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.rv_urgent)
    public RecyclerView rvUrgent;
    @BindView(R.id.iv_close_all)
    public ImageView ivCloseAll;

    public Context context; //上下文
    public MediaPlayer mediaPlayer = null; //播放器
    public AssetManager assetManager = null; //资源管理器
    /**
     * Backs the adapter directly, so removals here must be followed by a notify call for the list
     * on screen to match.
     */
    public List<AlarmBean> alarmList = new ArrayList<>(); //紧急告警
    public AlarmAdapter adapter; //适配器
    /**
     * Told of each alarm removed by opening its details and of the list being fully cleared.
     */
    public AlarmActionListener listener;
    /**
     * Records whether sound is wanted; the prepared callback reads it to decide between starting
     * and stopping the player.
     */
    public boolean playing;
    /**
     * Looked up by device id when an alarm's details are opened; it is the list passed in,
     * replacing the empty default.
     */
    public List<DeviceEntity> deviceList = new ArrayList<>();

    /**
     * context is stored before initView because inflation and the adapter use it; the given alarm
     * is the first list entry.
     */
    public AlarmNewDialog(Context context, List<DeviceEntity> deviceList, AlarmBean alarmBean) {
        super(context, R.style.alertDialog);
        this.context = context;
        this.deviceList = deviceList;
        alarmList.add(alarmBean);
        initView(alarmList);
    }

    /**
     * Views are bound before the close button and list are touched, and the window is forced to
     * fill the screen with a translucent background.
     */
    public final void initView(List<AlarmBean> alarmList) {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); // 设置弹出位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // x小于0左移，大于0右移
        lp.y = 0; // y小于0上移，大于0下移
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_urgent, null);
        ButterKnife.bind(this, inflate); //注入
        dialogWindow.setBackgroundDrawableResource(R.color.fl_80);
        setCanceledOnTouchOutside(true); // 外部点击取消
        setContentView(inflate);
        ivCloseAll.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvUrgent.setLayoutManager(layoutManager);
        // Spacing is computed per item from its adapter position and the current item count, so
        // edge items get wider margins.
        rvUrgent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount();
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                if (manager != null) {
                    setItemOffset(outRect, position, itemCount);
                }
            }
        });
        adapter = new AlarmAdapter(context, alarmList);
        rvUrgent.setAdapter(adapter);
        setupAdapterListener(); //监听
    }

    //设置屏幕边距
    public final void setItemOffset(Rect outRect, int position, int itemCount) {
        int size = DensityUtils.getScreenWidth();
        int sizeP2 = (int) (size * 0.048);
        int sizeEdge = (int) (size * 0.19733333333333333);
        if (position == 0) {
            outRect.set(sizeEdge, 0, sizeP2, 0);
        } else if (position == itemCount - 1) {
            outRect.set(0, 0, sizeEdge, 0);
        } else {
            outRect.set(0, 0, sizeP2, 0);
        }
    }

    /**
     * 监听列表（点击内部的关闭和跳转按钮）
     */
    public final void setupAdapterListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated fast taps are ignored so one tap cannot remove two alarms.
                if (ClickUtils.isFastClick())
                    return;
                switch (view.getId()) {
                    case R.id.tv_alarm_detail: { //联联
                        String deviceId = AlarmNewDialog.this.adapter.getData().get(position).getDeviceId();
                        LogUtil2.log("告警deviceId ==" + deviceId);
                        if (deviceList.size() > 0) {
                            // Every device whose id matches the alarm's opens its screen; there is
                            // no early exit.
                            for (int i = 0; i < deviceList.size(); i++) {
                                if (deviceList.get(i).getDeviceId().equals(deviceId)) {
                                    LogUtil2.log("deviceList.get(i).getDeviceId() ==" + deviceList.get(i).getDeviceId());
                                    jumpToDeviceActivity(deviceList.get(i).getProductId(), deviceList.get(i));
                                    LogUtil2.log("getProductId == " + deviceList.get(i).getProductId());
                                }
                            }
                        }
                        // Opening the details also removes the alarm and reports its position and
                        // device id, unlike the single close button below.
                        alarmList.remove(position);
                        listener.onAlarmRemoved(position, deviceId);
                        AlarmNewDialog.this.adapter.notifyDataSetChanged();
                        if (alarmList.size() == 0) {
                            AlarmNewDialog.this.dismiss();
                            stopAlarmSound();
                            listener.onAllAlarmsCleared();
                        }
                    }
                    break;
                    case R.id.iv_close: { //取消
                        // Closing one alarm removes it without calling onAlarmRemoved; only
                        // emptying the list reaches the listener.
                        alarmList.remove(position); //移除item的告警
                        AlarmNewDialog.this.adapter.notifyDataSetChanged();
                        if (alarmList.size() == 0) { //告警都消失了，列表为空
                            AlarmNewDialog.this.dismiss();
                            stopAlarmSound();
                            listener.onAllAlarmsCleared();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 点击全部关闭按钮
     */
    @Override
    public void onClick(View v) {
        // Clears every alarm, then takes the same dismiss, stop-sound and callback steps as the
        // single-item paths.
        alarmList.clear(); //清空集合
        adapter.notifyDataSetChanged();
        this.dismiss();
        stopAlarmSound();
        listener.onAllAlarmsCleared();
    }

    /**
     * 接口回调
     */
    public interface AlarmActionListener {
        void onAllAlarmsCleared();

        void onAlarmRemoved(int position, String devId);
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setListener(AlarmActionListener listener) {
        this.listener = listener;
    }

    /**
     * 添加一条告警
     *
     * @param alarmBean 告警
     */
    public void addAlarm(AlarmBean alarmBean) {
        alarmList.add(0, alarmBean);
        for (int i = 0; i < alarmList.size(); i++) { //去重处理
            for (int j = 0; j < i; j++) {
                if (alarmList.get(i).getDeviceId().equals(alarmList.get(j).getDeviceId())
                        && alarmList.get(i).getTime().equals(alarmList.get(j).getTime())) {
                    alarmList.remove(i);
                    i--;
                    break;
                }
            }
        }
        adapter.setNewData(alarmList);
    }

    /**
     * 启动告警音频
     */
    public void startAlarmSound() {
        // Set first so the prepared callback sees the request even if stop is called before it
        // fires.
        playing = true;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // Reusing a player needs reset before a new data source can be set.
            mediaPlayer.reset();
        }
        if (assetManager == null) {
            assetManager = context.getResources().getAssets();
        }
        try {
            AssetFileDescriptor afd = assetManager.openFd("urgentAlarmSound.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource has taken it.
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { //准备
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (playing) {
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.stop();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled.
                    return true;
                }
            });
        } catch (IOException e) {
            // A missing or unreadable sound file is only logged; the dialog stays usable without
            // sound.
            e.printStackTrace();
        }
    }

    /**
     * 关闭音频
     */
    public void stopAlarmSound() {
        // Cleared first so a pending prepared callback stops instead of starting; the player is
        // released and dropped only when it is playing, so the next start then creates a new one.
        playing = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setLooping(false);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 跳转设备页面
     */
    public final void jumpToDeviceActivity(String productId, DeviceEntity deviceEntity) {
        Intent intent = new Intent();
        intent.putExtra("device_vo", deviceEntity);
        LogUtil2.log("告警设备deviceEntity =" + deviceEntity.toString());
        intent.putExtra("SHOW_KNOW", true);
        // A null product id shows a toast and opens nothing.
        if (productId == null) {
            ToastUtils.showShort("未知设备");
            return;
        }
        Class<?> activity = null;
        // Each known product id selects one device screen; any other id returns without a message.
        switch (productId) {
            case "PL4552TFIJ": {
                activity = GasSensorActivity.class;
            }
            break;
            case "MX614IV9CN": {
                activity = COSensorActivity.class;
            }
            break;
            case "QA2YK67ZTS": {
                activity = SmokeAlarmActivity.class;
            }
            break;
            case "TWD7BFA7UH": {
                activity = SOSAlarmActivity.class;
            }
            break;
            case "U016FRH922": {
                activity = DoorMagnetismSensorActivity.class;
            }
            break;
            case "QTAIKJTRQF": {
                activity = WaterLevelSensorActivity.class;
            }
            break;
            case "TOTPRYLX98": {
                activity = SoundAndLightAlarmActivity.class;
            }
            break;
            default: {
                return;
            }
        }
        intent.setClass(context, activity);
        context.startActivity(intent);
    }
}
