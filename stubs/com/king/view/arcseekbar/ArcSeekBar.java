// Stand-in for ArcSeekBar (com.king.view.arcseekbar), not served: only what the app calls.
package com.king.view.arcseekbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc gauge: a grey track over 270 degrees, the progress part in the progress colour(s), and a
 * label in the middle. Range from the layout attributes arcMin/arcMax (app namespace, default 0..100).
 */
public class ArcSeekBar extends View {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final float START_ANGLE = 135f, SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int min;
    private int max;
    private int progress;
    private int[] progressColors = {0xFF4FEAAC};
    private String labelText;
    private ValueAnimator animator;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only arcMin and arcMax are read from the layout. The library's styling attributes, such
        // as stroke width, colours and label, are ignored here; the fixed values below are used
        // instead.
        min = attrs == null ? 0 : attrs.getAttributeIntValue(APP_NS, "arcMin", 0);
        max = attrs == null ? 100 : attrs.getAttributeIntValue(APP_NS, "arcMax", 100);
        if (max <= min) max = min + 100;
        progress = min;
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(12 * density);
        trackPaint.setColor(0xFFE0E0E0);
        progressPaint.set(trackPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(24 * density);
        labelPaint.setColor(0xFF333333);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

    public void setProgressColor(int... colors) {
        if (colors != null && colors.length > 0) progressColors = colors;
        invalidate();
    }

    public void setMax(int max) {
        this.max = Math.max(max, min + 1);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Animates the progress from {@code from} to {@code to}. */
    public void showAnimation(int from, int to, int duration) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Animates the progress from the start of the range to {@code progress}. */
    public void showAnimation(int progress, int duration) {
        showAnimation(min, progress, duration);
    }

    /**
     * No thumb is drawn and no touch is handled, so unlike the library's seek bar, dragging never
     * changes the progress.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float fraction = (progress - min) / (float) (max - min);
        // One solid colour is chosen by progress band, where the library shades the arc with a
        // sweep gradient across all the colours. For example, three colours at 50% gives index 1.5
        // → 1.
        progressPaint.setColor(progressColors[Math.min(progressColors.length - 1,
                (int) (fraction * progressColors.length))]);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * fraction, false, progressPaint);
        if (labelText != null) {
            canvas.drawText(labelText, cx, cy - (labelPaint.descent() + labelPaint.ascent()) / 2, labelPaint);
        }
    }
}
