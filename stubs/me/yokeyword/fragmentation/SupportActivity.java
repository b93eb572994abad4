// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served: only what the app calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An activity that stacks fragments in one container: loadRootFragment puts the first one there,
 * start adds the next one on top (hiding the one below), pop goes back one. Every fragment is on
 * the back stack, so the root alone gives a back-stack count of 1. Back is offered to the top
 * fragment first, then to onBackPressedSupport.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator fragmentAnimator = new FragmentAnimator();
    private int containerId;

    public void setFragmentAnimator(FragmentAnimator animator) {
        fragmentAnimator = animator == null ? new FragmentAnimator() : animator;
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        this.containerId = containerId;
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        startForResult(toFragment, -1);
    }

    /** Like start; the started fragment's setFragmentResult reaches the fragment below through onFragmentResult. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = (Fragment) toFragment;
        Fragment top = getTopFragment();
        if (toFragment instanceof SupportFragment) {
            ((SupportFragment) toFragment).prepareResult(top, requestCode);
        }
        int container = top != null && top.getId() != 0 ? top.getId() : containerId;
        FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator a = fragmentAnimator;
        if (a.getEnter() != 0 || a.getExit() != 0 || a.getPopEnter() != 0 || a.getPopExit() != 0) {
            ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
        }
        if (top != null) ft.hide(top);
        ft.add(container, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Goes back one fragment. */
    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) fm.popBackStack();
    }

    /** The fragment shown on top of the stack, or null. */
    public Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() != 0) return f;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        Fragment top = getTopFragment();
        if (top instanceof ISupportFragment && ((ISupportFragment) top).onBackPressedSupport()) return;
        onBackPressedSupport();
    }

    /** With more than the root fragment stacked, pops one; otherwise finishes the activity. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
