/*
 * Lists automation scenes with a name, on/off switch and icon. Clicks on the row, its content
 * area, the switch and the delete button are reported to the host.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.AutomationListItem;

import com.altabex.txlianlian.util.ImageLoader;

//自动列表
public class AutoSceneListAdapter extends BaseQuickAdapter<AutomationListItem, BaseViewHolder> {

    public AutoSceneListAdapter(Context mContext) {
        super(R.layout.item_auto_scene_list, null);
    }

    /**
     * The adapter position itself serves as the item ID.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so RecyclerView reuses a row's holder only for that
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void convert(BaseViewHolder helper, AutomationListItem mBeanList) {
        if (mBeanList != null) {
            helper.setText(R.id.tvItemAutoSceneName,mBeanList.getName());
            // The switch is checked only when status equals 1; any other status shows it off.
            helper.setChecked(R.id.sbSwitchShow,mBeanList.getStatus()==1);
            helper.setVisible(R.id.sbSwitchShow,true);
            ImageLoader
                    .load((ImageView) helper.getView(R.id.iv_brand),mBeanList.getIcon());
        }


        helper.addOnClickListener(R.id.relAutoSceneList);
        helper.addOnClickListener(R.id.llClickAutoScene);
        helper.addOnClickListener(R.id.sbSwitchShow);
        helper.addOnClickListener(R.id.tv_scene_delete);
    }
}
