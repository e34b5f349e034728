/*
 * Abstract base for a button with a ripple effect. Touches record where the ripple starts and its
 * starting radius. Each createRippleBitmap call paints the current circle into a bitmap and, once
 * the finger is lifted, grows it until it spans the view's width, which ends the ripple and can
 * fire the click listener. The constructor applies defaults, then the subclass attributes, then
 * copies the background into enabledColor and, if no ripple color was set, derives one a step
 * darker than the background.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mellavex.examapp.R;
import com.gc.materialdesign.utils.Utils;

public abstract class RippleView extends EnabledColorLayout {

    protected abstract void setAttributes(AttributeSet attrs);

    /**
     * Runs from the constructor before setAttributes, so attributes read there can replace these
     * defaults.
     */
    protected void applyDefaults() {
        setMinimumHeight(Utils.dpToPx(minimumHeight, getResources()));
        setMinimumWidth(Utils.dpToPx(minimumWidth, getResources()));
        setBackgroundResource(backgroundResource);
        setBackgroundColor(backgroundColor);
    }

    /**
     * Pixels added to rippleRadius on each createRippleBitmap call once the finger has been
     * lifted.
     */
    float rippleSpeed = 12;

    View.OnClickListener clickListener;

    /**
     * -1 means no touch point. These values are restored when a press is cancelled, leaves the
     * view, loses focus or finishes its ripple.
     */
    float touchX = -1;
    float touchY = -1;
    float rippleRadius = -1;

    // ///////////////Setting up colors
    int backgroundColor = Color.parseColor("#1E88E5");
    /**
     * Null until setAttributes or setBackgroundColor sets it; otherwise the constructor fills it
     * from computeRippleColor.
     */
    Integer rippleColor;
    /**
     * The starting radius is the view height divided by this in integer arithmetic, so a height of
     * 50 gives 16.
     */
    int circleDivisor = 3;

    int backgroundResource;

    boolean animateRipple = true;

    public RippleView(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyDefaults();
        // The app namespace's animate flag, defaulting to true. True delivers the click when the
        // ripple finishes; false delivers it as soon as the finger is lifted.
        animateRipple = attrs.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto", "animate", true);

        setAttributes(attrs);

        // Set after setAttributes so that enabledColor matches the final background color.
        enabledColor = backgroundColor;

        if (rippleColor == null)
            rippleColor = computeRippleColor();

    }

    int minimumWidth;
    int minimumHeight;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event, even on a disabled view, triggers a redraw and is consumed by returning
        // true.
        invalidate();
        if (isEnabled()) {
            touchActive = true;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The radius starts at height / circleDivisor. createRippleBitmap treats that
                // value as not yet released, so the ripple stays still while the finger is down.
                rippleRadius = getHeight() / circleDivisor;
                touchX = event.getX();
                touchY = event.getY();

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                rippleRadius = getHeight() / circleDivisor;
                touchX = event.getX();
                touchY = event.getY();

                // Moving outside the view bounds cancels the press and clears the touch point.
                if ((!(event.getX() <= getWidth())) || // cancel click
                        (!(event.getX() >= 0)) || // cancel click
                        (!(event.getY() <= getHeight())) // cancel click
                        || (!(event.getY() >= 0))) // cancel click
                {
                    touchActive = false;
                    touchX = -1;
                    touchY = -1;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                // A release outside the bounds cancels the press. A release inside bumps the
                // radius one past its start, which tells createRippleBitmap to start growing:
                // height 48 with divisor 3 gives 16, and the release makes it 17.
                if ((!(event.getX() <= getWidth())) || // cancel click
                        (!(event.getX() >= 0)) || // cancel click
                        (!(event.getY() <= getHeight())) // cancel click
                        || (!(event.getY() >= 0))) // cancel click
                {
                    touchActive = false;
                    touchX = -1;
                    touchY = -1;
                } else {
                    rippleRadius += 1;

                    // With ripple animation off, the click fires right on release instead of after
                    // the ripple reaches the width.
                    if (!animateRipple && clickListener != null)
                        clickListener.onClick(this);

                }

            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                touchActive = false;
                touchX = -1;
                touchY = -1;
            }
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (!gainFocus) {
            touchX = -1;
            touchY = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting every event sends all touches to this view's onTouchEvent, so child views
        // receive none.
        return true;
    }

    /**
     * Each call draws one frame. The view must be wider than the 6 dp inset and taller than the 7
     * dp inset, or Bitmap.createBitmap rejects the size.
     */
    public Bitmap createRippleBitmap() {
        Bitmap rippleBitmap = Bitmap.createBitmap(
                getWidth() - Utils.dpToPx(6, getResources()), getHeight()
                        - Utils.dpToPx(7, getResources()), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(rippleBitmap);
        // Clears the new bitmap to fully transparent so that only the circle shows.
        canvas.drawARGB(0, 0, 0, 0);

        final Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(rippleColor);

        canvas.drawCircle(touchX, touchY, rippleRadius, p);

        // Growth happens only after release. With height 48, divisor 3 and speed 12, a released
        // radius of 17 becomes 29, then 41, and so on until it reaches the width.
        if (rippleRadius > getHeight() / circleDivisor)
            rippleRadius = rippleRadius + rippleSpeed;

        // When the circle is as wide as the view, the state resets to the idle start and, with
        // animation on, the click is delivered here.
        if (rippleRadius >= getWidth()) {
            touchX = -1;
            touchY = -1;
            rippleRadius = getHeight() / circleDivisor;

            if (clickListener != null && animateRipple)
                clickListener.onClick(this);

        }

        return rippleBitmap;
    }

    /**
     * Lowers each RGB channel by 30, floored at 0, and returns an opaque color, dropping the
     * background's alpha. Channels 20, 100 and 200 become 0, 70 and 170.
     */
    protected int computeRippleColor() {

        int red = (backgroundColor >> 16) & 0xFF;
        int green = (backgroundColor >> 8) & 0xFF;
        int blue = (backgroundColor >> 0) & 0xFF;

        red = (red - 30) < 0 ? 0 : red - 30;
        green = (green - 30) < 0 ? 0 : green - 30;
        blue = (blue - 30) < 0 ? 0 : blue - 30;

        return Color.rgb(red, green, blue);
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // The listener is kept here instead of being passed to the superclass, so clicks arrive
        // only through onTouchEvent or createRippleBitmap.
        this.clickListener = clickListener;
    }

    public abstract TextView getTextView();

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;

        if(isEnabled())
            enabledColor = backgroundColor;

        // This works only when the background is a LayerDrawable whose shape_bacground layer is a
        // GradientDrawable. Otherwise the cast or lookup throws, the exception is swallowed and
        // rippleColor stays unchanged.
        try {
            GradientDrawable shape = (GradientDrawable) ((LayerDrawable) getBackground())
                    .findDrawableByLayerId(R.id.shape_bacground);
            shape.setColor(backgroundColor);

            rippleColor = computeRippleColor();
        } catch (Exception e) {
            // background is not the expected layered shape
        }

    }

    public void setRippleSpeed(float rippleSpeed) {
        this.rippleSpeed = rippleSpeed;
    }

    public float getRippleSpeed() {
        return rippleSpeed;
    }

}
