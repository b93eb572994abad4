/*
 * Drops a list of families from the top of the screen, together with a management label. The
 * constructor inflates and binds the layout, builds a SwitchFamilyAdapter over the given families
 * in a vertical list, and attaches the caller's listener to the management label. Only after that
 * does it size the window. Row taps are passed on through setOnItemClickListener, which needs the
 * adapter made during construction.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.SwitchFamilyAdapter;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;

import java.util.List;

public class SwitchFamilyDialog extends Dialog {

    @BindView(R.id.rv_switch_family)
    public RecyclerView rvSwitchFamily;

    @BindView(R.id.tv_family_management)
    public TextView tvFamilyManagement;

    public Context context;
    public SwitchFamilyAdapter adapter;

    public SwitchFamilyDialog(Context context, View.OnClickListener listener, List<FamilyEntity> families) {
        super(context, R.style.TopDialog);
        this.context = context;
        setContentView(createContentView(listener, families));
        Window window = getWindow();
        // The display is read here so the dialog height can be tied to the screen width.
        Display d = window.getWindowManager().getDefaultDisplay();
        window.setGravity(Gravity.TOP|Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 70 percent of the display width, truncated, whatever the number of families.
        // For example, a 1080-pixel-wide display gives 756 pixels.
        lp.height = (int) (d.getWidth()*0.7);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public final View createContentView(View.OnClickListener listener, List<FamilyEntity> families) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_family, null);
        ButterKnife.bind(this,contentView);
        tvFamilyManagement.setOnClickListener(listener);

        adapter = new SwitchFamilyAdapter(context,families);
        rvSwitchFamily.setLayoutManager(new LinearLayoutManager(context));
        rvSwitchFamily.setAdapter(adapter);

        tvFamilyManagement.setOnClickListener(listener);
        return contentView;
    }

    /**
     * Row taps go to listener through the adapter, while the management label uses the
     * constructor's listener instead.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
