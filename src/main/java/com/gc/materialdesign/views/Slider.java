package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.gc.materialdesign.utils.Utils;
import com.nineoldandroids.view.ViewHelper;

/**
 * Horizontal slider: a grey track, coloured from the start up to the ball. Dragging moves the ball
 * and sets value within min..max; with showNumberIndicator on, a bubble above the ball shows the
 * value until the finger lifts.
 */
public class Slider extends RelativeLayout {

    static final String ANDROID_XML = "http://schemas.android.com/apk/res/android";
    static final String MATERIAL_XML = "http://schemas.android.com/apk/res-auto";

    int backgroundColor = Color.parseColor("#4CAF50");
    final int trackColor = Color.parseColor("#B0B0B0");

    int value = 0;
    int min = 0;
    int max = 100;
    boolean showNumberIndicator = false;

    SliderBall ball;
    SliderDialog numberIndicator;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    protected void setAttributes(AttributeSet attrs) {
        // android:background gives the colour of the slider, not a background for the whole view.
        String color = attrs.getAttributeValue(ANDROID_XML, "background");
        if (color != null && color.startsWith("#")) {
            backgroundColor = Color.parseColor(color);
        } else if (color != null && color.startsWith("@")) {
            int colorId = attrs.getAttributeResourceValue(ANDROID_XML, "background", 0);
            backgroundColor = getResources().getColor(colorId);
        }
        setBackground(null);
        // A layout without a background skips onDraw unless told otherwise.
        setWillNotDraw(false);
        setMinimumHeight(Utils.dpToPx(48, getResources()));

        showNumberIndicator = attrs.getAttributeBooleanValue(MATERIAL_XML,
                "showNumberIndicator", false);
        min = attrs.getAttributeIntValue(MATERIAL_XML, "min", 0);
        max = attrs.getAttributeIntValue(MATERIAL_XML, "max", 100);
        value = clamp(attrs.getAttributeIntValue(MATERIAL_XML, "value", min));

        ball = new SliderBall(this, getContext());
        int size = Utils.dpToPx(20, getResources());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        ball.setLayoutParams(params);
        addView(ball);
        ball.updateBackground();
    }

    int clamp(int v) {
        return Math.max(min, Math.min(max, v));
    }

    // The track runs between the ball's centre at either end, so the ball never leaves the view.
    float trackStart() {
        return ball.getWidth() / 2f;
    }

    float trackEnd() {
        return getWidth() - ball.getWidth() / 2f;
    }

    /**
     * Puts the ball's centre at centerX, clamped to the track.
     */
    void moveBallTo(float centerX) {
        float x = Math.max(trackStart(), Math.min(trackEnd(), centerX));
        ViewHelper.setX(ball, x - ball.getWidth() / 2f);
        invalidate();
    }

    void placeBall() {
        float fraction = max > min ? (value - min) / (float) (max - min) : 0;
        moveBallTo(trackStart() + fraction * (trackEnd() - trackStart()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed)
            placeBall();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(Utils.dpToPx(2, getResources()));

        paint.setColor(trackColor);
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);

        if (value != min) {
            paint.setColor(backgroundColor);
            float ballCenter = ViewHelper.getX(ball) + ball.getWidth() / 2f;
            canvas.drawLine(trackStart(), y, ballCenter, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                    && event.getY() >= 0 && event.getY() <= getHeight();
            if (inside) {
                // Keeps a scrolling parent from taking over the drag.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);

                moveBallTo(event.getX());
                float length = trackEnd() - trackStart();
                float fraction = length > 0
                        ? (ViewHelper.getX(ball) + ball.getWidth() / 2f - trackStart()) / length
                        : 0;
                value = clamp(min + Math.round(fraction * (max - min)));
                ball.updateBackground();

                if (showNumberIndicator)
                    showIndicator();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only a shown dialog has its indicator created, which its dismiss needs.
            if (numberIndicator != null && numberIndicator.isShowing())
                numberIndicator.dismiss();
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    void showIndicator() {
        if (numberIndicator == null)
            numberIndicator = new SliderDialog(this, getContext());
        if (numberIndicator.isShowing())
            return;

        // show() runs the dialog's onCreate, which creates the indicator.
        numberIndicator.show();
        int[] location = new int[2];
        getLocationInWindow(location);
        numberIndicator.indicator.maxRadius = Utils.dpToPx(20, getResources());
        // The bubble finishes resting on top of the ball.
        numberIndicator.indicator.baseY = location[1] + ball.getTop();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = clamp(value);
        placeBall();
        ball.updateBackground();
    }
}
