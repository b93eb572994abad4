package com.altabex.txlianlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages vertically: each touch event gets its axes swapped before ViewPager sees
 * it, and each page is shifted so it moves along Y instead of X.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // Passing true draws pages in reverse order.
        setPageTransformer(true,new VerticalPageTransformer());
        //取消 viewpager 划完后强效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away from the current one are hidden.
            if (position < -1) {    // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) {    // [-1,1]
                // The X shift cancels ViewPager's horizontal slide, and the Y shift replaces it.
                // For example, position -0.5 on a 1920-pixel-tall page moves it up 960 pixels.
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                //set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else {    // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    public final MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Each axis is scaled to the other axis's size. On a 1080x1920 view, a touch at (0, 1920)
        // becomes (1080, 0). Applying the swap twice gives back the original coordinates.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    /**
     * The event is changed in place, so it is swapped a second time after super sees it. That
     * hands the original coordinates back to the caller and the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //intercept the touch
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));

        //swap back so that view swipes vertically
        swapXY(event);

        return intercepted;
    }

    /**
     * The event is not swapped back here, so it keeps the swapped coordinates after this call.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //swap x,y before setting the event location
        return super.onTouchEvent(swapXY(ev));
    }
}
