/*
 * Checks that CircleDrawable works out its circle from its current bounds each time it draws. A
 * Canvas subclass records the arguments of the last drawCircle call instead of drawing. After
 * drawing at 20 × 20 and then at bounds (10,0)-(50,40), the circle's centre must be ((10+50)/2,
 * 40/2) = (30, 20), with a radius of 20, half of the 40 px side.
 */
package com.mellavex.circleimageview;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleDrawableTest {

    @Test
    public void aResizedDrawableDrawsItsCircleInTheNewBounds() {
        CircleDrawable circle = new CircleDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        float[] drawn = new float[3];
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn[0] = cx;
                drawn[1] = cy;
                drawn[2] = radius;
            }
        };
        circle.setBounds(0, 0, 20, 20);
        // Drawing once at the old bounds first makes the later draw show whether a changed size is
        // picked up.
        circle.draw(canvas);
        circle.setBounds(10, 0, 50, 40);
        circle.draw(canvas);
        assertArrayEquals(new float[] {30, 20, 20}, drawn, 0);
    }
}
