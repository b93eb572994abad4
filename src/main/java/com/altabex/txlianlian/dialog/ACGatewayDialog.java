/*
 * Shows a full-width bottom sheet for an air conditioner with a caller-supplied title, five
 * selectable rows and a cancel row. The constructor inflates the content through
 * createContentView, which binds the views and calls updateSpeedOptions, before the window is
 * anchored and sized. All six rows share the one click listener the caller passes in, so the
 * caller tells them apart by view id.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.R;

/**
 * Describe:空调风速控制弹框
 */

public class ACGatewayDialog extends Dialog {

    /**
     * Used to inflate the layout and load the wind icons. It must be assigned before
     * createContentView runs.
     */
    public final Context context;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_which)
    public TextView tvWhich;
    @BindView(R.id.tv_one)
    public TextView tvOne;
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.tv_two)
    public TextView tvTwo;
    @BindView(R.id.rl_two)
    public RelativeLayout rlTwo;
    @BindView(R.id.tv_three)
    public TextView tvThree;
    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.tv_four)
    public TextView tvFour;
    @BindView(R.id.rl_four)
    public RelativeLayout rlFour;
    @BindView(R.id.tv_five)
    public TextView tvFive;
    @BindView(R.id.rl_five)
    public RelativeLayout rlFive;
    @BindView(R.id.rl_cancel)
    public RelativeLayout rlCancel;

    /**
     * The content is set before the window attributes change. Gravity BOTTOM with x and y of 0 and
     * a MATCH_PARENT width keeps the sheet flush with the bottom edge across the full screen
     * width. Touching outside the sheet closes it.
     */
    public ACGatewayDialog(Context context, String tag, String name, View.OnClickListener clickListener) {
        super(context, R.style.BottomDialog_Animation);
        this.context = context;
        setContentView(createContentView(tag, name, clickListener));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sets the title. For any tag other than "mode", including null because the literal is the
     * receiver of equals, it relabels the five rows as wind speeds from low to high with matching
     * icons and makes the fifth row visible. For "mode" only the title changes, and the rows keep
     * what the layout defines.
     */
    public final void updateSpeedOptions(String tag, String name) {
        tvName.setText(name);

        // 非模式选择时改为风量选项
        if (!"mode".equals(tag)) {
            rlFive.setVisibility(View.VISIBLE);
            tvWhich.setText("风量");
            // setCompoundDrawables draws each icon at its current bounds, so every icon is given
            // its intrinsic size here. Without setBounds the icons would have empty bounds and
            // would not show.
            Drawable drawableOne = context.getDrawable(R.mipmap.ic_wind_1);
            drawableOne.setBounds(0, 0, drawableOne.getIntrinsicWidth(), drawableOne.getIntrinsicHeight());
            Drawable drawableTwo = context.getDrawable(R.mipmap.ic_wind_2);
            drawableTwo.setBounds(0, 0, drawableTwo.getIntrinsicWidth(), drawableTwo.getIntrinsicHeight());
            Drawable drawableThree = context.getDrawable(R.mipmap.ic_wind_3);
            drawableThree.setBounds(0, 0, drawableThree.getIntrinsicWidth(), drawableThree.getIntrinsicHeight());
            Drawable drawableFour = context.getDrawable(R.mipmap.ic_wind_4);
            drawableFour.setBounds(0, 0, drawableFour.getIntrinsicWidth(), drawableFour.getIntrinsicHeight());
            Drawable drawableFive = context.getDrawable(R.mipmap.ic_wind_5);
            drawableFive.setBounds(0, 0, drawableFive.getIntrinsicWidth(), drawableFive.getIntrinsicHeight());
            tvOne.setText("低速");
            tvOne.setCompoundDrawables(drawableOne, null, null, null);
            tvTwo.setText("中低速");
            tvTwo.setCompoundDrawables(drawableTwo, null, null, null);
            tvThree.setText("中速");
            tvThree.setCompoundDrawables(drawableThree, null, null, null);
            tvFour.setText("中高速");
            tvFour.setCompoundDrawables(drawableFour, null, null, null);
            tvFive.setText("高速");
            tvFive.setCompoundDrawables(drawableFive, null, null, null);
        }
    }

    public final View createContentView(String tag, String name, View.OnClickListener clickListener) {
        View rootView;

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ac_gateway, null);
        ButterKnife.bind(this, rootView);
        updateSpeedOptions(tag, name);
        rlOne.setOnClickListener(clickListener);
        rlTwo.setOnClickListener(clickListener);
        rlThree.setOnClickListener(clickListener);
        rlFour.setOnClickListener(clickListener);
        rlFive.setOnClickListener(clickListener);
        rlCancel.setOnClickListener(clickListener);

        return rootView;
    }

}
