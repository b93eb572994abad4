package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.GifView;

import d.c.b_2;
import d.c.c_2;

public class DistributeNetworkFragment_ViewBinding implements Unbinder {
    public DistributeNetworkFragment target;

    public View viewFinish;
    public View viewAgain;

    public DistributeNetworkFragment_ViewBinding(final DistributeNetworkFragment target, View source) {
        this.target = target;

        View view;
        target.viewTop = c_2.c(source, R.id.view_top, "field 'viewTop'");
        target.rvDistributeNetwork = c_2.d(source, R.id.rv_distribute_network, "field 'rvDistributeNetwork'", RecyclerView.class);
        view = c_2.c(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = c_2.a(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        // The clickable views are kept in their own fields so a() can detach their listeners after
        // the target's fields have been set to null.
        viewFinish = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlBottom = c_2.d(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvTime = c_2.d(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llLoading = c_2.d(source, R.id.ll_loading, "field 'llLoading'", RelativeLayout.class);
        view = c_2.c(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
        target.tvAgain = c_2.a(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
        viewAgain = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        target.gf_one = c_2.d(source, R.id.gf_one, "field 'gf_one'", GifView.class);
    }

    @Override
    public void a() {
        DistributeNetworkFragment target = this.target;
        // A second call throws. target is cleared before the fields, so the bindings are released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.rvDistributeNetwork = null;
        target.tvFinish = null;
        target.rlBottom = null;
        target.tvTime = null;
        target.llLoading = null;
        target.tvAgain = null;
        target.gf_one = null;

        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewAgain.setOnClickListener(null);
        viewAgain = null;
    }
}
