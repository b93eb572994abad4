/*
 * Lays out a row whose first child spans the full width and whose later children sit past its
 * right edge, then reveals them by scrolling the whole group sideways. onInterceptTouchEvent takes
 * over a gesture once it moves sideways past the touch slop. onTouchEvent then follows the finger,
 * keeping the scroll between zero and menuWidth. On release it snaps open or shut through the
 * Scroller, which computeScroll advances one frame at a time. downX, lastX and dragging carry the
 * gesture's state between the two touch methods.
 */
package com.altabex.txlianlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row that slides left to show its menu: the first child is the content (full width), the
 * other children are the menu buttons laid out to its right.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Holds the 200 ms settle animation started by open and close; computeScroll reads its
     * position each frame.
     */
    private final Scroller scroller;
    /**
     * The platform's distance a finger must travel before the move counts as a drag; only
     * interception compares against it.
     */
    private final int touchSlop;
    private float downX;
    private float lastX;
    /**
     * Tells ACTION_UP whether to snap the menu, or whether to pass the event on so a plain tap
     * still works as a click.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A clickable view's super.onTouchEvent consumes the events, so the fallback call at the
        // end of onTouchEvent still claims taps.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // The content gets exactly the parent's width, so it alone fills the visible area.
            // Each menu child is sized from its own layout width. With a parent 1080 px wide and
            // two buttons of 200 px, the content is 1080 and the menu 400.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // An exact height from the parent wins over the tallest child.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // menus match the content's height
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side from x = 0, so the menu starts at the content's right
        // edge, outside the bounds. A scroll of 400 in the example above shows both buttons in
        // full.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Sums the widths of the visible children after the first. This is the largest allowed scroll,
     * and it is 0 when there are no menu children, which leaves a drag with nothing to move.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) width += child.getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is checked; once it is exceeded,
                // the rest of the gesture comes to onTouchEvent and ancestors are asked not to
                // intercept it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastX minus the current x is positive when the finger moves left, which
                // increases the scroll. At scroll 100, a 30 px move left gives 130, clamped to the
                // range 0 to menuWidth.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                int x = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                scrollTo(x, 0);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The snap threshold is half the menu. With a 400 px menu, a release at 250
                    // opens it and a release at 150 closes it. Returning true keeps the release
                    // from being handled as a click.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // When no drag happened, the view's default handling turns the touch into a click.
        return super.onTouchEvent(ev);
    }

    public void open() {
        // Scrolls from the current position by the distance left to menuWidth. invalidate leads to
        // a redraw, which calls computeScroll to start moving.
        scroller.startScroll(getScrollX(), 0, menuWidth() - getScrollX(), 0, 200);
        invalidate();
    }

    /**
     * Slides the menu shut.
     */
    public void close() {
        // A distance of minus the current scroll always ends at 0, wherever the slide starts.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }

    /**
     * Shuts the menu at once, without sliding.
     */
    public void quickClose() {
        // Stopping the Scroller first keeps computeScroll from pulling the row back toward a
        // running target.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    public boolean isOpen() {
        // Any partial scroll, even a single pixel, counts as open.
        return getScrollX() > 0;
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame scrolls to the Scroller's position and posts
        // another redraw, so computeScroll is called again until the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
