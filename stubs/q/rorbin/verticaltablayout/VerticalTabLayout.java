// Stand-in for VerticalTabLayout (q.rorbin), not served: only what the app calls.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * A vertical, scrollable column of tabs with one selected. Tabs come from addTab or a TabAdapter
 * (or, linked to a ViewPager without an adapter, from the pager's page titles); selecting a tab
 * selects the pager's page and the other way round.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(final TabView tab) {
        tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(tabStrip.indexOfChild(v));
            }
        });
        if (selected < 0) setTabSelected(0);
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        selected = -1;
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        populate();
    }

    public void setTabSelected(int position) {
        if (position < 0 || position >= getTabCount()) return;
        TabView tab = getTabAt(position);
        if (position == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab, position);
            return;
        }
        if (selected >= 0 && selected < getTabCount()) getTabAt(selected).setChecked(false);
        selected = position;
        tab.setChecked(true);
        smoothScrollTo(0, Math.max(0, tab.getTop() - getHeight() / 2 + tab.getHeight() / 2));
        if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab, position);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager == null) return;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) setTabSelected(position);
            }
        });
        populate();
        if (pager.getAdapter() != null && getTabCount() > 0) setTabSelected(pager.getCurrentItem());
    }

    private void populate() {
        removeAllTabs();
        Context context = getContext();
        if (tabAdapter != null) {
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                QTabView tab = new QTabView(context);
                tab.setTitle(tabAdapter.getTitle(i)).setIcon(tabAdapter.getIcon(i))
                        .setBadge(tabAdapter.getBadge(i)).setBackground(tabAdapter.getBackground(i));
                addTab(tab);
            }
        } else if (viewPager != null && viewPager.getAdapter() != null) {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CharSequence t = pagerAdapter.getPageTitle(i);
                addTab(new QTabView(context).setTitle(new ITabView.TabTitle.Builder()
                        .setContent(t == null ? "" : t.toString()).build()));
            }
        }
    }
}
