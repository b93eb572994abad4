// Stand-in for WheelPicker (com.aigestudio.wheelpicker), not served: only what the app calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items with the selected one in the middle row. Dragging scrolls it; on
 * release it snaps to the nearest item, which becomes the selection and is reported.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List data = new ArrayList();
    private int selected;
    private float scrollOffset;
    private float lastY;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * density);
        // Text size and row height are fixed at 18 and 40 density units; attrs goes only to View,
        // while the library reads its styled attributes from it.
        itemHeight = (int) (40 * density);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selected >= this.data.size()) selected = Math.max(0, this.data.size() - 1);
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Moves the wheel to that item without reporting it. */
    public void setSelectedItemPosition(int position, boolean animated) {
        if (data.isEmpty()) return;
        // The animated flag is ignored and the wheel jumps; the library scrolls there with
        // animation when it is true.
        selected = Math.max(0, Math.min(data.size() - 1, position));
        scrollOffset = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + (int) (paint.getTextSize() * 4);
        int height = getPaddingTop() + getPaddingBottom() + itemHeight * VISIBLE_ITEMS;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * itemHeight - scrollOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            float distance = Math.abs(y - centerY) / itemHeight;
            paint.setColor(distance < 0.5f ? 0xFF333333 : 0xFFAAAAAA);
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / 3f)));
            canvas.drawText(String.valueOf(data.get(i)), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setAlpha(255);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                float minOffset = -selected * itemHeight, maxOffset = (data.size() - 1 - selected) * itemHeight;
                scrollOffset = Math.max(minOffset, Math.min(maxOffset, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The new item follows from drag distance alone (100 px over 40 px rows rounds to
                // 3 rows); there is no fling, unlike the library, which keeps scrolling with the
                // release velocity.
                int target = Math.max(0, Math.min(data.size() - 1, selected + Math.round(scrollOffset / itemHeight)));
                boolean changed = target != selected;
                selected = target;
                scrollOffset = 0;
                invalidate();
                if (changed && listener != null) listener.onItemSelected(this, data.get(selected), selected);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
