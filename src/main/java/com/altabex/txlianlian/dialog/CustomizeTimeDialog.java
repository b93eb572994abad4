/*
 * Shows a bottom-anchored dialog where the user picks a start and an end time of day on four
 * wheels, an hour wheel and a minute wheel for each. The constructor stores the initial "HH:mm"
 * strings and the context. inflateView then binds the views, initData sets up the wheels and shows
 * the initial times, and initListener wires the buttons and wheels. Each wheel selection rebuilds
 * that side's "HH:mm" with formatTime, writes it to the matching label through updateTimeText, and
 * reruns compareTimes so the day label stays current. Callers read the result from the labels
 * through getStartTime and getEndTime.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.WheelView;

import com.altabex.txlianlian.widget.wheel.NumericWheelAdapter;
import com.altabex.txlianlian.widget.wheel.OnItemSelectedListener;

import java.util.Calendar;

public class CustomizeTimeDialog extends Dialog {

    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.ll_time)
    public LinearLayout llTime;
    @BindView(R.id.tv_which_day)
    public TextView tvWhichDay;
    @BindView(R.id.start_wv_hour)
    public WheelView startWvHour;
    @BindView(R.id.start_wv_minute)
    public WheelView startWvMinute;
    @BindView(R.id.end_wv_hour)
    public WheelView endWvHour;
    @BindView(R.id.end_wv_minute)
    public WheelView endWvMinute;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_cancle)
    public TextView btnCancle;

    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;

    /**
     * Used to inflate the layout and read string resources; it must be set before inflateView
     * runs.
     */
    public Context context;
    /**
     * There is one adapter per wheel, and each starts at 0, so a wheel index equals the hour or
     * minute it shows.
     */
    public NumericWheelAdapter startHourAdapter;
    public NumericWheelAdapter startMinuteAdapter;
    public NumericWheelAdapter endHourAdapter;
    public NumericWheelAdapter endMinuteAdapter;
    /**
     * Supplies the current hour and minute that updateTimeText falls back to; initData creates it
     * before the first updateTimeText call.
     */
    public Calendar calendar;
    /**
     * The initial start time as given to the constructor, expected as "HH:mm"; initData reads it
     * once.
     */
    public String startTime;
    public String endTime;

    /**
     * 判断开始时间与结束时间是否跨天
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public final void compareTimes(String startTime, String endTime) {
        // Converts "HH:mm" to minutes since midnight: "22:30" gives 22*60+30 = 1350, and "06:15"
        // gives 375. Both strings need digits at positions 0-1 and 3-4, or parsing throws.
        int start = Integer.parseInt(startTime.substring(0, 2)) * 60 + Integer.parseInt(startTime.substring(3, 5));
        int end = Integer.parseInt(endTime.substring(0, 2)) * 60 + Integer.parseInt(endTime.substring(3, 5));
        // An end that is not later than the start counts as the next day. 1350 against 375 picks
        // the next-day text, and so do equal times such as 480 against 480.
        if (start >= end) {
            tvWhichDay.setText(context.getString(R.string.next));
        } else {
            tvWhichDay.setText(context.getString(R.string.same_day));
        }
    }

    public String getEndTime() {
        return tvEndTime.getText().toString().trim();
    }

    public String getStartTime() {
        return tvStartTime.getText().toString().trim();
    }

    //格式化时间 HH:mm
    public final String formatTime(NumericWheelAdapter hourAdapter,WheelView hourView,NumericWheelAdapter minuteAdapter,WheelView minuteView) {
        StringBuilder pickTime = new StringBuilder();
        // Pads single digits with a zero, so hour 7 and minute 5 give "07:05", while 14 and 30
        // give "14:30".
        pickTime.append(
                (int) hourAdapter.getItem(hourView.getCurrentItem()) < 10
                        ? "0" + (int) hourAdapter.getItem(hourView.getCurrentItem())
                        : (int) hourAdapter.getItem(hourView.getCurrentItem())
        ).append(":").append(
                (int) minuteAdapter.getItem(minuteView.getCurrentItem()) < 10
                        ? "0" + (int) minuteAdapter.getItem(minuteView.getCurrentItem())
                        : (int) minuteAdapter.getItem(minuteView.getCurrentItem())
        );
        return pickTime.toString();
    }

    private void initListener(View.OnClickListener listener) {
        // Both buttons share the caller's listener, which has to tell them apart by the clicked
        // view.
        btnCancle.setOnClickListener(listener);
        btnConfirm.setOnClickListener(listener);

        // All four wheel handlers follow the same steps: rebuild their own side's time, show it in
        // that side's label, then compare start against end, with the start always passed first.
        startWvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String pickTime = formatTime(startHourAdapter,startWvHour,startMinuteAdapter,startWvMinute);
                updateTimeText(pickTime, startWvHour, startWvMinute, tvStartTime);
                compareTimes(pickTime, formatTime(endHourAdapter,endWvHour,endMinuteAdapter,endWvMinute));
            }
        });

        startWvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //每次滚动完成后更新顶部显示时间
                //记录当前显示的时间
                String pickTime = formatTime(startHourAdapter,startWvHour,startMinuteAdapter,startWvMinute);
                updateTimeText(pickTime, startWvHour, startWvMinute, tvStartTime);
                compareTimes(pickTime, formatTime(endHourAdapter,endWvHour,endMinuteAdapter,endWvMinute));
            }
        });

        endWvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String pickTime = formatTime(endHourAdapter,endWvHour,endMinuteAdapter,endWvMinute);
                updateTimeText(pickTime, endWvHour, endWvMinute, tvEndTime);
                compareTimes(formatTime(startHourAdapter,startWvHour,startMinuteAdapter,startWvMinute), pickTime);
            }
        });

        endWvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String pickTime = formatTime(endHourAdapter,endWvHour,endMinuteAdapter,endWvMinute);
                updateTimeText(pickTime, endWvHour, endWvMinute, tvEndTime);
                compareTimes(formatTime(startHourAdapter,startWvHour,startMinuteAdapter,startWvMinute), pickTime);
            }
        });




    }

    public final void initData() {

        // Created first because the updateTimeText calls below read it when an initial time is
        // missing or malformed.
        calendar = Calendar.getInstance();

        // The ranges 0-23 and 0-59 start at zero, so index and value stay equal; updateTimeText
        // relies on this when it passes the hour or minute straight to setCurrentItem.
        startHourAdapter = new NumericWheelAdapter(0, 23);
        startMinuteAdapter = new NumericWheelAdapter(0, 59);

        endHourAdapter = new NumericWheelAdapter(0, 23);
        endMinuteAdapter = new NumericWheelAdapter(0, 59);

        //设置是否循环滚动
        startWvHour.setCyclic(true);
        startWvMinute.setCyclic(true);
        endWvHour.setCyclic(true);
        endWvMinute.setCyclic(true);

        //设置分割线的颜色
        startWvHour.setDividerColor(Color.TRANSPARENT);
        startWvMinute.setDividerColor(Color.TRANSPARENT);
        endWvHour.setDividerColor(Color.TRANSPARENT);
        endWvMinute.setDividerColor(Color.TRANSPARENT);

        startWvHour.setAdapter(startHourAdapter);
        startWvMinute.setAdapter(startMinuteAdapter);

        endWvHour.setAdapter(endHourAdapter);
        endWvMinute.setAdapter(endMinuteAdapter);

        //设置初始时间
        updateTimeText(startTime, startWvHour, startWvMinute, tvStartTime);
        updateTimeText(endTime, endWvHour, endWvMinute, tvEndTime);

        // Uses the times the wheels now show, so fallback values are compared too.
        compareTimes(formatTime(startHourAdapter,startWvHour,startMinuteAdapter,startWvMinute),
                formatTime(endHourAdapter,endWvHour,endMinuteAdapter,endWvMinute));

    }

    /**
     * 刷新 tv 时间显示
     * @param time     时间 (HH:mm)
     * @param wvHour   时钟
     * @param wvMinute 分钟
     * @param tvTime   tv控件
     */
    public final void updateTimeText(String time, WheelView wvHour, WheelView wvMinute, TextView tvTime) {
        // Defaults to the calendar's hour and minute, and only a non-empty 5-character string
        // replaces them. "9:30" has 4 characters, so it keeps the defaults.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (!TextUtils.isEmpty(time) && time.length() == 5) {
            hour = Integer.parseInt(time.substring(0, 2));
            minute = Integer.parseInt(time.substring(3, 5));
        }
        wvHour.setCurrentItem(hour);
        wvMinute.setCurrentItem(minute);
        tvTime.setText(time);
    }

    /**
     * 创建自定义定时Dialog界面
     *
     * @param listener 设置 dialog 监听
     * @return View
     */
    public final View inflateView(View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_customize_time, null);

        // Fills the @BindView fields from contentView; initData and initListener below dereference
        // them, so binding must come first.
        ButterKnife.bind(this, contentView);

        initData();
        initListener(listener);

        return contentView;
    }

    public CustomizeTimeDialog(Context context,
                               String startTime,
                               String endTime,
                               View.OnClickListener listener) {
        super(context, R.style.customDialog1);
        // Both times and the context are stored before inflateView, because initData reads them
        // during inflation.
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;

        View contentView = inflateView(listener);
        setContentView(contentView);
        // 自定义Dialog布局设置在底部居中，并宽度填充屏幕
        Window dialogWindow = getWindow();
        // Anchors the window to the bottom, stretched to full width and as tall as its content.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 禁止外部点击Dialog消失
        setCanceledOnTouchOutside(false);
    }

}
