/*
 * Lists the user's families, one row per FamilyEntity in the list given to the constructor. Each
 * row shows the family name. Tapping the row's management area opens FamilySettingActivity with
 * the family's role and ID in a Bundle, and taps that ClickUtils reports as too quick are ignored.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.family.FamilySettingActivity;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;

import java.util.List;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyEntity, FamilyListAdapter.ViewHolder> {

    /**
     * Cast to Activity when navigating, so the adapter must be built with an Activity context;
     * otherwise the click throws ClassCastException.
     */
    public Context context;

    public FamilyListAdapter(Context context, List<FamilyEntity> familyList) {
        super(R.layout.item_family_list, familyList);
        this.context = context;
    }

    @Override
    public void convert(com.altabex.txlianlian.adapter.FamilyListAdapter.ViewHolder holder, FamilyEntity item) {
        holder.tvFamilyName.setText(item.getFamilyName());

        // A new listener is set on every bind and replaces the one left by the row's previous
        // item, so a tap always uses the item currently shown.
        holder.rlFamilyManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()){
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("role", item.getRole());
                bundle.putString("familyId", item.getFamilyId());
                ActivityNavigator.startActivity((Activity) context, FamilySettingActivity.class, bundle);
            }
        });

    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvFamilyName)
        public TextView tvFamilyName;
        @BindView(R.id.rlFamilyManagement)
        public RelativeLayout rlFamilyManagement;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
