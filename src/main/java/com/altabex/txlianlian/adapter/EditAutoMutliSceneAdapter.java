/*
 * Binds the rows of a multi-type list used to edit an automation scene: a condition header, an
 * action header, condition rows, action rows and two skip-button rows. The constructor maps each
 * of six integer item types to a layout. convert dispatches on getItemType, casts the item to the
 * bean for that type, and registers child click ids that the base adapter reports to its
 * item-child click listener. Condition rows (type 2) go through bindAutoTaskItem and action rows
 * (type 4) through bindAutoTaskItemDetailed. Both methods pick an icon from the action type and
 * build the row's description in the shared descBuilder, with the wording chosen by the device's
 * product id.
 */
package com.altabex.txlianlian.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.AddHeaderForAutoCon;
import com.altabex.txlianlian.bean.AddHeaderForAutoDevice;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.TimeFormatUtils;
import com.altabex.txlianlian.view.SwipeMenuLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items must implement MultiItemEntity and return one of the types registered in the constructor.
 * The casts in convert assume type 1 is an AddHeaderForAutoCon, types 2 and 4 a SceneAutoTask and
 * type 3 an AddHeaderForAutoDevice; any other pairing throws a ClassCastException.
 */
public class EditAutoMutliSceneAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    @BindView(R.id.rel_auto_scene_list)
    public SwipeMenuLayout relAutoSceneList;
    @BindView(R.id.img_scene_edit_icon)
    public ImageView imgSceneEditIcon;
    @BindView(R.id.item_button)
    public TextView itemButton;
    @BindView(R.id.tv_item_manual_content)
    public TextView tvItemManualContent;
    @BindView(R.id.tv_item_manual_name)
    public TextView tvItemManualName;
    @BindView(R.id.tv_delete_swipe)
    public TextView tvDeleteSwipe;
    @BindView(R.id.item_button_delete)
    public ImageView itemButtonDelete;
    @BindView(R.id.ll_click)
    public RelativeLayout llClick;
    /**
     * Serves every resource, color and string lookup and is the context handed to Glide and
     * ImageLoader, so it must stay valid for as long as rows are bound.
     */
    public Context context;
    /**
     * Scratch buffer shared by both bind methods and by every row. Each bind call clears it before
     * building, so its content only means something until the next row is bound. This reuse relies
     * on rows being bound one after another, not concurrently.
     */
    public StringBuilder descBuilder=new StringBuilder();

    /**
     * Passes null as the starting list, so the rows arrive later through the base adapter's data
     * methods. Types 2 and 4 share one layout and differ only in which bind method fills it.
     */
    public EditAutoMutliSceneAdapter(Context context) {
        super(null);
        this.context = context;
        // These numbers must match the values the items return from getItemType and the cases
        // handled in convert.
        addItemType(1,R.layout.factory_suspension_button_distribution);
        addItemType(2,R.layout.edit_auto_manual_item_layout);
        addItemType(3,R.layout.edit_auto_distribution_without);
        addItemType(4,R.layout.edit_auto_manual_item_layout);
        addItemType(5,R.layout.mutli_scene_edit_button_layout);
        addItemType(6,R.layout.action_edit_button_layout);
    }

    /**
     * Called by the base adapter for each row it shows. It only sets text, visibility and click
     * ids; taps on the registered ids are delivered through the adapter's item-child click
     * listener, not handled here.
     */
    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                AddHeaderForAutoCon forAutoCon = (AddHeaderForAutoCon) item;
                // The clear button is visible only when getShowEmptyHeader returns exactly 1; any
                // other value, 0 included, hides it.
                helper.setVisible(R.id.clearButton, forAutoCon.getShowEmptyHeader() == 1);
                helper.setText(R.id.tv_auto_add_con_header, forAutoCon.getTitle());
                // Both the header title and the clear button are registered, so a tap on the title
                // is reported separately from a tap on clear.
                helper.addOnClickListener(R.id.tv_auto_add_con_header).
                        addOnClickListener(R.id.clearButton);
                break;
            case 2:
                SceneAutoTask sceneListBean = (SceneAutoTask) item;
                // The name is set before bindAutoTaskItem, which then recolors the same view. The
                // text color therefore always follows the current item, even in a recycled view.
                helper.setText(R.id.tv_item_manual_name, sceneListBean.getAliasName());
                helper.addOnClickListener(R.id.showTimeListButton).
                        addOnClickListener(R.id.closeDeviceButton);
                bindAutoTaskItem(helper, sceneListBean);
                break;
            case 3:
                AddHeaderForAutoDevice forAutoDevice = (AddHeaderForAutoDevice) item;
                // Same rule as the condition header: the add button is visible only when
                // getShowEmptyHeader is 1.
                helper.setVisible(R.id.addButton, forAutoDevice.getShowEmptyHeader() == 1);
                helper.addOnClickListener(R.id.addButton);
                break;
            case 4:
                SceneAutoTask sceneListDetailedBean = (SceneAutoTask) item;
                helper.setText(R.id.tv_item_manual_name, sceneListDetailedBean.getAliasName());
                // Action rows reuse the condition layout and its view ids. They are described by
                // the action binder, which also handles action types 2, 3 and 4.
                bindAutoTaskItemDetailed(helper, sceneListDetailedBean);
                helper.addOnClickListener(R.id.showTimeListButton).
                        addOnClickListener(R.id.closeDeviceButton);
                break;
            case 5:
                // Types 5 and 6 carry no data of their own. Only their skip button is made
                // clickable, and the item is never cast.
                helper.addOnClickListener(R.id.skipCon);
                break;
            case 6:
                helper.addOnClickListener(R.id.skipAction);
                break;
            // An unregistered type binds nothing and registers no clicks.
            default:
                break;
        }
    }

    /**
     * Maps a raw sensor key to its localized label through ClickUtils.getString. For example,
     * "temperature" becomes the scene_temperature text. The match is exact and case-sensitive, so
     * "pm2_5", "co2" or any key not listed is returned unchanged. The key must not be null,
     * because the first equals call is made on it.
     */
    public final String getSensorLabel(String param) {
        if (param.equals("CH2O")) {
            param = ClickUtils.getString(R.string.scene_ch2o);
        } else if (param.equals("PM2_5")) {
            param = ClickUtils.getString(R.string.scene_pm2_5);
        } else if (param.equals("humidity")) {
            param = ClickUtils.getString(R.string.scene_humidity);
        } else if (param.equals("temperature")) {
            param = ClickUtils.getString(R.string.scene_temperature);
        } else if (param.equals("VOC")) {
            param = ClickUtils.getString(R.string.scene_voc);
        } else if (param.equals("Lux")) {
            param = ClickUtils.getString(R.string.scene_lux);
        } else if (param.equals("CO2")) {
            param = ClickUtils.getString(R.string.scene_CO2);
        }
        return param;
    }
    /**
     * Fills a condition row. The color of the name depends on whether getTestament is null, and
     * the icon and the tv_con_content text depend on getActionType. Type 1 is shown as a clock
     * time plus repeat days, and type 0 as a device state worded by product id. Any other action
     * type changes only the name color.
     */
    @SuppressLint({"ResourceAsColor", "StringFormatInvalid"})
    public final void bindAutoTaskItem(BaseViewHolder helper, SceneAutoTask sceneDeviceTempBean) {
        // The field is public, so it is recreated here if it was set to null. setLength(0) then
        // drops the previous row's text; without it, descriptions would pile up from row to row.
        if (descBuilder==null){
            descBuilder=new StringBuilder();
        }
        descBuilder.setLength(0);
        TextView tvAutoContent = helper.getView(R.id.tv_item_manual_name);
        // A non-null testament switches the name to the primary color, and null gives black1. Both
        // branches set a color, so a recycled view never keeps the previous row's color.
        if (sceneDeviceTempBean.getTestament()!=null) {
            tvAutoContent.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            tvAutoContent.setTextColor(context.getResources().getColor(R.color.black1));
        }
        if (sceneDeviceTempBean.getActionType() == 1) {

            // Time conditions always use the bundled tools icon, whatever getIconUrl holds.
            ImageView imageView=helper.getView(R.id.btn_show_time_list);
            Glide.with(context).load(R.mipmap.fragment_tools_icon).into(imageView);
            descBuilder.setLength(0);
            // Hour and minute are padded to two digits. Hour 7 with minute 5 gives "07:05", hour 0
            // with minute 30 gives "00:30", and hour 14 with minute 0 gives "14:00". The == 0
            // branches produce the same "00" the padding branch would.
            if (sceneDeviceTempBean.getHour()>=10){
                descBuilder.append(sceneDeviceTempBean.getHour()).append(":");
            }else if (sceneDeviceTempBean.getHour()==0){
                descBuilder.append("00").append(":");
            }else {
                descBuilder.append("0"+sceneDeviceTempBean.getHour()).append(":");
            }
            if (sceneDeviceTempBean.getMin()>=10){
                descBuilder.append(sceneDeviceTempBean.getMin());
            }else if (sceneDeviceTempBean.getMin()==0){
                descBuilder.append("00");
            }else {
                descBuilder.append("0"+sceneDeviceTempBean.getMin());
            }
            // The repeat-day text from TimeFormatUtils.formatRepeatDays for getConWorkDays follows
            // after one space, as in "07:05 " plus that text.
            descBuilder.append(" ").append(TimeFormatUtils.formatRepeatDays(context, sceneDeviceTempBean.getConWorkDays()));
            helper.setText(R.id.tv_con_content, descBuilder.toString());
        } else if (sceneDeviceTempBean.getActionType() == 0) {
            // A device condition uses the remote icon when getIconUrl is non-empty and the bundled
            // connected-devices icon otherwise, so the image view is reset either way for recycled
            // rows.
            if (!TextUtils.isEmpty(sceneDeviceTempBean.getIconUrl())) {
                ImageLoader.load(context, (ImageView) helper.getView(R.id.btn_show_time_list), sceneDeviceTempBean.getIconUrl());
            } else {
                ImageView imageView=helper.getView(R.id.btn_show_time_list);
                Glide.with(context).load(R.mipmap.connected_devices_icon).into(imageView);
            }
            // Some groups below use this single node name as the label for every segment they
            // build.
            String nodeName = sceneDeviceTempBean.getNodeName();
            String productId = sceneDeviceTempBean.getProductId();
            // A switch on a String calls hashCode on it, so getProductId must not return null
            // here. Each group of ids shares one way of turning the task data into text, and
            // unlisted ids fall to the default text.
            switch (productId){
                case "SUI5KTKQTD":
                case "NKKLNDVRXJ":
                case "S7RVLM91AO":
                case "GU884PAR3M":
                case "D5T8H45N9J":
                case "YY79GPGH6Y":
                case "6VBZ2PYY07":
                case "76W3TCCCPK":
                case "0I0T7Q7C03":
                case "GV8V62GRZC":
                case "8ZAMWDP5WQ":
                    // Every entry in the int map adds one "title:state; " segment with the same
                    // switch title, whatever its key. A value of 0 means closed and any other
                    // value open. For example, {power_switch=1} gives "<switch title>:<open>; ". A
                    // null value would fail on unboxing.
                    for (String action:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                        String title = context.getString(R.string.scene_switch_title);
                        descBuilder.append(title).append(":")
                                .append(sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(action) == 0 ? context.getString(R.string.scene_closed) : context.getString(R.string.scene_open)).append("; ");
                    }
                    // String-valued tasks follow with the same rule: "0" is closed and anything
                    // else open. A null value throws on equals. Both loops append to one builder,
                    // so the int entries come first.
                    for (String action:sceneDeviceTempBean.getActionTaskForString().keySet()) {
                        String title = context.getString(R.string.scene_switch_title);
                        descBuilder.append(title).append(":")
                                .append(sceneDeviceTempBean.getActionTaskForString().get(action).equals("0") ? context.getString(R.string.scene_closed) : context.getString(R.string.scene_open)).append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "BG3XV8K6VD":
                    // Only getTask decides the lock text. Exactly "1" is on, and anything else,
                    // null included, is off, because TextUtils.equals accepts null.
                    descBuilder.append(context.getString(R.string.scene_lock_status)).append(":");
                    if (TextUtils.equals(sceneDeviceTempBean.getTask(),"1")) {
                        descBuilder.append(context.getString(R.string.scene_status_on)).append("; ");
                    } else {
                        descBuilder.append(context.getString(R.string.scene_status_off)).append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "9QVMHIYKH0":
                case "PL4552TFIJ":
                case "MX614IV9CN":
                case "QTAIKJTRQF":
                case "QA2YK67ZTS":
                    // These ids bypass the builder and set the text directly. Task "1" reads as
                    // the alarm label, and any other value as closed.
                    helper.setText(R.id.tv_con_content, TextUtils.equals(sceneDeviceTempBean.getTask(),"1")
                            ?context.getString(R.string.safe_alarm):context.getString(R.string.scene_closed));
                    break;
                case "HZRS49IGKF":
                case "RLTRA0SSHB":
                    // these devices report 0 as on and 1 as off
                    for (String action:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                        // Values other than 0 and 1, for example -1, read as unchanged. Every
                        // segment is labeled with the single getNodeName value and ends in " ;"
                        // rather than the "; " used elsewhere.
                        if (sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(action) == 0) {
                            descBuilder.append(nodeName).append(" : ").append(context.getString(R.string.scene_open)).append(" ;");
                        } else if (sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(action) == 1) {
                            descBuilder.append(nodeName).append(" : ").append(context.getString(R.string.scene_closed)).append(" ;");
                        } else {
                            descBuilder.append(nodeName).append(" : ").append(context.getString(R.string.auto_unchanged)).append(" ;");
                        }
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "7R8TSYEFM4":
                case "KFXYS0H9PD":
                case "PDCFCNRX97":
                case "07GMSTGCUC":
                case "ZZLKZ7SKD3":
                case "ZQO8Z4FXNR":
                case "G79RHMP0UD":
                case "SLA748JTIK":
                case "RG0N3US5E8":
                case "WFTNYALZU9":
                case "Y3CXU33AXF":
                case "BEW8WWB196":
                    // Regular polarity here, in contrast to the group above: 0 is closed and any
                    // other value open. Each segment is labeled with getNodeName.
                    for (String action:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                        descBuilder.append(nodeName).append(":")
                                .append(sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(action) == 0 ? context.getString(R.string.scene_closed) : context.getString(R.string.scene_open)).append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "XF51TB1GEE":
                    // Task "1" shows the locked text, and anything else the unlock text.
                    helper.setText(R.id.tv_con_content, TextUtils.equals(sceneDeviceTempBean.getTask(),"1")
                            ?context.getString(R.string.scene_lockd):context.getString(R.string.scene_unlock));
                    break;
                case "M3XPKHX0QB":
                case "Q109GBC6NE":
                    // Same alarm text as above for "1", but other values read as unlock rather
                    // than closed.
                    helper.setText(R.id.tv_con_content, TextUtils.equals(sceneDeviceTempBean.getTask(),"1")
                            ?context.getString(R.string.safe_alarm):context.getString(R.string.scene_unlock));
                    break;
                case "NICAX6OI8W":
                    // The loop only counts entries. Each pass appends the same segment, decided by
                    // getTask rather than by the map value, so an empty int map yields empty text
                    // and two entries repeat the segment twice.
                    for (String action:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                        descBuilder.append(nodeName).append(":")
                                .append(TextUtils.equals(sceneDeviceTempBean.getTask(),"0") ? context.getString(R.string.scene_closed) : context.getString(R.string.scene_open)).append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "TWD7BFA7UH":
                    // The inverse of the other alarm ids: task "0" gives the alarm text, and every
                    // other value gives closed.
                    helper.setText(R.id.tv_con_content, TextUtils.equals(sceneDeviceTempBean.getTask(),"0")
                            ?context.getString(R.string.safe_alarm):context.getString(R.string.scene_closed));
                    break;
                case "GBBH88OPJ2":
                    descBuilder.setLength(0);
                    // The comparison starts as equal. Then "lt" selects less, and any op that is
                    // neither "eq" nor "lt", null included, selects greater.
                    int opResId = R.string.scene_equal;
                    if (!TextUtils.equals(sceneDeviceTempBean.getOp(), "eq")) {
                        if (TextUtils.equals(sceneDeviceTempBean.getOp(), "lt")) {
                            opResId = R.string.scene_less;
                        } else {
                            opResId = R.string.scene_great;
                        }
                    }
                    // The task key is compared with the localized scene_temperature_key string, so
                    // it must match that resource in the current locale; anything else is treated
                    // as humidity. Example: op "lt" and task "18" format scene_temperature_value
                    // with the less label and "18", then append " ℃; ".
                    if (TextUtils.equals(sceneDeviceTempBean.getTaskKey(), context.getString(R.string.scene_temperature_key))) {
                        String opLabel = context.getString(opResId);
                        String temperature = String.format(context.getString(R.string.scene_temperature_value), opLabel, sceneDeviceTempBean.getTask());
                        descBuilder.append(temperature).append(" \u2103").append("; ");
                    } else {
                        String opLabel = context.getString(opResId);
                        String humidity = String.format(context.getString(R.string.scene_humidity_value), opLabel, sceneDeviceTempBean.getTask());
                        descBuilder.append(humidity).append(" %").append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "TOTPRYLX98":
                    // The alarm text for task "1" and closed otherwise, prefixed with the
                    // scene_shark label and a colon.
                    String taskName = TextUtils.equals(sceneDeviceTempBean.getTask(),"1")?context.getString(R.string.safe_alarm):context.getString(R.string.scene_closed);
                    helper.setText(R.id.tv_con_content, descBuilder.append(context.getString(R.string.scene_shark))
                            .append(":").append(taskName).append("; ").toString());
                    break;
                case "LU7UI6MFXP":
                case "FR4XTD6WWI":
                case "ACXNPFCOQS":
                    // Label, comparison and value are joined without separators. For example,
                    // taskKey "humidity", op "gt" and task "60" give the humidity label, the
                    // greater label and "60; ". An op other than gt, eq or lt adds nothing. A null
                    // op or task key throws on equals.
                    String sensorLabel = getSensorLabel(sceneDeviceTempBean.getTaskKey());
                    String op = sceneDeviceTempBean.getOp();
                    String opName = op.equals("gt") ? context.getString(R.string.scene_great) :
                            op.equals("eq") ? context.getString(R.string.scene_equal) : op.equals("lt")
                                    ? context.getString(R.string.scene_less) : "";
                    String task1 = sceneDeviceTempBean.getTask();
                    descBuilder.append(sensorLabel).append(opName).append(task1).append("; ");
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "XQUEPU4GH6":
                case "FI8IJ12S0O":
                    // "0" reads as open and anything else as closed, the reverse of the generic
                    // switch rule.
                    helper.setText(R.id.tv_con_content, TextUtils.equals(sceneDeviceTempBean.getTask(),"0")
                            ?context.getString(R.string.scene_open):context.getString(R.string.scene_closed));
                    break;
                // No text is built for these ids, so tv_con_content is cleared.
                case "66NJB3J6DH":
                case "NN32XXTQLL":
                    helper.setText(R.id.tv_con_content, "");
                    break;
                case "L1XNRPGUJL":
                    for (String action:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                        // The text after the first underscore of the key is the format argument,
                        // so "switch_2" passes "2" to scene_switch_title. A key without an
                        // underscore throws ArrayIndexOutOfBoundsException. Condition rows read
                        // only the int map for this id.
                        String actionName = String.format(context.getString(R.string.scene_switch_title),action.split("_")[1]);
                        descBuilder.append(actionName).append(":").append(sceneDeviceTempBean.
                                getActionTaskSwitchForIntValue().get(action)==0?context.getString(R.string.scene_closed):
                                context.getString(R.string.scene_open)).append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "U016FRH922":
                    // A tamper condition is prefixed with the pry label. Any other key shows only
                    // open or closed, with "1" meaning open.
                    if (TextUtils.equals(sceneDeviceTempBean.getTaskKey(),"tamper")) {
                        descBuilder.append(context.getString(R.string.detailed_pry)).append(":")
                                .append(TextUtils.equals(sceneDeviceTempBean.getTask(),"1")
                                        ?context.getString(R.string.scene_open):context.getString(R.string.scene_closed)).append("; ");
                        helper.setText(R.id.tv_con_content, descBuilder.toString());
                    }else {
                        helper.setText(R.id.tv_con_content, TextUtils.equals(sceneDeviceTempBean.getTask(), "1")?
                                context.getString(R.string.scene_open):context.getString(R.string.scene_closed));
                    }
                    break;
                default:
                    // Product ids without a case get the unfinished_off text instead of a
                    // description.
                    helper.setText(R.id.tv_con_content, context.getString(R.string.unfinished_off));
                    break;
            }
        }
    }

    /**
     * Fills an action row. Besides types 0 and 1 it handles action type 2, which shows the task
     * text as is; type 4, which shows the task with an on/off target status; and type 3, a delay
     * toggle. Here type 1 is a relative delay rather than a clock time. Type 0 again depends on
     * the product id, often using per-channel names stored on the item.
     */
    @SuppressLint({"ResourceAsColor", "StringFormatMatches", "StringFormatInvalid"})
    public final void bindAutoTaskItemDetailed(BaseViewHolder helper, SceneAutoTask sceneDeviceTempBean) {
        // Same reset as in the condition binder, since both methods write into the one
        // descBuilder.
        if (descBuilder==null){
            descBuilder=new StringBuilder();
        }
        descBuilder.setLength(0);
        TextView tvAutoContent = helper.getView(R.id.tv_item_manual_name);
        if (sceneDeviceTempBean.getTestament()!=null) {
            tvAutoContent.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            tvAutoContent.setTextColor(context.getResources().getColor(R.color.black1));
        }
        if (sceneDeviceTempBean.getActionType() == 2) {
            // Types 2 and 4 always take their icon from getIconUrl. There is no bundled fallback
            // as there is for type 0.
            ImageLoader.load(context, (ImageView) helper.getView(R.id.btn_show_time_list), sceneDeviceTempBean.getIconUrl());
            helper.setText(R.id.tv_con_content, sceneDeviceTempBean.getTask());
        } else if (sceneDeviceTempBean.getActionType() == 4) {
            descBuilder.setLength(0);
            ImageLoader.load(context, (ImageView) helper.getView(R.id.btn_show_time_list), sceneDeviceTempBean.getIconUrl());
            // getTargetStatus 1 means on and every other value off. For example, task "A" with
            // status 1 gives "A:<on>".
            String status = sceneDeviceTempBean.getTargetStatus() == 1 ? context.getString(R.string.scene_status_on) : context.getString(R.string.scene_status_off);
            descBuilder.append(sceneDeviceTempBean.getTask())
                    .append(":")
                    .append(status);
            helper.setText(R.id.tv_con_content, descBuilder.toString());
        }  else if (sceneDeviceTempBean.getActionType() == 3) {
            ImageView imageView=helper.getView(R.id.btn_show_time_list);
            Glide.with(context).load(R.mipmap.todevices_icon).into(imageView);
            // Task "1" selects scene_undelays and anything else scene_delays. The resource id is
            // chosen first and resolved once.
            helper.setText(R.id.tv_con_content, context.getString(TextUtils.equals(sceneDeviceTempBean.getTask(),"1")
                    ?R.string.scene_undelays:R.string.scene_delays));
        } else if (sceneDeviceTempBean.getActionType() == 1) {
            ImageView imageView=helper.getView(R.id.btn_show_time_list);
            Glide.with(context).load(R.mipmap.fragment_tools_icon).into(imageView);
            descBuilder.setLength(0);
            // The minute suffix is scene_min followed by a fixed literal. Zero parts are left out
            // and nothing is padded. Hour 1 with minute 30 gives "1", the hour label, "30" and the
            // minute suffix. Hour 0 with minute 5 gives only the minute part, and both zero leave
            // the text empty.
            String minString = context.getString(R.string.scene_min) + "后";
            String hString = context.getString(R.string.scene_h);
            if (sceneDeviceTempBean.getHour()!=0){
                descBuilder.append(sceneDeviceTempBean.getHour()).append(hString);
            }
            if (sceneDeviceTempBean.getMin()!=0){
                descBuilder.append(sceneDeviceTempBean.getMin()).append(minString);
            }
            helper.setText(R.id.tv_con_content, descBuilder.toString());
        } else if (sceneDeviceTempBean.getActionType() == 0) {
            if (!TextUtils.isEmpty(sceneDeviceTempBean.getIconUrl())) {
                ImageLoader.load(context, (ImageView) helper.getView(R.id.btn_show_time_list), sceneDeviceTempBean.getIconUrl());
            } else {
                ImageView imageView=helper.getView(R.id.btn_show_time_list);
                Glide.with(context).load(R.mipmap.connected_devices_icon).into(imageView);
            }
            // Two sources of per-channel names: the list is read by position and the map by
            // channel key. Which one a group uses, and whether it uses names at all, differs by
            // product id.
            ArrayList<String> nodeNameList = sceneDeviceTempBean.getNodeNameList();
            LinkedHashMap<String, String> nodeName = sceneDeviceTempBean.getNodeNameMap();
            String productId = sceneDeviceTempBean.getProductId();
            switch (productId){
                case "SUI5KTKQTD":
                case "NKKLNDVRXJ":
                case "S7RVLM91AO":
                case "GU884PAR3M":
                case "KZTU1B2N2Y":
                case "D5T8H45N9J":
                case "ZIP4G9IKYY":
                case "DVDE9VUWJY":
                case "YY79GPGH6Y":
                case "6VBZ2PYY07":
                case "76W3TCCCPK":
                case "NQ0CKWJZTZ":
                case "0I0T7Q7C03":
                case "GV8V62GRZC":
                case "8ZAMWDP5WQ":
                    // an unknown key keeps the label of the previous key
                    String deviceName = null;
                    // Each int entry is labeled by its key (power switch, brightness, color
                    // temperature or color) and described by its value. 0 is closed, 1 open and -1
                    // unchanged, while 3, 4 and 5 print the item's luminance, color temperature
                    // and color. Any other value, such as 2, appends nothing for that key.
                    // Example: {power_switch=1, brightness=3} with getLuminance returning 80 gives
                    // "<switch>:<open>; <brightness>:80; ".
                    for (String key:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()){
                        switch (key) {
                            case "power_switch":
                                deviceName = String.format(context.getString(R.string.scene_switch_title));
                                break;
                            case "brightness":
                                deviceName = String.format(context.getString(R.string.scene_brightness));
                                break;
                            case "color_temp":
                                deviceName = String.format(context.getString(R.string.scene_colour_temperature));
                                break;
                            case "color":
                                deviceName = String.format(context.getString(R.string.scene_color));
                                break;
                        }
                        // get(key) is unboxed into an int, so a null value in the int map throws
                        // here.
                        int value = sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(key);
                        if (value==0){
                            descBuilder.append(deviceName).append(":").append(context.getString(R.string.scene_closed)).append("; ");
                        }else if (value==1){
                            descBuilder.append(deviceName).append(":").append(context.getString(R.string.scene_open)).append("; ");
                        }else if (value==-1){
                            descBuilder.append(deviceName).append(":").append(context.getString(R.string.scene_unchanged)).append("; ");
                        }else if (value==3){
                            descBuilder.append(deviceName).append(":").append(sceneDeviceTempBean.getLuminance()).append("; ");
                        }else if (value==4){
                            descBuilder.append(deviceName).append(":").append(sceneDeviceTempBean.getColorTemp()).append("; ");
                        }else if (value==5){
                            descBuilder.append(deviceName).append(":").append(sceneDeviceTempBean.getColor()).append("; ");
                        }
                    }
                    // The string map uses the same keys, with the codes as text. deviceName is
                    // declared once for both loops, so its last label carries over from the int
                    // loop into this one.
                    for (String key:sceneDeviceTempBean.getActionTaskForString().keySet()){
                        switch (key) {
                            case "power_switch":
                                deviceName = context.getString(R.string.scene_switch_title);
                                break;
                            case "brightness":
                                deviceName = context.getString(R.string.scene_brightness);
                                break;
                            case "color_temp":
                                deviceName = context.getString(R.string.scene_colour_temperature);
                                break;
                            case "color":
                                deviceName = context.getString(R.string.scene_color);
                                break;
                        }
                        // A null value is skipped before anything is appended for the key, so it
                        // leaves no trace in the text.
                        String value = sceneDeviceTempBean.getActionTaskForString().get(key);
                        if (value==null){
                            continue;
                        }
                        switch (value) {
                            case "0":
                                descBuilder.append(deviceName).append(":").append(context.getString(R.string.scene_closed)).append("; ");
                                break;
                            case "1":
                                descBuilder.append(deviceName).append(":").append(context.getString(R.string.scene_open)).append("; ");
                                break;
                            case "-1":
                                descBuilder.append(deviceName).append(":").append(context.getString(R.string.scene_unchanged)).append("; ");
                                break;
                            case "3":
                                descBuilder.append(deviceName).append(":").append(sceneDeviceTempBean.getLuminance()).append("; ");
                                break;
                            case "4":
                                descBuilder.append(deviceName).append(":").append(sceneDeviceTempBean.getColorTemp()).append("; ");
                                break;
                            case "5":
                                descBuilder.append(deviceName).append(":").append(sceneDeviceTempBean.getColor()).append("; ");
                                break;
                        }
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "BG3XV8K6VD":
                case "M3XPKHX0QB":
                case "PL4552TFIJ":
                case "MX614IV9CN":
                case "QTAIKJTRQF":
                case "QA2YK67ZTS":
                case "Q109GBC6NE":
                    // In action rows these ids all follow one rule: task "1" gives the alarm text
                    // and anything else closed. Several of them have their own wording in
                    // condition rows.
                    helper.setText(R.id.tv_con_content,TextUtils.equals(sceneDeviceTempBean.getTask(), "1")?
                            context.getString(R.string.safe_alarm):context.getString(R.string.scene_closed));
                    break;
                case "9QVMHIYKH0":
                    // The action data is the JSON stored under the "Data" key of the string map,
                    // and only its name field is shown. A missing name raises JSONException, which
                    // is caught and printed, leaving tv_con_content as it was. A non-string name
                    // fails the cast.
                    String names2 = sceneDeviceTempBean.getActionTaskForString().get("Data");
                    try {
                        JSONObject json = new JSONObject(names2);
                        String name = (String) json.get("name");
                        helper.setText(R.id.tv_con_content, name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "HZRS49IGKF":
                case "RLTRA0SSHB":
                    // these devices report 0 as on and 1 as off
                    if (nodeNameList.size()>0){
                        // With names available, SWC_1 takes the first list name and SWC_2 the
                        // second, or scene_way_switch formatted with "2" when the list holds only
                        // one name. Other keys append no label. getNodeNameList must not be null,
                        // because size() is called on it.
                        for (String action:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                            if (action.equals("SWC_1")){
                                descBuilder.append(nodeNameList.get(0));
                            }else if (action.equals("SWC_2")){
                                descBuilder.append(nodeNameList.size()>1 ? nodeNameList.get(1)
                                        : String.format(context.getString(R.string.scene_way_switch), "2"));
                            }
                            if (sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(action)==0){
                                descBuilder.append(" : ").append(context.getString(R.string.scene_open)).append("; ");
                            }else if (sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(action)==1){
                                descBuilder.append(" : ").append(context.getString(R.string.scene_closed)).append("; ");
                            }else {
                                descBuilder.append(" : ").append(context.getString(R.string.auto_unchanged)).append("; ");
                            }
                        }
                        for (String action:sceneDeviceTempBean.getActionTaskForString().keySet()) {
                            if (action.equals("SWC_1")){
                                descBuilder.append(nodeNameList.get(0));
                            }else if (action.equals("SWC_2")){
                                descBuilder.append(nodeNameList.size()>1 ? nodeNameList.get(1)
                                        : String.format(context.getString(R.string.scene_way_switch), "2"));
                            }
                            // The string map keeps the same inverted polarity but uses ":" instead
                            // of " : " before the state. Anything other than "0" or "1" reads as
                            // unchanged, and a null value throws on equals.
                            if (sceneDeviceTempBean.getActionTaskForString().get(action).equals("0")){
                                descBuilder.append(":").append(context.getString(R.string.scene_open)).append("; ");
                            }else if (sceneDeviceTempBean.getActionTaskForString().get(action).equals("1")){
                                descBuilder.append(":").append(context.getString(R.string.scene_closed)).append("; ");
                            }else {
                                descBuilder.append(":").append(context.getString(R.string.auto_unchanged)).append("; ");
                            }
                        }
                    }else {
                        // Without names, the label is scene_way_switch formatted with the text
                        // after the first underscore, so "SWC_3" passes "3". Keys without an
                        // underscore throw ArrayIndexOutOfBoundsException.
                        for (String key:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                            String switchName = String.format(context.getString(R.string.scene_way_switch), key.split("_")[1]);
                            if (sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(key)==0){
                                descBuilder.append(switchName).append(":").append(context.getString(R.string.scene_open)).append("; ");
                            }else if (sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(key)==1){
                                descBuilder.append(switchName).append(":").append(context.getString(R.string.scene_closed)).append("; ");
                            }else {
                                descBuilder.append(switchName).append(":").append(context.getString(R.string.auto_unchanged)).append("; ");
                            }
                        }
                        for (String key:sceneDeviceTempBean.getActionTaskForString().keySet()) {
                            String switchName = String.format(context.getString(R.string.scene_way_switch), key.split("_")[1]);
                            String fn = sceneDeviceTempBean.getActionTaskForString().get(key);
                            if (fn.equals("0")){
                                descBuilder.append(switchName).append(":").append(context.getString(R.string.scene_open)).append("; ");
                            }else if (fn.equals("1")){
                                descBuilder.append(switchName).append(":").append(context.getString(R.string.scene_closed)).append("; ");
                            }else {
                                descBuilder.append(switchName).append(":").append(context.getString(R.string.auto_unchanged)).append("; ");
                            }
                        }
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "7R8TSYEFM4":
                case "PDCFCNRX97":
                case "ZZLKZ7SKD3":
                case "ZQO8Z4FXNR":
                case "SLA748JTIK":
                case "Y3CXU33AXF":
                    // For these ids the action comes from getTask and getTaskKey, not from the
                    // maps. The raw key text is the label, and "0" is closed, "1" open and
                    // anything else unchanged. getTask must not be null, because equals is called
                    // on it.
                    String taskValue = sceneDeviceTempBean.getTask();
                    if (taskValue.equals("0")) {
                        descBuilder.append(sceneDeviceTempBean.getTaskKey()).append(":").append(context.getString(R.string.scene_closed)).append("; ");
                    } else if (taskValue.equals("1")) {
                        descBuilder.append(sceneDeviceTempBean.getTaskKey()).append(":").append(context.getString(R.string.scene_open)).append("; ");
                    } else {
                        descBuilder.append(sceneDeviceTempBean.getTaskKey()).append(":").append(context.getString(R.string.scene_unchanged)).append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "XF51TB1GEE":
                    // Same test as in condition rows, but the non-locked text is scene_unlocked
                    // instead of scene_unlock.
                    helper.setText(R.id.tv_con_content, context.getString(TextUtils.equals(sceneDeviceTempBean.getTask(), "1")?
                            R.string.scene_lockd:R.string.scene_unlocked));
                    break;
                case "KFXYS0H9PD":
                case "NICAX6OI8W":
                case "07GMSTGCUC":
                case "G79RHMP0UD":
                case "RG0N3US5E8":
                case "WFTNYALZU9":
                case "BEW8WWB196":
                    // Whether named or numbered labels are used depends on nodeNameList being
                    // non-empty, while the names themselves come from getNodeNameMap. That map
                    // must therefore be non-null whenever the list has entries.
                    if (nodeNameList.size() > 0) {
                        for (String action:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                            switch (action) {
                                case "switch_1":
                                    // Keys switch_1 to switch_4 use the stored name when it is
                                    // non-empty, and otherwise a fixed literal ending in the
                                    // channel number. Any other key appends no label, only the
                                    // state.
                                    String data = nodeName.get("switch_1");
                                    if (!TextUtils.isEmpty(data)) {
                                        descBuilder.append(data);
                                    } else {
                                        descBuilder.append("开关1");
                                    }
                                    break;
                                case "switch_2":
                                    String data2 = nodeName.get("switch_2");
                                    if (!TextUtils.isEmpty(data2)) {
                                        descBuilder.append(data2);
                                    } else {
                                        descBuilder.append("开关2");
                                    }
                                    break;
                                case "switch_3":
                                    String data3 = nodeName.get("switch_3");
                                    if (!TextUtils.isEmpty(data3)) {
                                        descBuilder.append(data3);
                                    } else {
                                        descBuilder.append("开关3");
                                    }
                                    break;
                                case "switch_4":
                                    String data4 = nodeName.get("switch_4");
                                    if (!TextUtils.isEmpty(data4)) {
                                        descBuilder.append(data4);
                                    } else {
                                        descBuilder.append("开关4");
                                    }
                                    break;

                            }
                            // Int values: 0 is closed, 1 open and anything else unchanged, each
                            // written after " : ". For example, switch_2 named "Hall" with value 1
                            // gives "Hall : <open>; ".
                            int switchValue = sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(action);
                            if (switchValue == 0) {
                                descBuilder.append(" : ").append(context.getString(R.string.scene_closed)).append("; ");
                            } else if (switchValue == 1) {
                                descBuilder.append(" : ").append(context.getString(R.string.scene_open)).append("; ");
                            } else {
                                descBuilder.append(" : ").append(context.getString(R.string.scene_unchanged)).append("; ");
                            }
                        }
                        LinkedHashMap<String, String> actionTaskForString = sceneDeviceTempBean.getActionTaskForString();
                        // String entries repeat the same labeling, with ":" instead of " : "
                        // before the state.
                        if (actionTaskForString.size() > 0) {
                            for (String action:actionTaskForString.keySet()) {
                                switch (action) {
                                    case "switch_1":
                                        String data = nodeName.get("switch_1");
                                        if (!TextUtils.isEmpty(data)) {
                                            descBuilder.append(data);
                                        } else {
                                            descBuilder.append("开关1");
                                        }
                                        break;
                                    case "switch_2":
                                        String data2 = nodeName.get("switch_2");
                                        if (!TextUtils.isEmpty(data2)) {
                                            descBuilder.append(data2);
                                        } else {
                                            descBuilder.append("开关2");
                                        }
                                        break;
                                    case "switch_3":
                                        String data3 = nodeName.get("switch_3");
                                        if (!TextUtils.isEmpty(data3)) {
                                            descBuilder.append(data3);
                                        } else {
                                            descBuilder.append("开关3");
                                        }
                                        break;
                                    case "switch_4":
                                        String data4 = nodeName.get("switch_4");
                                        if (!TextUtils.isEmpty(data4)) {
                                            descBuilder.append(data4);
                                        } else {
                                            descBuilder.append("开关4");
                                        }
                                        break;

                                }
                                String data = actionTaskForString.get(action);
                                // An empty or missing value appends no state for that key.
                                if (TextUtils.isEmpty(data)) {
                                    continue;
                                }
                                if (data==null){
                                    continue;
                                }
                                if (data.equals("0")) {
                                    descBuilder.append(":").append(context.getString(R.string.scene_closed)).append("; ");
                                } else if (data.equals("1")) {
                                    descBuilder.append(":").append(context.getString(R.string.scene_open)).append("; ");
                                } else {
                                    descBuilder.append(":").append(context.getString(R.string.scene_unchanged)).append("; ");
                                }
                            }
                        }
                    } else {
                        LinkedHashMap<String, String> actionTaskForString = sceneDeviceTempBean.getActionTaskForString();
                        for (String action: sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                            // Numbered labels are scene_switch formatted with the text after the
                            // first underscore, so "switch_3" passes "3". Keys need an underscore,
                            // or split()[1] throws.
                            String actionName = String.format(context.getString(R.string.scene_switch),action.split("_")[1]);
                            int switchValue = sceneDeviceTempBean.getActionTaskSwitchForIntValue().get(action);
                            if (switchValue == 0) {
                                descBuilder.append(actionName).append(":").append(context.getString(R.string.scene_closed)).append("; ");
                            } else if (switchValue == 1) {
                                descBuilder.append(actionName).append(":").append(context.getString(R.string.scene_open)).append("; ");
                            } else {
                                descBuilder.append(actionName).append(":").append(context.getString(R.string.scene_unchanged)).append("; ");
                            }
                        }
                        if (actionTaskForString.size() > 0) {
                            for (String action:actionTaskForString.keySet()) {
                                String actionName = String.format(context.getString(R.string.scene_switch),action.split("_")[1]);
                                String data = actionTaskForString.get(action);
                                // Here the label is appended only together with a state, so an
                                // empty value leaves nothing for that key.
                                if (TextUtils.isEmpty(data)) {
                                    continue;
                                }
                                if (data==null){
                                    continue;
                                }
                                if (data.equals("0")) {
                                    descBuilder.append(actionName).append(":").append(context.getString(R.string.scene_closed)).append("; ");
                                } else if (data.equals("1")) {
                                    descBuilder.append(actionName).append(":").append(context.getString(R.string.scene_open)).append("; ");
                                } else {
                                    descBuilder.append(actionName).append(":").append(context.getString(R.string.scene_unchanged)).append("; ");
                                }
                            }
                        }
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "TWD7BFA7UH":
                    // Inverse polarity, as in condition rows: task "0" gives the alarm text.
                    helper.setText(R.id.tv_con_content, TextUtils.equals(sceneDeviceTempBean.getTask(), "0")?
                            context.getString(R.string.safe_alarm):context.getString(R.string.scene_closed));
                    break;
                case "GBBH88OPJ2":
                    descBuilder.setLength(0);
                    if (TextUtils.equals(sceneDeviceTempBean.getTaskKey(), context.getString(R.string.scene_temperature_key))) {
                        // Unlike the condition row, this format gets only the value, with an
                        // empty comparison label.
                        String temperature = String.format(context.getString(R.string.scene_temperature_value), "", sceneDeviceTempBean.getTask());
                        descBuilder.append(temperature).append(" \u2103").append("; ");
                    } else {
                        // Any task key other than the localized temperature key is shown as
                        // humidity, with a " %" suffix.
                        String humidity = String.format(context.getString(R.string.scene_humidity_value), "", sceneDeviceTempBean.getTask());
                        descBuilder.append(humidity).append(" %").append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "TOTPRYLX98":
                    // Unlike the condition row, this reads the "twinkle" entry of the string map
                    // instead of getTask, and the text ends without the "; " separator.
                    String detailedShart = TextUtils.equals(sceneDeviceTempBean.getActionTaskForString().get("twinkle"),"1")
                            ?context.getString(R.string.safe_alarm):context.getString(R.string.scene_closed);
                    helper.setText(R.id.tv_con_content,descBuilder.append(context.getString(R.string.scene_shark)).append(":").append(detailedShart).toString());
                    break;
                case "XQUEPU4GH6":
                case "FI8IJ12S0O":
                    // Three states: "0" is open, "2" unchanged, and anything else, null included,
                    // closed. The result is prefixed with scene_mixer_status, so task "2" gives
                    // "<mixer status>:<unchanged>; ".
                    String detailedMixer = TextUtils.equals(sceneDeviceTempBean.getTask(),"0")?
                            context.getString(R.string.scene_open):TextUtils.equals(sceneDeviceTempBean.getTask(),"2")?context.getString(R.string.auto_unchanged)
                            :context.getString(R.string.scene_closed);
                    helper.setText(R.id.tv_con_content, descBuilder.append(context.getString(R.string.scene_mixer_status))
                            .append(":").append(detailedMixer).append("; ").toString());
                    break;
                // No text is built for these ids, so tv_con_content is cleared.
                case "66NJB3J6DH":
                case "NN32XXTQLL":
                    helper.setText(R.id.tv_con_content, "");
                    break;
                case "L1XNRPGUJL":
                    // Unlike the condition row, both maps are read. The int loop treats 0 as
                    // closed and other values as open, and the string loop does the same for "0"
                    // but throws on a null value. Every key needs an underscore to supply the
                    // channel number.
                    for (String action:sceneDeviceTempBean.getActionTaskSwitchForIntValue().keySet()) {
                        String actionName = String.format(context.getString(R.string.scene_switch_title),action.split("_")[1]);
                        descBuilder.append(actionName).append(":").append(sceneDeviceTempBean.
                                getActionTaskSwitchForIntValue().get(action)==0?context.getString(R.string.scene_closed):
                                context.getString(R.string.scene_open)).append("; ");
                    }
                    for (String action:sceneDeviceTempBean.getActionTaskForString().keySet()) {
                        String actionName = String.format(context.getString(R.string.scene_switch_title),action.split("_")[1]);
                        descBuilder.append(actionName).append(":").append(sceneDeviceTempBean.
                                getActionTaskForString().get(action).equals("0")?context.getString(R.string.scene_closed):
                                context.getString(R.string.scene_open)).append("; ");
                    }
                    helper.setText(R.id.tv_con_content, descBuilder.toString());
                    break;
                case "U016FRH922":
                    // The pry prefix is added only for the tamper key, but the open or closed
                    // state is appended in every case, so other keys show the bare state.
                    if (TextUtils.equals(sceneDeviceTempBean.getTaskKey(),"tamper")) {
                        descBuilder.append(context.getString(R.string.detailed_pry)).append(":");
                    }
                    String tamperState = TextUtils.equals(sceneDeviceTempBean.getTask(),"1")?
                            context.getString(R.string.scene_open):context.getString(R.string.scene_closed);
                    helper.setText(R.id.tv_con_content, descBuilder.append(tamperState).toString());
                    break;
                default:
                    // Unlisted product ids show unfinished_off, as in condition rows.
                    helper.setText(R.id.tv_con_content, context.getString(R.string.unfinished_off));
                    break;
            }
        }
    }


}
