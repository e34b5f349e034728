/*
 * RelativeLayout whose background follows the enabled state: enabledColor when enabled (RippleView
 * sets it) and the fixed disabledColor otherwise. It also tracks whether a view animation is
 * running and, while one is, keeps asking for redraws from onDraw.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EnabledColorLayout extends RelativeLayout {
    int enabledColor;
    final int disabledColor = Color.parseColor("#E2E2E2");

    public boolean touchActive = false;
    boolean animating = false;

    public EnabledColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // setBackgroundColor can be overridden. In RippleView, the disabled color becomes
        // backgroundColor while enabledColor keeps its last enabled value.
        if (enabled)
            setBackgroundColor(enabledColor);
        else
            setBackgroundColor(disabledColor);

        invalidate();
    }


    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each frame asks for the next one until onAnimationEnd clears the flag.
        if (animating)
            invalidate();
    }

}
