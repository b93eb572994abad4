/*
 * Lets the user choose when a scene is in effect: the whole day (00:00 to 23:59) or a custom start
 * and end time, plus the days it repeats. readArguments loads the incoming TimeEffectEntity, and
 * initTopBar shows the current choice. onClick edits that entity in place, either directly,
 * through CustomizeTimeDialog, or by opening RepeatUserDefinedActivity, whose answer
 * onActivityResult takes in. Saving returns the edited entity and the week label to the caller and
 * finishes the screen.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.TimeEffectEntity;
import com.altabex.txlianlian.dialog.CustomizeTimeDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityNavigator;

import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.TimeFormatUtils;

public class SceneEffectiveTimeActivity extends BaseActivity {
    @BindView(R.id.tv_save_scene)
    public TextView tvSaveScene;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_all_day)
    public TextView tvAllDay;
    @BindView(R.id.tv_all_day_content)
    public TextView tvAllDayContent;
    @BindView(R.id.iv_check_all_day)
    public ImageView ivCheckAllDay;
    @BindView(R.id.rl_all_day)
    public RelativeLayout rlAllDay;
    @BindView(R.id.tv_customize)
    public TextView tvCustomize;
    @BindView(R.id.tv_customize_content)
    public TextView tvCustomizeContent;
    @BindView(R.id.iv_check_customize)
    public ImageView ivCheckCustomize;
    @BindView(R.id.tv_customize_body)
    public TextView tvCustomizeBody;
    @BindView(R.id.rl_customize)
    public RelativeLayout rlCustomize;
    @BindView(R.id.tv_bottom_repeat_time_content)
    public TextView tvBottomRepeatTimeContent;
    @BindView(R.id.rl_bottom_repeat_time)
    public RelativeLayout rlBottomRepeatTime;
    @BindView(R.id.tv_cancel_edit)
    public TextView tvCancelEdit;
    @BindView(R.id.tv_complete_edit)
    public TextView tvCompleteEdit;

    /**
     * Created on the first custom-time tap and reused on every later one.
     */
    public CustomizeTimeDialog customizeTimeDialog;
    /**
     * Shared state that every handler reads and writes; this is the object handed back on save.
     */
    public TimeEffectEntity timeEffectEntity;
    public boolean isCreate;
    /**
     * Label returned by the repeat-days screen. It stays null until that screen returns data, so a
     * save before then sends a null week text.
     */
    public String weekText;
    /**
     * Starts at 0 and is changed only by the dialog's confirm button.
     */
    public int timeMode;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        isCreate = bundle.getBoolean("scene_is_create");

        // A missing entry yields a new full-day entity (00:00 to 23:59, with days as that
        // constructor sets them), so later code can use the entity without null checks.
        timeEffectEntity = (TimeEffectEntity) bundle.getSerializable("scene_effect_time_detail");

        if (timeEffectEntity == null) {
            timeEffectEntity = new TimeEffectEntity("00:00", "23:59");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_effective_time;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.main_color);
        immersionBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both marks are hidden first, so exactly one of them is visible after the branch below.
        // This method also reads timeEffectEntity, so readArguments must have run before it.
        hideCheckMarks();

        // The whole-day option counts as chosen only for exactly 00:00 and 23:59. Any other pair,
        // such as 08:00 and 18:00, selects the custom row and shows "08:00-18:00".
        if (TextUtils.equals(timeEffectEntity.getStartTime(), "00:00") &&
                TextUtils.equals(timeEffectEntity.getEndTime(), "23:59")) {
            ivCheckAllDay.setVisibility(View.VISIBLE);
            tvCustomizeContent.setText(getString(R.string.set_customize));
        } else {
            ivCheckCustomize.setVisibility(View.VISIBLE);
            tvCustomizeContent.setText(timeEffectEntity.getStartTime() + "-" + timeEffectEntity.getEndTime());
        }

        // On first display the repeat label is built from the stored days string by
        // TimeFormatUtils.
        tvBottomRepeatTimeContent.setText(TimeFormatUtils.formatRepeatDays(this, timeEffectEntity.getDays()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data nothing is updated, whatever the request or result code.
        if (data == null) {return;}

        // 2234: request code used when opening the repeat-days screen
        if (requestCode == 2234) {
            // The returned days string is stored as is. The label shows the returned week text and
            // is not rebuilt through TimeFormatUtils.
            timeEffectEntity.setDays(data.getStringExtra("extra_scene_repetition"));
            weekText = data.getStringExtra("extra_scene_week");
            tvBottomRepeatTimeContent.setText(weekText);
        }
    }

    @OnClick({R.id.tv_save_scene, R.id.toolbar, R.id.tv_all_day, R.id.tv_all_day_content, R.id.iv_check_all_day,
            R.id.rl_all_day, R.id.tv_customize, R.id.tv_customize_content, R.id.iv_check_customize,
            R.id.tv_customize_body, R.id.rl_customize, R.id.tv_bottom_repeat_time_content,
            R.id.rl_bottom_repeat_time, R.id.tv_cancel_edit, R.id.tv_complete_edit})
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // When ClickUtils.isFastClick reports a repeat tap, the method returns before any case
        // runs; the intent and bundle made above are then discarded.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Ids listed in @OnClick that have no case here, such as the toolbar and the plain title
        // and content labels, fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_cancel_edit:
                onBackPressed();
                break;
            case R.id.iv_check_all_day:
            case R.id.rl_all_day:
                hideCheckMarks();
                ivCheckAllDay.setVisibility(View.VISIBLE);
                timeEffectEntity.setStartTime("00:00");
                timeEffectEntity.setEndTime("23:59");
                break;
            case R.id.iv_check_customize:
            case R.id.rl_customize:
                showCustomizeDialog();
                break;
            case R.id.rl_bottom_repeat_time:
            case R.id.tv_bottom_repeat_time_content:
                // Both branches pass the current days string under "extra_scene_operation"; only
                // the create case also passes scene_is_create as true.
                if (!isCreate) {
                    bundle.putString("extra_scene_operation", timeEffectEntity.getDays());
                } else {
                    bundle.putBoolean("scene_is_create", true);
                    if (timeEffectEntity != null) {
                        bundle.putString("extra_scene_operation", timeEffectEntity.getDays());
                    }
                }
                // The request code 2234 must match the check in onActivityResult, or the chosen
                // days are never stored.
                ActivityNavigator.startActivityForResult(SceneEffectiveTimeActivity.this, RepeatUserDefinedActivity.class, bundle, 2234);
                break;
            case R.id.tv_complete_edit:
            case R.id.tv_save_scene:
                // The whole entity, holding the range and the days, goes under
                // "extra_scene_repetition" and the label under "extra_scene_week". These are the
                // same keys the repeat screen uses on its way back.
                intent.putExtra("extra_scene_repetition", timeEffectEntity);
                intent.putExtra("extra_scene_week", weekText);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public final void showCustomizeDialog() {
        // The dialog is built only once, so its starting times come from the entity at the first
        // tap. Later taps show the same dialog as it was left.
        if (customizeTimeDialog == null) {
            customizeTimeDialog = new CustomizeTimeDialog(mContext, timeEffectEntity.getStartTime(), timeEffectEntity.getEndTime(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // Cancel only closes the dialog; the entity, the marks and the label stay
                        // as they were.
                        case R.id.btn_cancle:
                            customizeTimeDialog.dismiss();
                            break;
                        case R.id.btn_confirm:
                            // Confirm copies the dialog's times into the shared entity, so a later
                            // save returns them. It also moves the check mark to the custom row.
                            timeEffectEntity.setStartTime(customizeTimeDialog.getStartTime());
                            timeEffectEntity.setEndTime(customizeTimeDialog.getEndTime());
                            hideCheckMarks();
                            ivCheckCustomize.setVisibility(View.VISIBLE);
                            tvCustomizeContent.setText(timeEffectEntity.getStartTime() + "-" + timeEffectEntity.getEndTime());
                            // 1: a custom time range is selected
                            timeMode = 1;

                            customizeTimeDialog.dismiss();
                            break;
                    }
                }
            });
        }

        customizeTimeDialog.show();
    }

    /**
     * INVISIBLE rather than GONE keeps the rows' layout unchanged while a mark is hidden.
     */
    public final void hideCheckMarks() {
        ivCheckAllDay.setVisibility(View.INVISIBLE);
        ivCheckCustomize.setVisibility(View.INVISIBLE);
    }
}
