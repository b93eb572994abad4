/*
 * Wraps the toolbar's title, right-hand text and right-hand image views, which ButterKnife binds
 * from the given view. BaseActivity builds it in initTopBar and calls unbind in onDestroy. The
 * constructor fixes both texts at 14sp and sets the right-hand text colour.
 */
package com.altabex.txlianlian.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.yzs.yzsbaseactivitylib.view.ColorFilterImageView;

public class CommonTopBar {

    public Unbinder unbinder;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.rightText)
    public TextView mRightText;

    @BindView(R.id.rightImage)
    public ColorFilterImageView mRightImage;

    public CommonTopBar(Context context, View view) {
        // Binding has to come first because the following lines dereference the bound fields. The
        // generated binding looks views up as optional, so a missing id leaves a null field and
        // the next line throws.
        unbinder = ButterKnife.bind(this, view);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setTextColor(context.getResources().getColor(R.color.color_top_bar_right_text));
    }
    public void unbind() {
        if (unbinder != null) unbinder.unbind();
    }

    public void setTitle(String title) {
        // After unbind the fields are null, so a late setTitle call is ignored rather than
        // failing.
        if (mTitle != null) {
            this.mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTextOnclick(View.OnClickListener l) {
        // Unlike setTitle this has no null check, so it must be called before unbind.
        mRightText.setOnClickListener(l);
    }
}
