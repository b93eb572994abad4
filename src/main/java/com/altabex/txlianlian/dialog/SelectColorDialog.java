/*
 * Shows a bottom sheet with a colour picker and cancel and confirm labels. It hands the picked
 * colour to a listener as a JSON string of hue, saturation and lightness, plus its red, green and
 * blue values. The constructor stores the starting colour before createContentView, which binds
 * the views, seeds the picker and subscribes to it. Only user-made picks reach applyColor, which
 * fills the shared colour fields and colorJson. Confirm is refused with a toast until colorJson
 * exists, so the initial colour alone cannot be confirmed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.altabex.txlianlian.R;

import top.defaults.colorpicker.ColorObserver;

import top.defaults.colorpicker.ColorPickerView;

public class SelectColorDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.colorPicker)
    public ColorPickerView colorPicker;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.tv_sure)
    public TextView tvSure;

    public Context context;
    /**
     * Stays null until the user moves the picker, and onClick uses that to decide whether a choice
     * has been made.
     */
    public String colorJson;

    /**
     * Must be set before confirm is pressed with a colour chosen, because onClick calls it without
     * a null check.
     */
    public SelectColorDialog.ColorSelectListener colorSelectListener;

    public void setColorSelectListener(SelectColorDialog.ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    /**
     * textColor receives the JSON string, and the three ints are channel values from 0 to 255.
     */
    public interface ColorSelectListener {
        void onColorSelected(String textColor, int red, int green,
                             int blue);
    }

    public int color;

    /**
     * color must be stored before createContentView, which passes it to the picker as the start
     * value. Touching outside does not close this sheet.
     */
    public SelectColorDialog(Context context, String cancelName, String changeName, int color) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.color = color;
        setContentView(createContentView());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Results of convertRgbToHsl: hue in degrees, and saturation and lightness in percent, each
     * truncated to an int.
     */
    public int brightness;
    public int hue;
    public int saturation;

    /**
     * Converts RGB to HSL and stores the results in hue, saturation and brightness; brightness
     * holds lightness, the midpoint of the largest and smallest channel. Example: r=255, g=128,
     * b=0 gives Max 1.0, Min 0.0, L 0.5 and S 1.0. Since Max is R, H = (0.502-0)*60/1 ≈ 30.1,
     * stored as hue 30, saturation 100, brightness 50.
     */
    public void convertRgbToHsl(int r, int g, int b) {
        double R = (r / 255.0D);
        double G = (g / 255.0D);
        double B = (b / 255.0D);

        double Max = Math.max(R, Math.max(G, B));
        double Min = Math.min(R, Math.min(G, B));

        double L = (Max + Min) / 2;
        double H = 0;
        double S = 0;

        // Saturation uses the lower formula up to L 0.5 and the upper one above it, so both halves
        // reach 1.0 for a fully saturated colour.
        if (L <= 0.5) {
            S = (Max - Min) / (Max + Min);
        } else if (L > 0.5) {
            S = (Max - Min) / (2 - Max - Min);
        }
        // Red-dominant hues fall between -60 and 60 degrees, green-dominant ones around 120 and
        // blue-dominant ones around 240. Ties pick the first matching channel in R, G, B order.
        if (Max == R) {
            H = ((G - B) * 60) / (Max - Min);
        } else if (Max == G) {
            H = 120 + ((B - R) * 60) / (Max - Min);
        } else if (Max == B) {
            H = 240 + ((R - G) * 60) / (Max - Min);
        }

        // Only the red branch can go negative. For example, r=255, g=0, b=128 gives -30.1, which
        // wraps to 329.9 and is stored as 329.
        if (H < 0) {
            H = H + 360;
        }

        this.hue = (int) (H);
        this.saturation = (int) (S * 100);
        this.brightness = (int) (100 * L);

    }

    public int red;
    public int green;
    public int blue;

    /**
     * The observer ignores events not marked fromUser, so only user drags update the chosen colour
     * and colorJson.
     */
    public final View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_color, null);
        ButterKnife.bind(this,contentView);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        initColorPicker(color);
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int selectedColor, boolean fromUser, boolean shouldPropagate) {

                if (fromUser) {
                    applyColor(selectedColor);
                }

            }
        });

        return contentView;
    }


    /**
     * Updates color, the HSL fields and the RGB fields together, then serialises the HSL trio. For
     * example, pure red 0xFFFF0000 yields {"HUE":0,"Saturation":100,"brightness":50} with red 255,
     * green 0 and blue 0.
     */
    public void applyColor(int color) {
        this.color = color;
        convertRgbToHsl(Color.red(color), Color.green(color), Color.blue(color));

        red= Color.red(color);
        green= Color.green(color);
        blue= Color.blue(color);


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("HUE", hue);
        jsonObject.addProperty("Saturation", saturation);
        jsonObject.addProperty("brightness", brightness);

        colorJson = jsonObject.toString();

    }

    public final void initColorPicker(int color) {
        colorPicker.setInitialColor(color);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * Cancel just closes the sheet. Confirm with no user pick shows a hint and keeps the sheet
     * open; otherwise the listener gets the last picked values and the sheet closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (TextUtils.isEmpty(colorJson)) {
                    ToastUtils.showShort(context.getString(R.string.select_color_tips));
                    return;
                }
                colorSelectListener.onColorSelected(colorJson, red,green,blue);
                dismiss();
                break;
        }
    }
}
