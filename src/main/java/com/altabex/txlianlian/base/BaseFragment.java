package com.altabex.txlianlian.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altabex.txlianlian.util.StatusBarHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then runs the hooks in
 * the order initStatusBar, initView, onViewCreated, initUserInfo, initData. The host activity is
 * _mActivity; start/pop/onLazyInitView/onBackPressedSupport come from SupportFragment.
 */
public abstract class BaseFragment extends SupportFragment {

    protected View rootView;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBar(StatusBarHelper.with(this));
        initView(view);
        onViewCreated(view);
        initUserInfo();
        initData();
    }

    /** Style the status bar; the override calls init() on the helper when done. */
    public void initStatusBar(StatusBarHelper statusBarHelper) {
    }

    public void initView(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void initUserInfo() {
    }

    public void initData() {
    }

    /** Shown (true) or hidden (false): on resume/pause and when hidden changes. */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) onVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) onVisibilityChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /** True when a late callback must not touch this fragment any more. */
    public boolean isStateInvalid() {
        return !isAdded() || isDetached() || isRemoving() || _mActivity == null || _mActivity.isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
