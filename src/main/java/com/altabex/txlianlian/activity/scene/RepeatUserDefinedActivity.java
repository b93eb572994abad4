/*
 * Lets the user pick which weekdays a scene repeats on and returns the choice to the caller. The
 * repetition travels as a seven-character string of '0' and '1', Sunday first, read from
 * extra_scene_operation. applyRepetition turns its '1's into check icons on seven ItemView rows,
 * and each row tap flips its check through toggleDay. Save turns the checks back into a new string
 * plus a readable day list and returns both with RESULT_OK under extra_scene_repetition and
 * extra_scene_week. Back and cancel leave through onBackPressed without setting a result here.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.view.ItemView;

import com.altabex.txlianlian.util.StatusBarHelper;

/**
 * 重复选择和自定义周的界面
 */
public class RepeatUserDefinedActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    // 周期选择项
    @BindView(R.id.repetitive_sunday)
    public ItemView repetitiveSunday;
    @BindView(R.id.repetitive_monday)
    public ItemView repetitiveMonday;
    @BindView(R.id.repetitive_tuesday)
    public ItemView repetitiveTuesday;
    @BindView(R.id.repetitive_wednesday)
    public ItemView repetitiveWednesday;
    @BindView(R.id.repetitive_thursday)
    public ItemView repetitiveThursday;
    @BindView(R.id.repetitive_friday)
    public ItemView repetitiveFriday;
    @BindView(R.id.repetitive_saturday)
    public ItemView repetitiveSaturday;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    /**
     * The incoming repetition string. In create mode it is replaced by "1111111" after being
     * displayed. On save it only supplies the starting buffer, and every position of that buffer
     * is then overwritten.
     */
    public String operation;
    /**
     * Read from scene_is_create; selects which display path initData takes.
     */
    public boolean isCreate;
    /**
     * Collects the localized day names, separated by spaces, when save is tapped; a new builder is
     * made on each initData.
     */
    public StringBuilder weekDisplay;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        isCreate = arguments.getBoolean("scene_is_create");
        operation = arguments.getString("extra_scene_operation");
    }

    @Override
    public void initImmersionBar() {
        // Sets a white status bar with dark icons and fitsSystemWindows, so the content sits below
        // the bar.
        StatusBarHelper bar = StatusBarHelper.with(this);
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        bar.statusBarColor(R.color.color_status_bar_white);
        bar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repeat_user_defined;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Row styling and pre-checking run right after the base top-bar setup; onPostInit is an
        // empty hook called afterwards.
        initData();

        onPostInit();
    }

    public final void initData() {
        repetitiveSunday.setTitleColor(R.color.color_status_bar);
        repetitiveMonday.setTitleColor(R.color.color_status_bar);
        repetitiveTuesday.setTitleColor(R.color.color_status_bar);
        repetitiveWednesday.setTitleColor(R.color.color_status_bar);
        repetitiveThursday.setTitleColor(R.color.color_status_bar);
        repetitiveFriday.setTitleColor(R.color.color_status_bar);
        repetitiveSaturday.setTitleColor(R.color.color_status_bar);
        weekDisplay = new StringBuilder();
        weekDisplay.setLength(0);

        // 编辑,回显
        if (!isCreate) {
            applyRepetition(operation);
        } else {
            if (operation != null) {
                applyRepetition(operation);
            }
            operation = "1111111";
        }
    }

    public final void onPostInit() {
    }

    // 切换勾号
    public final void toggleDay(ItemView itemView) {
        // Flips the check instead of setting it: icon 0 clears it and ic_check_selected shows it,
        // with getRightIconShowing reporting the current state.
        if (itemView.getRightIconShowing()) {
            itemView.setRightIcon(0);
        } else {
            itemView.setRightIcon(R.drawable.ic_check_selected);
        }
    }

    // 根据operation回显界面数据
    //"0000000"七位
    public final void applyRepetition(String raw) {
        // A null or empty string leaves all rows as they are.
        if (TextUtils.isEmpty(raw)) {
            return;
        }

        // '0' and '1' take one byte each in ASCII-compatible charsets, so byte index i is day
        // index i.
        byte[] b = raw.getBytes();
        // Index 0 is Sunday and index 6 is Saturday. Positions past 6 are ignored, and a shorter
        // string affects only the leading days. Only '1' positions are flipped: "0100010" flips
        // Monday and Friday, which checks them when the rows start unchecked.
        for (int i = 0;i<b.length;i++) {
            switch (i) {
                case 0:
                    if (b[i] == '1') {
                        toggleDay(repetitiveSunday);
                    }
                    break;
                case 1:
                    if (b[i] == '1') {
                        toggleDay(repetitiveMonday);
                    }
                    break;
                case 2:
                    if (b[i] == '1') {
                        toggleDay(repetitiveTuesday);
                    }
                    break;
                case 3:
                    if (b[i] == '1') {
                        toggleDay(repetitiveWednesday);
                    }
                    break;
                case 4:
                    if (b[i] == '1') {
                        toggleDay(repetitiveThursday);
                    }
                    break;
                case 5:
                    if (b[i] == '1') {
                        toggleDay(repetitiveFriday);
                    }
                    break;
                case 6:
                    if (b[i] == '1') {
                        toggleDay(repetitiveSaturday);
                    }
                    break;
            }
        }
    }


    @OnClick({R.id.im_back_finish, R.id.tv_cancel,
            R.id.repetitive_sunday, R.id.repetitive_monday, R.id.repetitive_tuesday,
            R.id.repetitive_wednesday, R.id.repetitive_thursday, R.id.repetitive_friday,
            R.id.repetitive_saturday, R.id.tv_save})
    public void onClick(View v) {
        // Back and cancel share onBackPressed; each weekday row flips only its own check.
        switch (v.getId()) {
            case R.id.im_back_finish:
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.repetitive_sunday:
                toggleDay(repetitiveSunday);
                break;
            case R.id.repetitive_monday:
                toggleDay(repetitiveMonday);
                break;
            case R.id.repetitive_tuesday:
                toggleDay(repetitiveTuesday);
                break;
            case R.id.repetitive_wednesday:
                toggleDay(repetitiveWednesday);
                break;
            case R.id.repetitive_thursday:
                toggleDay(repetitiveThursday);
                break;
            case R.id.repetitive_friday:
                toggleDay(repetitiveFriday);
                break;
            case R.id.repetitive_saturday:
                toggleDay(repetitiveSaturday);
                break;
            case R.id.tv_save:
                // The buffer starts as a copy of operation, and each of its seven positions is
                // overwritten below from the row states, so no old digit survives.
                StringBuilder stringBuilder2 = new StringBuilder(operation);
                //判断是否选中
                if (!repetitiveSunday.getRightIconShowing() &&
                        !repetitiveMonday.getRightIconShowing() &&
                        !repetitiveTuesday.getRightIconShowing() &&
                        !repetitiveWednesday.getRightIconShowing() &&
                        !repetitiveThursday.getRightIconShowing() &&
                        !repetitiveFriday.getRightIconShowing() &&
                        !repetitiveSaturday.getRightIconShowing()) {
                    // With no day checked, the display text becomes the never-repeat string and
                    // the buffer is reset to seven zeros. The per-day branches below then write
                    // zeros again, so the result is "0000000".
                    weekDisplay.append(getString(R.string.never_repeat));
                    stringBuilder2.replace(0, stringBuilder2.length(), "0000000");
                }

                // Each checked day appends its name and a space and writes '1' at its index; each
                // unchecked day writes '0'. With Monday and Friday checked, the string is
                // "0100010" and the text is the Monday name, a space, the Friday name and a space.
                if (repetitiveSunday.getRightIconShowing()) {
                    weekDisplay.append(getString(
                            R.string.sunday)).append(" ");
                    stringBuilder2.replace(0, 1, "1");
                } else {
                    stringBuilder2.replace(0, 1, "0");
                }
                if (repetitiveMonday.getRightIconShowing()) {
                    weekDisplay.append(getString(R.string.monday)).append(" ");
                    stringBuilder2.replace(1, 2, "1");
                } else {
                    stringBuilder2.replace(1, 2, "0");
                }
                if (repetitiveTuesday.getRightIconShowing()) {
                    weekDisplay.append(getString(
                            R.string.tuesday)).append(" ");
                    stringBuilder2.replace(2, 3, "1");
                } else {
                    stringBuilder2.replace(2, 3, "0");
                }
                if (repetitiveWednesday.getRightIconShowing()) {
                    weekDisplay.append(getString(
                            R.string.wednesday)).append(" ");
                    stringBuilder2.replace(3, 4, "1");
                } else {
                    stringBuilder2.replace(3, 4, "0");
                }
                if (repetitiveThursday.getRightIconShowing()) {
                    weekDisplay.append(getString(
                            R.string.thursday)).append(" ");
                    stringBuilder2.replace(4, 5, "1");
                } else {
                    stringBuilder2.replace(4, 5, "0");
                }
                if (repetitiveFriday.getRightIconShowing()) {
                    weekDisplay.append(getString(R.string.friday)).append(" ");
                    stringBuilder2.replace(5, 6, "1");
                } else {
                    stringBuilder2.replace(5, 6, "0");
                }
                if (repetitiveSaturday.getRightIconShowing()) {
                    // Saturday is appended without a trailing space because it is the last
                    // possible day.
                    weekDisplay.append(getString(R.string.saturday));
                    stringBuilder2.replace(6, 7, "1");
                } else {
                    stringBuilder2.replace(6, 7, "0");
                }

                // The caller receives both the display text and the seven-digit string, and then
                // this screen closes.
                Intent intent = new Intent();
                intent.putExtra("extra_scene_week", weekDisplay.toString());
                intent.putExtra("extra_scene_repetition", stringBuilder2.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
