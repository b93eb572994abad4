/*
 * Shows the smart-scene screen: a header with the current family name, an add button, and a tab
 * strip over a ViewPager that holds an automatic scene list and a manual scene list. The family
 * name is set in initData and again on every onResume, and it is refreshed when an EventBus
 * message with code 10115 arrives. The fragment registers with EventHelper when its view is
 * created and unregisters in onDestroy, so it only receives messages between those two points. The
 * add button opens AddSmartDialog, and the choice made there launches the matching scene editor
 * for a result.
 */
package com.altabex.txlianlian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.scene.AutomaticSmartActivity;
import com.altabex.txlianlian.activity.scene.ManualSmartActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.dialog.AddSmartDialog;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.altabex.txlianlian.util.EventMessage;

public class SmartFragment extends BaseFragment {

    @BindView(R.id.tv_home_name)
    public TextView tvHomeName;

    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.stl_smart)
    public SlidingTabLayout stlSmart;
    @BindView(R.id.vp_smart)
    public ViewPager vpSmart;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public AddSmartDialog addSmartDialog;

    @Override
    public void onResume() {
        super.onResume();
        if (App.getInstance().getCurrentFamily() != null) {
            tvHomeName.setText(App.getInstance().getCurrentFamily().getFamilyName());
        } else {
            tvHomeName.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart;
    }

    @Override
    public void initData() {
        if (App.getInstance().getCurrentFamily() != null) {
            tvHomeName.setText(App.getInstance().getCurrentFamily().getFamilyName());
        } else {
            tvHomeName.setText("");
        }
        // Tab order follows insertion: index 0 is the automatic list and index 1 the manual list.
        // The title array below gives one title per fragment.
        fragments.add(new AutomaticSmartFragment());
        fragments.add(new ManualSmartFragment());
        stlSmart.setViewPager(vpSmart, new String[]{"", ""}, getActivity(), fragments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventHelper.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_home_name, R.id.iv_add})
    public void onClick(View v) {
        // A new bundle and a new dialog are built on every click. Both dialog branches share this
        // bundle and set scene_is_create to true before launching.
        final Bundle bundle = new Bundle();
        addSmartDialog = new AddSmartDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_automatic_smart:
                        bundle.putBoolean("scene_is_create", true);
                        // Request codes 2233 (automatic) and 2232 (manual) let the result callback
                        // tell which editor returned.
                        ActivityNavigator.startActivityForResult(getActivity(), AutomaticSmartActivity.class, bundle, 2233);
                        break;
                    case R.id.tv_manual_smart:
                        bundle.putBoolean("scene_is_create", true);
                        ActivityNavigator.startActivityForResult(getActivity(), ManualSmartActivity.class, bundle, 2232);
                        break;
                    default:
                        break;
                }
                // Any tap inside the dialog closes it, including ids that match neither case.
                addSmartDialog.dismiss();
            }
        });
        // Both the home-name text and the add icon lead here, but only the add icon shows the
        // dialog. A tap on the name builds the dialog and does nothing more.
        switch (v.getId()) {
            case R.id.iv_add:
                addSmartDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts event 10126 only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            EventHelper.post(10126);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        if (messageEvent.getCode() == 10115) {
            // Unlike onResume, nothing here checks the current family for null, so code 10115 must
            // only be posted once a family is set.
            String name = App.getInstance().getCurrentFamily().getFamilyName();
            tvHomeName.setText(name);
        }
    }
}
