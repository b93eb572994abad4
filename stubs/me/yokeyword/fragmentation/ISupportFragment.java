// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served: only what the app calls.
package me.yokeyword.fragmentation;

/** A fragment that a SupportActivity stacks; it may take the back press first. */
public interface ISupportFragment {

    /** True when this fragment handled the back press. */
    boolean onBackPressedSupport();
}
