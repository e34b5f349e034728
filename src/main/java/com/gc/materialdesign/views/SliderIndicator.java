/*
 * Animated bubble above the slider ball. Each onDraw paints a circle in the slider color. While
 * growing, the circle rises and widens by a fixed step per frame until it reaches maxRadius, then
 * holds there with the value text centered in it. invalidate at the end of every draw keeps it
 * redrawing while it is shown.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

import com.gc.materialdesign.utils.Utils;
import com.nineoldandroids.view.ViewHelper;

class SliderIndicator extends RelativeLayout {
    final Slider slider;
    boolean growing = true;
    float maxRadius = 0;

    float baseY = 0;
    boolean sizeInitialized = false;
    float radius = 0;
    float offset = 0;
    float currentY = 0;

    public SliderIndicator(Slider slider, Context context) {
        super(context);
        this.slider = slider;
        // Having a background, even a transparent one, lets the layout run onDraw.
        setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!sizeInitialized) {
            // Sizes the value text to a square twice maxRadius wide. The int cast applies before
            // the doubling, so a maxRadius of 20.7 gives 40.
            LayoutParams valTxtLayoutParams = (LayoutParams) slider.numberIndicator.valueText
                    .getLayoutParams();
            valTxtLayoutParams.height = (int) (maxRadius) * 2;
            valTxtLayoutParams.width = (int) (maxRadius) * 2;
            slider.numberIndicator.valueText.setLayoutParams(valTxtLayoutParams);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(slider.backgroundColor);

        if (growing) {

            // A zero radius means not started, and the first frame begins two radii below baseY.
            // SliderDialog.dismiss sets it back to zero.
            if (radius == 0)
                currentY = baseY + maxRadius * 2;

            // With a growth step of 4 px and a maxRadius of 30, the radius reaches 32 on the
            // eighth frame, and growing then turns off.
            currentY -= Utils.dpToPx(6, getResources());
            radius += Utils.dpToPx(2, getResources());
        }

        // The circle's center x is the ball's x plus its parent's left offset plus half the ball
        // width, so the bubble follows the ball.
        canvas.drawCircle(ViewHelper
                        .getX(slider.ball)
                        + Utils.getRelativeLeft(((View) slider.ball.getParent()))
                        + (slider.ball.getWidth() / 2), currentY,
                radius, paint);

        if (growing && radius >= maxRadius)
            growing = false;

        if (!growing) {
            ViewHelper.setX(slider.numberIndicator.valueText,
                    ViewHelper.getX(slider.ball)
                            + Utils.getRelativeLeft(((View) slider.ball.getParent()))
                            + (slider.ball.getWidth() / 2) - radius);
            ViewHelper.setY(slider.numberIndicator.valueText, currentY - radius);
            slider.numberIndicator.valueText.setText("" + slider.value);

        }

        invalidate();
    }
}
