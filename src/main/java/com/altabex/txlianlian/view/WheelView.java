/*
 * Draws the adapter's items as rows of rowHeight around the current item, shifted by offset while
 * a drag is under way. A drag adds to offset. Each time offset passes half a row, step changes
 * currentItem and offset is pulled back by a full row, so the picture stays under the finger. On
 * release, offset returns to zero and the listener hears currentItem. A cyclic wheel wraps
 * indices; otherwise it stops at the first and last item.
 */
package com.altabex.txlianlian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.altabex.txlianlian.widget.wheel.OnItemSelectedListener;
import com.altabex.txlianlian.widget.wheel.WheelAdapter;

/**
 * A vertical picker wheel: the adapter's items in rows, the middle row is the current item.
 * Dragging moves it row by row; on release it settles and tells the listener.
 */
public class WheelView extends View {

    /**
     * Sets the measured height; drawing adds one more row beyond each edge.
     */
    private static final int VISIBLE_ROWS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic;
    private int dividerColor = Color.LTGRAY;
    /**
     * Pixel shift of all rows during a drag, positive when dragged down. It is zero at rest and
     * kept within about half a row while dragging.
     */
    private float offset;
    private float lastY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /**
     * 2.2 times the text size; 18 sp at a density of 2 gives 36 px text and rows of 79.2 px.
     */
    private final float rowHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize * 1.1f);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        rowHeight = textSize * 2.2f;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item, undragged.
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            // Java's % keeps the sign of the dividend, hence adding count. With 10 items, index -3
            // becomes 7 and index 23 becomes 3.
            currentItem = ((index % count) + count) % count;
        } else {
            currentItem = Math.max(0, Math.min(count - 1, index));
        }
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the preferred height of five rows unless the spec fixes or limits it.
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        int width = resolveSize((int) (textPaint.getTextSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float centerY = getHeight() / 2f;
        dividerPaint.setColor(dividerColor);
        // Two lines bound the centre row, drawn even when there are no items.
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, dividerPaint);
        if (count == 0) return;
        // For five rows half is 3, so rows -3 to 3 are drawn: one beyond each edge, which slides
        // into view during a drag.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * rowHeight + offset;
            // The larger dark paint marks only the centre row at rest; during a drag every row
            // uses the grey paint.
            Paint paint = i == 0 && offset == 0 ? centerPaint : textPaint;
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // until the glyphs are centred on y.
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag that follows.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With rows of 80, an offset of 50 passes 40, so step(-1) moves to the previous
                // item and offset becomes -30, leaving the rows where they were drawn. At the end
                // of a non-cyclic wheel, step fails and offset drops to 0, so the wheel stops
                // there.
                while (offset > rowHeight / 2) {
                    if (!step(-1)) { offset = 0; break; }
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2) {
                    if (!step(1)) { offset = 0; break; }
                    offset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps to the current row without animation and reports it even when it
                // did not change.
                offset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the current item by one row; false at an end of a non-cyclic wheel.
     */
    private boolean step(int delta) {
        int count = count();
        int next = currentItem + delta;
        if (cyclic) {
            // step runs only after onTouchEvent has found at least one item, so this modulo never
            // divides by zero.
            currentItem = ((next % count) + count) % count;
            return true;
        }
        if (next < 0 || next >= count) return false;
        currentItem = next;
        return true;
    }
}
