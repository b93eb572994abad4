/*
 * Builds the rows of a multi-type list of scene actions: type 4 rows show one SceneAutoTask, and
 * type 6 rows show an add control. convert dispatches on the item type. For task rows it sets the
 * alias name, calls bindActionView and registers click listeners. bindActionView colours the name
 * and picks the icon and content text by the task's action type; for action type 0 it hands off to
 * bindTaskText, which formats device state according to the task's product ID. Both methods share
 * one StringBuilder field and clear it before building, so each row's text starts empty. The
 * @BindView fields are filled only by the companion binding class; convert reads its views through
 * the holder instead.
 */
package com.altabex.txlianlian.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.view.SwipeMenuLayout;

import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The numbers given to addItemType must match what each entity's getItemType returns, because
 * convert switches on the same values to pick its binding logic.
 */
public class EditManualScene2Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used for string and colour resources and as the Glide/ImageLoader context in every bind.
     */
    public Context context;
    /**
     * These view fields are assigned only when EditManualScene2Adapter_ViewBinding is constructed
     * with this adapter; the binding methods here never read them and fetch views from the holder
     * instead.
     */
    @BindView(R.id.img_scene_edit_icon)
    public ImageView imgSceneEditIcon;
    @BindView(R.id.tv_item_manual_name)
    public TextView tvItemManualName;
    @BindView(R.id.tv_item_manual_content)
    public TextView tvItemManualContent;
    @BindView(R.id.item_button)
    public TextView itemButton;
    @BindView(R.id.item_button_delete)
    public ImageView itemButtonDelete;
    @BindView(R.id.ll_click)
    public RelativeLayout llClick;
    @BindView(R.id.tv_delete_swipe)
    public TextView tvDeleteSwipe;
    @BindView(R.id.rel_auto_scene_list)
    public SwipeMenuLayout relAutoSceneList;
    /**
     * One scratch buffer is reused for every row. Each bind method resets its length to zero
     * first, and the finished text is handed to setText before the next bind reuses it.
     */
    public StringBuilder contentBuilder = new StringBuilder();

    /**
     * Passes null as the initial data to the base adapter, so rows come from data supplied later
     * rather than from the constructor.
     */
    public EditManualScene2Adapter(Context context) {
        super(null);
        new ArrayList<>();
        this.context = context;
        // Type 4 rows inflate item_manual_scene and type 6 rows inflate item_device_list_add; any
        // other item type has no layout registered here.
        addItemType(4,R.layout.item_manual_scene);
        addItemType(6,R.layout.item_device_list_add);
    }

    /**
     * Writes the content text for a device action (action type 0), choosing the format by product
     * ID. It also sets the icon again: the remote icon URL when present, otherwise the default
     * mipmap.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public final void bindTaskText(BaseViewHolder holder,SceneAutoTask task) {
        // Recreated if null so the shared buffer can always be cleared and appended to below.
        if (contentBuilder == null) {
            contentBuilder = new StringBuilder();
        }
        contentBuilder.setLength(0);
        if (!TextUtils.isEmpty(task.getIconUrl())) {
            ImageLoader.load(context, holder.getView(R.id.img_scene_edit_icon), task.getIconUrl());
        } else {
            Glide.with(context).load(R.mipmap.smart_default_slice).into((ImageView) holder.getView(R.id.img_scene_edit_icon));
        }
        task.getNodeNameList();
        LinkedHashMap<String, String> nodeNameMap = task.getNodeNameMap();
        String productId = task.getProductId();
        // A switch on a String throws NullPointerException when getProductId returns null, so a
        // device task needs a product ID before it reaches this method.
        switch (productId) {
            // In this group every entry of both action maps becomes "label:state; ". Codes 0, 1
            // and -1 show off, open and always open; codes 3, 4 and 5 show the task's luminance,
            // colour temperature and colour. Any other code appends nothing, not even the label.
            // For example, {power_switch=1, brightness=3} yields "<switch label>:<open>;
            // <luminance label>:<luminance>; ".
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

                // A key outside the four cases below is shown by its own name.
                String type = null;
                // The integer-valued map is read first, so its entries come before the
                // string-valued ones in the text. Each value is unboxed to int at the get below.
                for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
                    switch (key) {
                        case "power_switch":
                            type = context.getString(R.string.key_device_switch);
                            break;
                        case "brightness":
                            type = context.getString(R.string.smart_pro_luminance);
                            break;
                        case "color_temp":
                            type = context.getString(R.string.key_device_color_temp);
                            break;
                        case "color":
                            type = context.getString(R.string.key_device_color);
                            break;
                        default:
                            type = key;
                            break;
                    }
                    int task1 = task.getActionTaskSwitchForIntValue().get(key);
                    if(task1 == 0){//关
                        contentBuilder.append(type).append(":").append(context.getString(R.string.key_device_off)).append("; ");
                    }else if(task1 == 1){
                        contentBuilder.append(type).append(":").append(context.getString(R.string.open)).append("; ");
                    }else if(task1 == -1){//常开
                        contentBuilder.append(type).append(":").append(context.getString(R.string.always_open)).append("; ");
                    }else if(task1 == 3){
                        contentBuilder.append(type).append(":").append(task.getLuminance()).append("; ");
                    }else if(task1 == 4){
                        contentBuilder.append(type).append(":").append(task.getColorTemp()).append("; ");
                    }else if(task1 == 5) {
                        contentBuilder.append(type).append(":").append(task.getColor()).append("; ");
                    }
                }

                // Same label mapping and same codes as the loop above, but the codes are stored as
                // strings; the result is appended to the same buffer after the integer entries.
                for (String key : task.getActionTaskForString().keySet()) {
                    switch (key) {
                        case "power_switch":
                            type = context.getString(R.string.key_device_switch);
                            break;
                        case "brightness":
                            type = context.getString(R.string.smart_pro_luminance);
                            break;
                        case "color_temp":
                            type = context.getString(R.string.key_device_color_temp);
                            break;
                        case "color":
                            type = context.getString(R.string.key_device_color);
                            break;
                        default:
                            type = key;
                            break;
                    }
                    String task1 = task.getActionTaskForString().get(key);
                    // A null value skips this key.
                    if (task1 == null) {
                        continue;
                    }
                    if (task1.equals("0")) {
                        contentBuilder.append(type).append(":").append(context.getString(R.string.key_device_off)).append("; ");
                    } else if (task1.equals("1")) {
                        contentBuilder.append(type).append(":").append(context.getString(R.string.open)).append("; ");
                    } else if (task1.equals("-1")) {
                        contentBuilder.append(type).append(":").append(context.getString(R.string.always_open)).append("; ");
                    }else if(task1.equals("3")){
                        contentBuilder.append(type).append(":").append(task.getLuminance()).append("; ");
                    }else if(task1.equals("4")){
                        contentBuilder.append(type).append(":").append(task.getColorTemp()).append("; ");
                    }else if(task1.equals("5")){
                        contentBuilder.append(type).append(":").append(task.getColor()).append("; ");
                    }
                }
                // The text is set once, after both maps have been appended.
                holder.setText(R.id.tv_item_manual_content, contentBuilder.toString());
                break;

            // Only a task value of exactly "1" shows the on label; any other value, including
            // null, shows off, because TextUtils.equals accepts null.
            case "BG3XV8K6VD":
            case "M3XPKHX0QB":
            case "PL4552TFIJ":
            case "MX614IV9CN":
            case "QTAIKJTRQF":
            case "TWD7BFA7UH":
            case "QA2YK67ZTS":
            case "Q109GBC6NE":
                holder.setText(R.id.tv_item_manual_content,TextUtils.equals(task.getTask(),"1")?context.getString(R.string.key_device_on):
                        context.getString(R.string.key_device_off));
                break;
            // Shows the task key as stored, then ":" and off for "0" or open for any other value.
            case "7R8TSYEFM4":
            case "PDCFCNRX97":
            case "ZZLKZ7SKD3":
            case "ZQO8Z4FXNR":
            case "SLA748JTIK":
            case "Y3CXU33AXF":
                contentBuilder.append(task.getTaskKey()).append(":")
                        .append(TextUtils.equals(task.getTask(), "0") ? context.getString(R.string.key_device_off)
                                : context.getString(R.string.open));
                holder.setText(R.id.tv_item_manual_content, contentBuilder.toString());
                break;
            case "GBBH88OPJ2":
                contentBuilder.setLength(0);
                String value;
                // The task key is compared with the localized temperature label, so the key must
                // match the current language's resource text. Any other key is treated as
                // humidity. The task value is formatted into the chosen string and the unit is
                // appended.
                if (TextUtils.equals(task.getTaskKey(), context.getString(R.string.key_device_temperature))) {
                    value = String.format(context.getString(R.string.key_device_tempeature_test_value), task.getTask());
                    contentBuilder.append(value).append(" ℃");
                } else {
                    value = String.format(context.getString(R.string.key_device_humidity_n), task.getTask());
                    contentBuilder.append(value).append(" %");
                }
                holder.setText(R.id.tv_item_manual_content, contentBuilder.toString());
                break;
            // "1" shows automatic mode; every other value shows manual mode.
            case "XF51TB1GEE":
                if (TextUtils.equals(task.getTask(), "1")) {
                    holder.setText(R.id.tv_item_manual_content, context.getString(R.string.key_device_mode_auto));
                } else {
                    holder.setText(R.id.tv_item_manual_content, context.getString(R.string.key_device_mode_manual));
                }
                break;
            // For the "tamper" key, the tamper label and open/off are shown; for any other key,
            // only open or off.
            case "U016FRH922":
                //显示防撬警报
                if(TextUtils.equals(task.getTaskKey(), "tamper")){
                    contentBuilder.append(context.getString(R.string.key_device_tamper)).append(":").append(TextUtils.equals(task.getTask(), "1") ? context.getString(R.string.open) : context.getString(R.string.key_device_off));
                    holder.setText(R.id.tv_item_manual_content,contentBuilder.toString());
                } else {
                    if (TextUtils.equals(task.getTask(), "1")) {
                        holder.setText(R.id.tv_item_manual_content, context.getString(R.string.open));
                    } else {
                        holder.setText(R.id.tv_item_manual_content, context.getString(R.string.key_device_off));
                    }
                }
                break;
            case "9QVMHIYKH0":
                // "Data" must be a JSON object with a string "name". On a JSON error the content
                // text is cleared.
                String data = task.getActionTaskForString().get("Data");
                try {
                    holder.setText(R.id.tv_item_manual_content, (String) new JSONObject(data).get("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.setText(R.id.tv_item_manual_content, "");
                }
                break;
            // In this group 0 shows open and 1 shows off, the reverse of the first group, and any
            // other code shows the auto-close label. Only keys SWC_1 and SWC_2 get a name from
            // nodeNameMap, and only when that name is not empty; other keys append just the
            // status.
            case "HZRS49IGKF":
            case "RLTRA0SSHB":
                if (nodeNameMap.size() > 0) {//有节点名称时显示节点名称
                    for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
                        if (key.equals("SWC_1")) {
                            String switchName1 = nodeNameMap.get("SWC_1");
                            if (!TextUtils.isEmpty(switchName1)) {
                                contentBuilder.append(switchName1);
                            }
                        } else if (key.equals("SWC_2")) {
                            String switchName2 = nodeNameMap.get("SWC_2");
                            if (!TextUtils.isEmpty(switchName2)) {
                                contentBuilder.append(switchName2);
                            }
                        }
                        if (task.getActionTaskSwitchForIntValue().get(key) == 0) {
                            // The integer loop separates name and state with " : " (spaces
                            // included), while the string loop below uses ":".
                            contentBuilder.append(" : ").append(context.getString(R.string.open)).append("; ");
                        } else if (task.getActionTaskSwitchForIntValue().get(key) == 1) {
                            contentBuilder.append(" : ").append(context.getString(R.string.key_device_off)).append("; ");
                        } else {
                            contentBuilder.append(" : ").append(context.getString(R.string.key_device_statu_auto_close)).append("; ");
                        }
                    }

                    for (String key : task.getActionTaskForString().keySet()) {
                        if (key.equals("SWC_1")) {
                            String switchName1 = nodeNameMap.get("SWC_1");
                            if (!TextUtils.isEmpty(switchName1)) {
                                contentBuilder.append(switchName1);
                            }
                        } else if (key.equals("SWC_2")) {
                            String switchName2 = nodeNameMap.get("SWC_2");
                            if (!TextUtils.isEmpty(switchName2)) {
                                contentBuilder.append(switchName2);
                            }
                        }
                        if ("0".equals(task.getActionTaskForString().get(key))) {
                            contentBuilder.append(":").append(context.getString(R.string.open)).append("; ");
                        } else if ("1".equals(task.getActionTaskForString().get(key))) {
                            contentBuilder.append(":").append(context.getString(R.string.key_device_off)).append("; ");
                        } else {
                            contentBuilder.append(":").append(context.getString(R.string.key_device_statu_auto_close)).append("; ");
                        }
                    }
                } else {//没有节点名称时按序号显示
                    // Without node names, the channel number is the text after the first
                    // underscore: "SWC_2" gives "2", which is formatted into the channel label. A
                    // key with no underscore throws ArrayIndexOutOfBoundsException here.
                    for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
                        String switchKey = key.split("_")[1];
                        String type1 = String.format(context.getString(R.string.device_switch_channel_switch), switchKey);
                        if (task.getActionTaskSwitchForIntValue().get(key) == 0) {
                            contentBuilder.append(type1).append(":").append(context.getString(R.string.open)).append("; ");
                        } else if (task.getActionTaskSwitchForIntValue().get(key) == 1) {
                            contentBuilder.append(type1).append(":").append(context.getString(R.string.key_device_off)).append("; ");
                        } else {
                            contentBuilder.append(type1).append(":").append(context.getString(R.string.key_device_statu_auto_close)).append("; ");
                        }
                    }

                    // The string values use the same mapping as the integer loop above: "0" is
                    // open, "1" is off, and anything else is auto close.
                    for (String key : task.getActionTaskForString().keySet()) {
                        String switchKey = key.split("_")[1];
                        String type1 = String.format(context.getString(R.string.device_switch_channel_switch), switchKey);
                        String v = task.getActionTaskForString().get(key);
                        if (v.equals("0")) {
                            contentBuilder.append(type1).append(":").append(context.getString(R.string.open)).append("; ");
                        } else if (v.equals("1")) {
                            contentBuilder.append(type1).append(":").append(context.getString(R.string.key_device_off)).append("; ");
                        } else {
                            contentBuilder.append(type1).append(":").append(context.getString(R.string.key_device_statu_auto_close)).append("; ");
                        }
                    }
                }
                holder.setText(R.id.tv_item_manual_content, contentBuilder.toString());
                break;
            // In this group, keys switch_1 to switch_4 use their node name, or a fixed default
            // label when the name is empty. Any other key appends no name. State 0 shows off, 1
            // shows open, and any other value shows always open.
            case "KFXYS0H9PD":
            case "NICAX6OI8W":
            case "07GMSTGCUC":
            case "G79RHMP0UD":
            case "RG0N3US5E8":
            case "WFTNYALZU9":
            case "BEW8WWB196":
                if (nodeNameMap.size() > 0) {//有节点名称时显示节点名称，为空时显示默认名称
                    for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
                        // Logs every integer-valued key before it is formatted.
                        LogUtil2.log("key ==== " + key);
                        switch (key) {
                            case "switch_1": {
                                String switchName = nodeNameMap.get("switch_1");
                                if (!TextUtils.isEmpty(switchName)) {
                                    contentBuilder.append(switchName);
                                } else {
                                    contentBuilder.append("开关1");
                                }
                                break;
                            }
                            case "switch_2": {
                                String switchName = nodeNameMap.get("switch_2");
                                if (!TextUtils.isEmpty(switchName)) {
                                    contentBuilder.append(switchName);
                                } else {
                                    contentBuilder.append("开关2");
                                }
                                break;
                            }
                            case "switch_3": {
                                String switchName = nodeNameMap.get("switch_3");
                                if (!TextUtils.isEmpty(switchName)) {
                                    contentBuilder.append(switchName);
                                } else {
                                    contentBuilder.append("开关3");
                                }
                                break;
                            }
                            case "switch_4": {
                                String switchName = nodeNameMap.get("switch_4");
                                if (!TextUtils.isEmpty(switchName)) {
                                    contentBuilder.append(switchName);
                                } else {
                                    contentBuilder.append("开关4");
                                }
                                break;
                            }
                        }
                        int switchStatus = task.getActionTaskSwitchForIntValue().get(key);
                        if (switchStatus == 0) {
                            contentBuilder.append(" : ").append(context.getString(R.string.key_device_off)).append("; ");
                        } else if (switchStatus == 1) {
                            contentBuilder.append(" : ").append(context.getString(R.string.open)).append("; ");
                        } else {
                            contentBuilder.append(" : ").append(context.getString(R.string.always_open)).append("; ");
                        }
                    }
                    LinkedHashMap<String, String> actionTaskForString = task.getActionTaskForString();
                    // String-valued entries follow the integer ones, using the same name lookup
                    // and the same state mapping.
                    if (actionTaskForString.size() > 0) {
                        for (String key : actionTaskForString.keySet()) {
                            switch (key) {
                                case "switch_1": {
                                    String switchName = nodeNameMap.get("switch_1");
                                    if (!TextUtils.isEmpty(switchName)) {
                                        contentBuilder.append(switchName);
                                    } else {
                                        contentBuilder.append("开关1");
                                    }
                                    break;
                                }
                                case "switch_2": {
                                    String switchName = nodeNameMap.get("switch_2");
                                    if (!TextUtils.isEmpty(switchName)) {
                                        contentBuilder.append(switchName);
                                    } else {
                                        contentBuilder.append("开关2");
                                    }
                                    break;
                                }
                                case "switch_3": {
                                    String switchName = nodeNameMap.get("switch_3");
                                    if (!TextUtils.isEmpty(switchName)) {
                                        contentBuilder.append(switchName);
                                    } else {
                                        contentBuilder.append("开关3");
                                    }
                                    break;
                                }
                                case "switch_4": {
                                    String switchName = nodeNameMap.get("switch_4");
                                    if (!TextUtils.isEmpty(switchName)) {
                                        contentBuilder.append(switchName);
                                    } else {
                                        contentBuilder.append("开关4");
                                    }
                                    break;
                                }
                            }
                            String switchStatus = actionTaskForString.get(key);
                            // The name has already been appended by this point. A skipped empty
                            // value leaves that name in the text with no status, followed by "; ".
                            if (TextUtils.isEmpty(switchStatus) || switchStatus == null) {
                                contentBuilder.append("; ");
                                continue;
                            }
                            if (switchStatus.equals("0")) {
                                contentBuilder.append(":").append(context.getString(R.string.key_device_off)).append("; ");
                            } else if (switchStatus.equals("1")) {
                                contentBuilder.append(":").append(context.getString(R.string.open)).append("; ");
                            } else {
                                contentBuilder.append(":").append(context.getString(R.string.always_open)).append("; ");
                            }
                        }
                    }
                } else {
                    // Without node names, each key's suffix labels a socket channel, e.g.
                    // "switch_3" gives channel "3". The integer entries are written first, then
                    // the string entries.
                    LinkedHashMap<String, Integer> actionTaskSwitchForIntValue = task.getActionTaskSwitchForIntValue();
                    LinkedHashMap<String, String> actionTaskForString = task.getActionTaskForString();
                    if (actionTaskSwitchForIntValue.size() > 0) {
                        for (String key : actionTaskSwitchForIntValue.keySet()) {
                            String switchKey = key.split("_")[1];
                            String type1 = String.format(context.getString(R.string.device_socket_channel_socket), switchKey);
                            int status = actionTaskSwitchForIntValue.get(key);
                            if (status == 0) {
                                contentBuilder.append(type1).append(":").append(context.getString(R.string.key_device_off)).append("; ");
                            } else if (status == 1) {
                                contentBuilder.append(type1).append(":").append(context.getString(R.string.open)).append("; ");
                            } else {
                                contentBuilder.append(type1).append(":").append(context.getString(R.string.always_open)).append("; ");
                            }
                        }
                    }
                    if (actionTaskForString.size() > 0) {
                        for (String key : actionTaskForString.keySet()) {
                            String switchKey = key.split("_")[1];
                            String type1 = String.format(context.getString(R.string.device_socket_channel_socket), switchKey);
                            String status = actionTaskForString.get(key);
                            // In this unnamed branch an empty or null string state is skipped
                            // entirely, leaving no label and no separator.
                            if (TextUtils.isEmpty(status) || status == null) continue;
                            if (status.equals("0")) {
                                contentBuilder.append(type1).append(":").append(context.getString(R.string.key_device_off)).append("; ");
                            } else if (status.equals("1")) {
                                contentBuilder.append(type1).append(":").append(context.getString(R.string.open)).append("; ");
                            } else {
                                contentBuilder.append(type1).append(":").append(context.getString(R.string.always_open)).append("; ");
                            }
                        }
                    }
                }
                holder.setText(R.id.tv_item_manual_content, contentBuilder.toString());
                break;
            // Reads the "twinkle" entry of the string map: "1" shows on, and anything else,
            // including a missing entry, shows off, after the beacon label.
            case "TOTPRYLX98":
                String bj;
                if (TextUtils.equals(task.getActionTaskForString().get("twinkle"), "1")) {
                    bj = context.getString(R.string.key_device_on);
                } else {
                    bj = context.getString(R.string.key_device_off);
                }
                holder.setText(R.id.tv_item_manual_content, contentBuilder.append(context.getString(R.string.str_slon_beacon))
                        .append(":").append(bj).toString());
                break;
            // "0" shows open, "2" shows auto close, and any other value shows off, all prefixed by
            // the projector label.
            case "XQUEPU4GH6":
            case "FI8IJ12S0O":
                String xyState;
                if (TextUtils.equals(task.getTask(), "0")) {
                    xyState = context.getString(R.string.open);
                } else if (TextUtils.equals(task.getTask(), "2")) {
                    xyState = context.getString(R.string.key_device_statu_auto_close);
                } else {
                    xyState = context.getString(R.string.key_device_off);
                }
                holder.setText(R.id.tv_item_manual_content, contentBuilder.append(context.getString(R.string.projector))
                        .append(":").append(xyState).toString());
                break;
            // These products show no content text.
            case "66NJB3J6DH":
            case "NN32XXTQLL":
                holder.setText(R.id.tv_item_manual_content, "");
                break;
            // Each key's suffix is formatted into the key_device_switch string. Integer 0 or
            // string "0" shows off; any other value shows open.
            case "L1XNRPGUJL":
                for (String key : task.getActionTaskSwitchForIntValue().keySet()) {
                    String type1 = String.format(context.getString(R.string.key_device_switch), key.split("_")[1]);
                    contentBuilder.append(type1).append(":")
                            .append((task.getActionTaskSwitchForIntValue().get(key)) == 0 ? context.getString(R.string.key_device_off) : context.getString(R.string.open))
                            .append("; ");
                }
                for (String key : task.getActionTaskForString().keySet()) {
                    String type1 = String.format(context.getString(R.string.key_device_switch), key.split("_")[1]);
                    contentBuilder.append(type1).append(":")
                            .append((task.getActionTaskForString().get(key)).equals("0") ? context.getString(R.string.key_device_off) : context.getString(R.string.open))
                            .append("; ");
                }
                holder.setText(R.id.tv_item_manual_content, contentBuilder.toString());
                break;
            // Product IDs not listed above show the unsupported message instead of any state.
            default:
                holder.setText(R.id.tv_item_manual_content, context.getString(R.string.nonsupport));
                break;
        }
    }


    /**
     * Called by the base adapter for every row. Rows of type 4 are bound as tasks; rows of type 6
     * only get the add click.
     */
    @Override
    @SuppressLint("NewApi")
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 4:
                // This cast holds only if every entity reporting type 4 is a SceneAutoTask.
                SceneAutoTask task = (SceneAutoTask) item;
                helper.setText(R.id.tv_item_manual_name, task.getAliasName());
                bindActionView(helper, task);
                // Registering both views lets the adapter's child-click listener tell a row tap
                // from a swipe-delete tap by view id.
                helper.addOnClickListener(R.id.ll_click);
                helper.addOnClickListener(R.id.tv_delete_swipe);
                break;
            case 6:
                // Add rows expose only the tv_add view to the child-click listener.
                helper.addOnClickListener(R.id.tv_add);
                break;
        }
    }

    /**
     * Sets the name colour, icon and content text according to the task's action type. Action
     * types outside 0 to 4 set neither the icon nor the content here.
     */
    @SuppressLint("ResourceAsColor")
    public final void bindActionView(BaseViewHolder helper, SceneAutoTask task) {
        if (contentBuilder == null) {
            contentBuilder = new StringBuilder();
        }
        contentBuilder.setLength(0);
        TextView mName = helper.getView(R.id.tv_item_manual_name);
        // The colour is set in both branches because holders are recycled and would otherwise keep
        // the previous row's colour.
        if (task.getTestament() != null) {//遗嘱里面包含的设备
            mName.setTextColor(context.getResources().getColor(R.color.txt_blue ));
        } else {
            mName.setTextColor(context.getResources().getColor(R.color.txt_gray));
        }
        // For timed actions, zero parts are omitted: hour 0 and min 30 gives "30" plus the minute
        // label, and both zero gives empty text.
        if (task.getActionType() == 1) {//显示小时和分钟
            ImageView mIcon = helper.getView(R.id.img_scene_edit_icon);
            Glide.with(context).load(R.mipmap.scene_timer).into(mIcon);
            contentBuilder.setLength(0);
            String hour = context.getString(R.string.timer_hour);
            String min = context.getString(R.string.timer_min);
            if (task.getHour() != 0) {
                contentBuilder.append(task.getHour()).append(hour);
            }
            if (task.getMin() != 0) {
                contentBuilder.append(task.getMin()).append(min);
            }
            helper.setText(R.id.tv_item_manual_content, contentBuilder.toString());
        } else if (task.getActionType() == 0) {
            if (!TextUtils.isEmpty(task.getIconUrl())) {
                ImageLoader.load(context, helper.getView(R.id.img_scene_edit_icon), task.getIconUrl());
            } else {
                ImageView mIcon = helper.getView(R.id.img_scene_edit_icon);
                Glide.with(context).load(R.mipmap.smart_default_slice).into(mIcon);
            }
            bindTaskText(helper, task);
        } else if (task.getActionType() == 2) {
            ImageLoader.load(context, helper.getView(R.id.img_scene_edit_icon), task.getIconUrl());
            helper.setText(R.id.tv_item_manual_content, task.getTask());
        } else if (task.getActionType() == 4) {
            contentBuilder.setLength(0);
            ImageLoader.load(context, helper.getView(R.id.img_scene_edit_icon), task.getIconUrl());
            contentBuilder.append(task.getTask()).append(":");
            if (task.getTargetStatus() == 1) {
                contentBuilder.append(context.getString(R.string.has_opened));
            } else {
                contentBuilder.append(context.getString(R.string.has_closed));
            }
            helper.setText(R.id.tv_item_manual_content, contentBuilder.toString());
        } else if (task.getActionType() == 3) {
            ImageView mIcon = helper.getView(R.id.img_scene_edit_icon);
            Glide.with(context).load(R.mipmap.module_alarm_game).into(mIcon);
            helper.setText(R.id.tv_item_manual_content, TextUtils.equals(task.getTask(), "1") ? context.getString(R.string.mode_outgo) : context.getString(R.string.mode_default));

        }
    }
}
