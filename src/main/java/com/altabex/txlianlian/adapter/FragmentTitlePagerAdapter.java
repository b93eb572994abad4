/*
 * Feeds a pager with fragments and tab titles held as two parallel lists. setData replaces both
 * lists and notifies the pager, and because every item reports POSITION_NONE, each notify rebuilds
 * the pages from the new lists.
 */
package com.altabex.txlianlian.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with a title each (the tab texts).
 */
public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentTitlePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With this behaviour only the page on screen reaches resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setData(titles, fragments);
    }

    public void setData(List<String> titles, List<Fragment> fragments) {
        // Lists are kept by reference, not copied. Null becomes an empty list, so getCount and
        // getPageTitle never see null.
        this.titles = titles == null ? new ArrayList<String>() : titles;
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments: with three fragments and two titles, page 2 gets a
        // null title.
        return position < titles.size() ? titles.get(position) : null;
    }

    /**
     * Pages are rebuilt on a data change, so a changed list of rooms shows at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
