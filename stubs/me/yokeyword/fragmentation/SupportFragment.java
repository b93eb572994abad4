// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served: only what the app calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A fragment stacked by a SupportActivity: start/startForResult/pop act on its activity's stack,
 * _mActivity is the host once attached, onLazyInitView runs the first time it becomes visible,
 * setFragmentResult hands a result to the fragment that started it for a result.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    protected FragmentActivity _mActivity;

    private boolean lazyInitDone;
    private Fragment resultTarget;
    private int requestCode = -1;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) dispatchVisible();
        if (hidden) onSupportInvisible();
    }

    private void dispatchVisible() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            // Passes the fragment's arguments, whereas Fragmentation passes the saved instance
            // state to onLazyInitView.
            onLazyInitView(getArguments());
        }
        onSupportVisible();
    }

    /** The first time this fragment is shown; by default runs onLazyInitView(). */
    public void onLazyInitView(Bundle savedInstanceState) {
        onLazyInitView();
    }

    public void onLazyInitView() {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    private SupportActivity host() {
        Activity activity = getActivity();
        if (activity instanceof SupportActivity) return (SupportActivity) activity;
        throw new IllegalStateException("the host of " + getClass().getSimpleName() + " is not a SupportActivity");
    }

    public void start(ISupportFragment toFragment) {
        host().start(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        host().startForResult(toFragment, requestCode);
    }

    public void pop() {
        host().pop();
    }

    void prepareResult(Fragment target, int requestCode) {
        this.resultTarget = requestCode >= 0 ? target : null;
        this.requestCode = requestCode;
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultTarget instanceof SupportFragment) {
            ((SupportFragment) resultTarget).onFragmentResult(requestCode, resultCode, resultData);
            resultTarget = null;
        }
    }

    public void hideSoftInput() {
        View view = getView();
        if (_mActivity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
