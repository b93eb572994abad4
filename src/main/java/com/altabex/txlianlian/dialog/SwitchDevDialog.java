/*
 * Drops a full-width list of devices from the top of the screen. The constructor inflates and
 * binds the layout, and builds a SwitchDevAdapter over the given list with a vertical
 * LinearLayoutManager. It then anchors and sizes the window, and touching outside closes it. Row
 * taps reach the caller only through setOnItemClickListener, which forwards to the adapter created
 * during construction.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.SwitchDevAdapter;
import com.altabex.txlianlian.bean.DeviceEntity;

import java.util.List;

public class SwitchDevDialog extends Dialog {

    @BindView(R.id.rv_switch_family)
    public RecyclerView rvSwitchFamily;

    public Context context;
    public SwitchDevAdapter adapter;

    public SwitchDevDialog(Context context, View.OnClickListener listener, List<DeviceEntity> devs) {
        super(context, R.style.TopDialog);
        this.context = context;
        setContentView(createContentView(listener, devs));
        Window window = getWindow();
        window.setGravity(Gravity.TOP|Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * adapter is assigned here, inside the constructor, so setOnItemClickListener can be called
     * any time after construction.
     */
    public final View createContentView(View.OnClickListener listener, List<DeviceEntity> devs) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_dev, null);
        ButterKnife.bind(this,contentView);
        adapter = new SwitchDevAdapter(context,devs);
        rvSwitchFamily.setLayoutManager(new LinearLayoutManager(context));
        rvSwitchFamily.setAdapter(adapter);
        return contentView;
    }

    /**
     * Forwards row taps to listener through the adapter built during construction, and a later
     * call replaces the earlier listener.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
