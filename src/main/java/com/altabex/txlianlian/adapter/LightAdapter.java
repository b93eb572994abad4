/*
 * Shows light scenes as tiles. Each tile has an icon picked by matching the item's default picture
 * name against picNames, and the scene name as its label. A long press passes the row's full scene
 * values to SceneActionListener. A plain click passes only brightness, colour temperature, colour
 * and saturation. The two arrays are parallel tables: index i ties a picture name to its icon
 * resource. The listener must be set through setListener before the user can touch a tile. While
 * binding, selectedPicName is shared by all rows and only the per-row copy survives into each
 * callback.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.AddSceneInfo;

import com.altabex.txlianlian.util.LogUtil2;

import java.util.List;

public class LightAdapter extends BaseQuickAdapter<AddSceneInfo, LightAdapter.ViewHolder> {
    /**
     * Entry i is the icon for picNames[i]. Both arrays have ten entries, and reordering one
     * without the other pairs names with the wrong icons.
     */
    public int[] iconResIds = new int[]{R.mipmap.ic_scene_pic_11, R.mipmap.ic_scene_pic_01, R.mipmap.ic_scene_pic_09, R.mipmap.ic_scene_pic_05, R.mipmap.ic_scene_pic_19, R.mipmap.ic_scene_pic_07, R.mipmap.ic_scene_pic_03, R.mipmap.ic_scene_pic_15, R.mipmap.ic_scene_pic_13, R.mipmap.ic_scene_pic_17};

    public String[] picNames = new String[]{"light_1_on","light_2_on","light_3_on","light_4_on","light_5_on","light_6_on","light_7_on","light_8_on","light_9_on","light_10_on"};//图片名称

    /**
     * One value for the whole adapter, rewritten on every bind; each row's long-press
     * callback uses the value captured when that row was bound.
     */
    public String selectedPicName;//选中图片名称
    /**
     * Both handlers call this directly. If it is still null when a tile is touched, the tap throws
     * NullPointerException.
     */
    public SceneActionListener listener;


    /**
     * The context argument is not kept.
     */
    public LightAdapter(Context context, List<AddSceneInfo> data) {
        super(R.layout.item_light, data);
    }

    @Override
    public void convert(ViewHolder helper, final AddSceneInfo item) {

        // A null default picture name throws here. A name not in the table leaves the icon
        // unchanged, so a recycled row keeps its previous image. For example, "light_3_on" matches
        // index 2 and shows ic_scene_pic_09.
        String picName = item.getDefaultPicName();
        for (int i = 0; i < picNames.length; i++) {
            if (picName.equals(picNames[i])) {
                helper.ivIcon.setImageResource(iconResIds[i]);
            }
        }

        // A position in 0..9 picks the matching name; for example, 4 gives "light_5_on". Any other
        // value leaves selectedPicName as the last bind left it, or null before the first match.
        int pos = item.getSelectPicPosition();
        for (int i = 0; i < picNames.length; i++) {
            if (pos == i) {
                selectedPicName = picNames[i];
            }
        }

        final String rowPicName = selectedPicName;

        helper.tvState.setText(item.getTxtSceneName());

        helper.llScene.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtil2.log(" item.getColorTemp() === " + item.getColorTemp());
                // The adapter position is read at press time, so it reflects inserts or removals
                // made since the row was bound. The other values come from the item captured at
                // bind.
                listener.onItemLongClick(helper.getAdapterPosition(), item.getTxtSceneName(), item.getBrightness(), item.getColorTemp(), item.getSelectPicPosition(), item.getSelectColor(), item.getDefaultPicName(), rowPicName);
                // Returning true consumes the long press, so lifting the finger does not
                // run the click handler below.
                return true;
            }
        });

        // A short click forwards only the light settings. It sends neither the row position nor
        // the picture name.
        helper.llScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item.getBrightness(), item.getColorTemp(), item.getSelectColor(), item.getSaturation());
            }
        });
    }

    /**
     * The three fields are filled by ButterKnife from the row view when the holder is created.
     */
    static
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_state)
        public TextView tvState;
        @BindView(R.id.ll_scene)
        public LinearLayout llScene;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * There is one listener for all tiles. Setting a new one affects every row, including rows
     * already bound, because the handlers read the field at tap time.
     */
    public void setListener(SceneActionListener listener) {
        this.listener = listener;
    }
    /**
     * onItemLongClick gets the row's adapter position, its scene values and the picture name
     * captured for that row. onItemClick gets only the four light values.
     */
    public interface SceneActionListener {
        void onItemLongClick(int adapterPosition, String txtSceneName, String brightness, String colorTemp, int selectPicPosition, int selectColor, String defaultPicName, String selectedName);
        void onItemClick(String brightness, String colorTemp, int selectColor, int saturation);
    }
}
