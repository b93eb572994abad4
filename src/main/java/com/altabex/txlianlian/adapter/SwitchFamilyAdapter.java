/*
 * Lists FamilyEntity items by family name in the same item_switch_dev row layout as
 * SwitchDevAdapter and checks the row whose family id equals the id of App's current family.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;

import java.util.List;

public class SwitchFamilyAdapter extends BaseQuickAdapter<FamilyEntity, SwitchFamilyAdapter.ViewHolder> {

    public SwitchFamilyAdapter(Context context, List<FamilyEntity> deviceSceneEntityList) {
        super(R.layout.item_switch_dev, deviceSceneEntityList);
    }

    @Override
    public void convert(ViewHolder viewHolder, FamilyEntity familyEntity) {
        viewHolder.tvFamilyName.setText(familyEntity.getFamilyName());
        // The current family is looked up on every bind, so after it changes a notify call is
        // enough to move the check; with no current family the check image is left as it was.
        if (App.getInstance().getCurrentFamily() != null) {
            if (App.getInstance().getCurrentFamily().getFamilyId().equals(familyEntity.getFamilyId())) {
                viewHolder.ivCheck.setImageResource(R.mipmap.ic_checked);
            } else {
                viewHolder.ivCheck.setImageResource(R.mipmap.ic_unchecked);
            }
        }
    }

    /**
     * ButterKnife.bind fills these three fields, but convert uses only the name text and the check
     * image.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvFamilyName)
        public TextView tvFamilyName;
        @BindView(R.id.ivCheck)
        public ImageView ivCheck;
        @BindView(R.id.rlSwitchFamily)
        public RelativeLayout rlSwitchFamily;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
