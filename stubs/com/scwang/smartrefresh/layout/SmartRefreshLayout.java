// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: only what the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling the content down past a threshold while it is at its top starts
 * a refresh (OnRefreshListener); pulling it up while it is at its bottom starts a load-more
 * (OnLoadMoreListener). The content stays shifted until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragMode = IDLE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Always the first child, and no header or footer view is drawn. The library places separate
     * header, content and footer children and shows an animated header while refreshing.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        settle();
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if pulled down. */
    public boolean autoRefresh() {
        // The refresh starts inside this call and onRefresh runs before it returns. The library's
        // autoRefresh first opens the header with an animation.
        if (refreshing || loading || !enableRefresh) return false;
        startRefresh();
        return true;
    }

    private void settle() {
        View content = content();
        if (content != null && !refreshing && !loading) content.animate().translationY(0).setDuration(200).start();
    }

    private void startRefresh() {
        refreshing = true;
        View content = content();
        if (content != null) content.animate().translationY(triggerDistance).setDuration(150).start();
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        View content = content();
        if (content != null) content.animate().translationY(-triggerDistance).setDuration(150).start();
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private boolean canPullDown() {
        View content = content();
        return enableRefresh && refreshListener != null && !refreshing && !loading
                && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return enableLoadMore && loadMoreListener != null && !refreshing && !loading
                && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragMode = PULL_DOWN;
                } else if (dy < -touchSlop && canPullUp()) {
                    dragMode = PULL_UP;
                }
                if (dragMode != IDLE) {
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (dragMode == IDLE || content == null) return super.onTouchEvent(ev);
        float dy = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dragMode == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = IDLE;
                boolean passed = Math.abs(content.getTranslationY()) >= triggerDistance
                        && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (passed && mode == PULL_DOWN) {
                    startRefresh();
                } else if (passed && mode == PULL_UP) {
                    startLoadMore();
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }
}
