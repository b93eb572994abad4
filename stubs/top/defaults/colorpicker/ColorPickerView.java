// Stand-in for colorpicker (top.defaults.colorpicker), not served: only what the app calls.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An HSV colour wheel (hue by angle, saturation by distance from the centre, full value) with a
 * selector ring. Touches pick a colour; observers get every colour taken.
 */
public class ColorPickerView extends View {

    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int color = Color.WHITE;
    private float radius;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        selectorPaint.setColor(Color.WHITE);
    }

    public void subscribe(ColorObserver observer) {
        if (observer != null) observers.add(observer);
    }

    public void unsubscribe(ColorObserver observer) {
        observers.remove(observer);
    }

    public int getColor() {
        return color;
    }

    /** Sets the colour without a touch; observers hear it with fromUser false. */
    public void setInitialColor(int color) {
        setColor(color, false);
    }

    private void setColor(int newColor, boolean fromUser) {
        color = newColor;
        Color.colorToHSV(newColor, hsv);
        invalidate();
        for (ColorObserver observer : new ArrayList<>(observers)) observer.onColor(newColor, fromUser, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) return;
        float cx = w / 2f, cy = h / 2f;
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        Shader sweep = new SweepGradient(cx, cy, hues, null);
        Shader radial = new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        float r = hsv[1] * radius;
        canvas.drawCircle(cx + (float) (Math.cos(angle) * r), cy + (float) (Math.sin(angle) * r),
                selectorPaint.getStrokeWidth() * 4, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (radius <= 0) return true;
                getParent().requestDisallowInterceptTouchEvent(true);
                float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
                float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
                float sat = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
                // Value is fixed at 1 and alpha stays opaque here, whereas the library's picker
                // can add brightness and alpha sliders that feed into the picked colour.
                setColor(Color.HSVToColor(new float[]{hue, sat, 1f}), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
