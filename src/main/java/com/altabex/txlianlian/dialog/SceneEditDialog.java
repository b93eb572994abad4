/*
 * Builds a preset editor in code, with a name field, a picture selector that cycles on tap, and
 * two 0 to 100 sliders, then docks it full width at the bottom. The callback receives the results,
 * and the dialog is dismissed before the callback runs. Save validates the name and passes back
 * the trimmed name, picture index and name, both slider values as strings, and the untouched
 * selectedValue and position. Delete is hidden for a new preset (position -1) and otherwise
 * reports only the position.
 */
package com.altabex.txlianlian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.altabex.txlianlian.util.SceneConstants;

/**
 * Edits one light preset ("scene") of a light: its name, picture, brightness and colour temperature.
 * Save hands the values to the callback; Delete (only for an existing preset, position != -1) hands
 * over its position.
 */
public class SceneEditDialog extends Dialog {

    public interface SceneEditCallback {
        void onSceneSaved(String sceneName, int selectPicPosition, String brightness, String colorTemp,
                          int selectedValue, int position, String picName);

        void onSceneDeleted(int position);
    }

    public final int position;
    public final String productId;
    public int selectPicPosition;
    public int selectedValue;
    public String picName;
    public EditText etName;
    public SeekBar sbBrightness;
    public SeekBar sbColorTemp;
    public TextView tvPicture;
    private final SceneEditCallback callback;

    public SceneEditDialog(Activity activity, int position, String productId, String sceneName, int selectPicPosition,
                           int selectedValue, String brightness, String colorTemp, String picName, SceneEditCallback callback) {
        // Unlike the other bottom dialogs, this uses the default dialog theme; only gravity and
        // width are adjusted.
        super(activity);
        this.position = position;
        this.productId = productId;
        // A negative index, such as -1 for no picture, becomes 0, so the first picture is shown.
        // picName still keeps the passed value until the user taps the picture row.
        this.selectPicPosition = Math.max(0, selectPicPosition);
        this.selectedValue = selectedValue;
        this.picName = picName;
        this.callback = callback;
        setContentView(createContentView(activity, sceneName, brightness, colorTemp));
        Window window = getWindow();
        // getWindow can be null for a dialog, so the layout tweaks are skipped in that case
        // instead of crashing.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private View createContentView(Activity activity, String sceneName, String brightness, String colorTemp) {
        // Converts 16 dp to pixels for the current screen density, e.g. 32 px at density 2.0, for
        // padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        etName = new EditText(activity);
        etName.setHint("情景名称");
        etName.setText(sceneName);
        root.addView(etName);

        tvPicture = new TextView(activity);
        tvPicture.setPadding(0, padding / 2, 0, padding / 2);
        // tvPicture must already exist here, since showPicture writes into it.
        showPicture();
        tvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through the picture list and wraps to 0 after the last one. With N
                // entries, index N-1 goes to 0.
                selectPicPosition = (selectPicPosition + 1) % SceneConstants.SCENE_PIC_URLS.length;
                // Keeps picName in step with the index so that Save reports a matching pair.
                picName = SceneConstants.SCENE_PIC_URLS[selectPicPosition];
                showPicture();
            }
        });
        root.addView(tvPicture);

        root.addView(label(activity, "亮度"));
        sbBrightness = new SeekBar(activity);
        sbBrightness.setMax(100);
        // A null, blank or non-numeric brightness falls back to 100, e.g. "abc" gives 100. SeekBar
        // clamps out-of-range values, so "150" shows 100.
        sbBrightness.setProgress(parse(brightness, 100));
        root.addView(sbBrightness);

        root.addView(label(activity, "色温"));
        sbColorTemp = new SeekBar(activity);
        sbColorTemp.setMax(100);
        // The colour temperature fallback is 50, the midpoint of the 0 to 100 bar.
        sbColorTemp.setProgress(parse(colorTemp, 50));
        root.addView(sbColorTemp);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button btnDelete = new Button(activity);
        btnDelete.setText("删除");
        // position -1 marks a preset that does not exist yet, so there is nothing to delete.
        btnDelete.setVisibility(position == -1 ? View.GONE : View.VISIBLE);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then calls back, so the callback can open another dialog or
                // refresh the list.
                dismiss();
                if (callback != null) callback.onSceneDeleted(position);
            }
        });
        Button btnCancel = new Button(activity);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button btnSave = new Button(activity);
        btnSave.setText("保存");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                // An empty or whitespace-only name sets an error on the field and returns, leaving
                // the dialog open.
                if (TextUtils.isEmpty(name)) {
                    etName.setError("请输入情景名称");
                    return;
                }
                dismiss();
                if (callback != null) {
                    // The slider values are sent as decimal strings, e.g. progress 75 becomes
                    // "75". selectedValue and position go back exactly as they came in.
                    callback.onSceneSaved(name, selectPicPosition, String.valueOf(sbBrightness.getProgress()),
                            String.valueOf(sbColorTemp.getProgress()), selectedValue, position, picName);
                }
            }
        });
        // Zero width with weight 1 splits the row evenly among the visible buttons. When Delete is
        // GONE, Cancel and Save take half each.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(btnDelete, lp);
        // Each button gets its own copy of the params, so changing one button's layout later
        // leaves the others alone.
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(lp));
        buttons.addView(btnSave, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        return root;
    }

    private void showPicture() {
        // Shows the index counting from 1, so index 0 reads as picture 1.
        tvPicture.setText("图片 " + (selectPicPosition + 1) + "（点击更换）");
    }

    private static TextView label(Activity activity, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        return tv;
    }

    /**
     * Catches NumberFormatException for bad text and NullPointerException for null text, returning
     * the fallback in both cases.
     */
    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
