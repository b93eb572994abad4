/*
 * Fills each row of a list of manual scene actions. convert writes the alias name, then
 * bindActionContent picks an icon and a content line from the action type and registers three
 * child views as click targets. For device actions (type 0), bindTaskText chooses the content by
 * product ID: some products show an alarm, door or normal-state label from the task value, some
 * show the raw task, and others list one "name:state" pair per key of the switch map. Both text
 * methods share the textBuilder field and clear it before each use, so text from one row never
 * carries into the next.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.SceneManualTask;
import com.altabex.txlianlian.view.SwipeMenuLayout;
import com.tencent.iot.explorer.link.core.auth.entity.OpValue;

public class EditManualSceneAdapter extends BaseQuickAdapter<SceneManualTask, EditManualSceneAdapter.ViewHolder> {

    /**
     * Must be set before any row is bound, because every icon load and string lookup below reads
     * it.
     */
    public Context context;
    /**
     * Scratch buffer shared by bindTaskText and bindActionContent. It is created on first use and
     * reset with setLength(0) before each row.
     */
    public StringBuilder textBuilder;

    /**
     * Writes the device-action content into R.id.tvItemManualContent according to the product ID.
     * A product ID that matches no case leaves the view untouched, so it keeps the text the
     * recycled row last showed.
     */
    public final void bindTaskText(ViewHolder holder, SceneManualTask sceneManualTask) {
        if (textBuilder == null) {
            textBuilder = new StringBuilder();
        }
        textBuilder.setLength(0);

        // Switching on a String compares with equals, so a null product ID throws
        // NullPointerException here.
        switch (sceneManualTask.getProductId()) {
            case "SUI5KTKQTD":
            case "GV8V62GRZC":
                textBuilder.setLength(0);
                // Adds one pair per key of the switch map, each labelled with the same switch_name
                // string. A value of 0 gives "关 " and any other value gives "开 ". Example: {a=1,
                // b=0} gives "name:开 name:关 ", in the map's key order.
                for (String programId : sceneManualTask.getActionTaskSwitchForIntValue().keySet()) {
                    String name = context.getString(R.string.switch_name);
                    textBuilder.append(name).append(":")
                            .append(sceneManualTask.getActionTaskSwitchForIntValue().get(programId) == 0 ? "关 " : "开 ");
                }
                holder.setText(R.id.tvItemManualContent, textBuilder.toString());
                break;
            case "BG3XV8K6VD":
            case "M3XPKHX0QB":
            case "PL4552TFIJ":
            case "MX614IV9CN":
            case "QTAIKJTRQF":
            case "TOTPRYLX98":
            case "QA2YK67ZTS":
            case "Q109GBC6NE":
                // A task of "1" shows alarm_triggered. Any other value, including null, shows
                // normal_state.
                holder.setText(R.id.tvItemManualContent,
                    TextUtils.equals(sceneManualTask.getTask(), "1") ? context.getString(R.string.alarm_triggered) : context.getString(R.string.normal_state));
                break;
            // textBuilder was just cleared, so this sets an empty string.
            case "9QVMHIYKH0":
                holder.setText(R.id.tvItemManualContent, textBuilder.toString());
                break;
            case "7R8TSYEFM4":
            case "PDCFCNRX97":
            case "ZZLKZ7SKD3":
            case "ZQO8Z4FXNR":
            case "Y3CXU33AXF":
                // Shows the task value as stored.
                holder.setText(R.id.tvItemManualContent, sceneManualTask.getTask());
                break;
            case "XF51TB1GEE":
            case "U016FRH922":
                holder.setText(R.id.tvItemManualContent,
                        TextUtils.equals(sceneManualTask.getTask(), "1") ? context.getString(R.string.door_opened) : context.getString(R.string.normal_state));
                break;
            case "NICAX6OI8W":
                // Each key is split on "_", and its second part fills the switch_number format; a
                // key with no "_" throws ArrayIndexOutOfBoundsException. Here the state comes from
                // the task string, so every pair shows the same state. Example: keys switch_1 and
                // switch_2 with task "0" give two numbered names, both followed by "关 ".
                for (String programId : sceneManualTask.getActionTaskSwitchForIntValue().keySet()) {
                    String name = String.format(context.getString(R.string.switch_number), programId.split("_")[1]);
                    textBuilder.append(name).append(":")
                            .append(TextUtils.equals(sceneManualTask.getTask(), "0") ? "关 " : "开 ");
                }
                holder.setText(R.id.tvItemManualContent, textBuilder.toString());
                break;
            // The reverse of the alarm cases above: a task of "0" shows alarm_triggered, and
            // anything else shows normal_state.
            case "TWD7BFA7UH":
                holder.setText(R.id.tvItemManualContent,
                        TextUtils.equals(sceneManualTask.getTask(), "0") ? context.getString(R.string.alarm_triggered) : context.getString(R.string.normal_state));
                break;
            // Same switch_name listing as the first case, with each pair's state taken from its
            // own map value.
            case "GBBH88OPJ2":
                textBuilder.setLength(0);
                for (String programId : sceneManualTask.getActionTaskSwitchForIntValue().keySet()) {
                    String name = context.getString(R.string.switch_name);
                    textBuilder.append(name).append(":")
                            .append(sceneManualTask.getActionTaskSwitchForIntValue().get(programId) == 0 ? "关 " : "开 ");
                }
                holder.setText(R.id.tvItemManualContent, textBuilder.toString());
                break;
            case "RG0N3US5E8":
                // Same numbered names as above, but each pair's state comes from its own map
                // value. Example: {switch_1=0, switch_2=1} gives the first name with "关 " and the
                // second with "开 ", in key order.
                for (String programId : sceneManualTask.getActionTaskSwitchForIntValue().keySet()) {
                    String name = String.format(context.getString(R.string.switch_number), programId.split("_")[1]);
                    textBuilder.append(name).append(":")
                            .append(sceneManualTask.getActionTaskSwitchForIntValue().get(programId) == 0 ? "关 " : "开 ");
                }
                holder.setText(R.id.tvItemManualContent, textBuilder.toString());
                break;
            case "WFTNYALZU9":
                for (String programId : sceneManualTask.getActionTaskSwitchForIntValue().keySet()) {
                    String name = String.format(context.getString(R.string.switch_number), programId.split("_")[1]);
                    textBuilder.append(name).append(":")
                            .append(sceneManualTask.getActionTaskSwitchForIntValue().get(programId) == 0 ? "关 " : "开 ");
                }
                holder.setText(R.id.tvItemManualContent, textBuilder.toString());
                break;
            case "BEW8WWB196":
                for (String programId : sceneManualTask.getActionTaskSwitchForIntValue().keySet()) {
                    String name = String.format(context.getString(R.string.switch_number), programId.split("_")[1]);
                    textBuilder.append(name).append(":")
                            .append(sceneManualTask.getActionTaskSwitchForIntValue().get(programId) == 0 ? "关 " : "开 ");
                }
                holder.setText(R.id.tvItemManualContent, textBuilder.toString());
                break;
        }


    }


    /**
     * Protected, so instances come from subclasses or from code in this package.
     */
    protected EditManualSceneAdapter() {
        super(0);
    }

    @Override
    public void convert(ViewHolder holder, SceneManualTask sceneManualTask) {
        holder.tvItemManualName.setText(sceneManualTask.getAliasName());
        bindActionContent(holder, sceneManualTask);
        //单击事件
        holder.addOnClickListener(R.id.llClick);
        holder.addOnClickListener(R.id.itemButtonDelete);
        holder.addOnClickListener(R.id.tvDeleteSwipe);
    }

    /**
     * Selects the icon and content line for action types 0 to 5. Any other type leaves both views
     * as they were from the row's previous use.
     */
    public final void bindActionContent(ViewHolder holder, SceneManualTask sceneManualTask){
        // Delay action. Hour and minute are both always shown, with 0 written when a part is 0.
        // Example: hour 0 and min 5 give "0", unit_hour, "5", unit_minute.
        if (sceneManualTask.getActionType() == 1){
            Glide.with(context).load(R.mipmap.ic_scene_delay).into(holder.imgSceneEditIcon);
            if (textBuilder == null) {
                textBuilder = new StringBuilder();
            }
            textBuilder.setLength(0);

            String minTextUnit = context.getString(R.string.unit_minute);
            String hourTextUnit = context.getString(R.string.unit_hour);
            if (sceneManualTask.getHour() != 0){
                textBuilder.append(sceneManualTask.getHour()).append(hourTextUnit);
            } else {
                textBuilder.append(0).append(hourTextUnit);
            }

            if (sceneManualTask.getMin() != 0) {
                textBuilder.append(sceneManualTask.getMin()).append(minTextUnit);
            } else {
                textBuilder.append(0).append(minTextUnit);
            }

            holder.tvItemManualContent.setText(textBuilder.toString());

        } else if (sceneManualTask.getActionType() == 0){
            // Device action. It uses the task's icon URL, or a default drawable when that URL is
            // null or empty, followed by the product-specific text from bindTaskText.
            if (!TextUtils.isEmpty(sceneManualTask.getIconUrl())){
                Glide.with(context).load(sceneManualTask.getIconUrl()).into(holder.imgSceneEditIcon);
            } else {
                Glide.with(context).load(R.drawable.ic_scene_device_default).into(holder.imgSceneEditIcon);
            }

            bindTaskText(holder, sceneManualTask);
        } else if (sceneManualTask.getActionType() == 2){
            // Types 2 and 3 differ only in icon; both show the task string as given.
            Glide.with(context).load(R.mipmap.ic_scene_notice).into(holder.imgSceneEditIcon);
            holder.tvItemManualContent.setText(sceneManualTask.getTask());
        } else if (sceneManualTask.getActionType() == 3){
            Glide.with(context).load(R.mipmap.ic_scene_run_manual).into(holder.imgSceneEditIcon);
            holder.tvItemManualContent.setText(sceneManualTask.getTask());
        } else if (sceneManualTask.getActionType() == 4){
            Glide.with(context).load(R.mipmap.ic_scene_timer).into(holder.imgSceneEditIcon);
            // Example: hour 7, min 5 and work day type 2 give "07:05, " followed by the workday
            // string.
            String timeStr = String.format("%02d:%02d, ", sceneManualTask.getHour(), sceneManualTask.getMin());
            // A work day type outside 0 to 4 appends nothing, so the text ends in ", ".
            if (sceneManualTask.getWorkDayType() == 0){
                timeStr += context.getString(R.string.once);
            } else if (sceneManualTask.getWorkDayType() == 1){
                timeStr += context.getString(R.string.everyday);
            } else if (sceneManualTask.getWorkDayType() == 2){
                timeStr += context.getString(R.string.workday);
            } else if (sceneManualTask.getWorkDayType() == 3){
                timeStr += context.getString(R.string.weekend);
            } else if (sceneManualTask.getWorkDayType() == 4){
                // Custom days: the work-days string is appended exactly as stored.
                timeStr += sceneManualTask.getWorkDays();
                for (int i = 0; i < sceneManualTask.getWorkDays().length() - 1; i++){
                }
            }
            holder.tvItemManualContent.setText(timeStr);
        } else if (sceneManualTask.getActionType() == 5){
            if (!TextUtils.isEmpty(sceneManualTask.getIconUrl())){
                Glide.with(context).load(sceneManualTask.getIconUrl()).into(holder.imgSceneEditIcon);
            } else {
                Glide.with(context).load(R.drawable.ic_scene_device_default).into(holder.imgSceneEditIcon);
            }
            String tepT  = "";
            // Op is compared with OP_GR, then OP_LT, and anything else falls through to
            // temp_equal. A null op throws NullPointerException at this line.
            if (sceneManualTask.getOp().equals(OpValue.OP_GR)){
                tepT = context.getString(R.string.temp_greater);
            } else if (sceneManualTask.getOp().equals(OpValue.OP_LT)){
                tepT = context.getString(R.string.temp_less);
            } else {
                tepT = context.getString(R.string.temp_equal);
            }
            holder.tvItemManualContent.setText(tepT);
        }
    }


    /**
     * Non-static inner holder. ButterKnife.bind fills its public view fields in the constructor
     * and throws if any required id is absent from the row.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imgSceneEditIcon)
        public ImageView imgSceneEditIcon;
        @BindView(R.id.tvItemManualName)
        public TextView tvItemManualName;
        @BindView(R.id.tvItemManualContent)
        public TextView tvItemManualContent;
        @BindView(R.id.itemButton)
        public TextView itemButton;
        @BindView(R.id.llClick)
        public RelativeLayout llClick;
        @BindView(R.id.tvDeleteSwipe)
        public TextView tvDeleteSwipe;
        @BindView(R.id.relAutoSceneList)
        public SwipeMenuLayout relAutoSceneList;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
