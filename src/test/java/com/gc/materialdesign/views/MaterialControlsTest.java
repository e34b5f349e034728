/*
 * Robolectric tests of two widgets: ButtonFloat as laid out in Act_Main, and Slider built from an
 * attribute set inside a bare activity. Touches go straight to the view through
 * dispatchTouchEvent. searchButton installs a listener that counts clicks in the shared counter,
 * and drawFrames draws the view over and over to find the frame on which its ripple fires the
 * click. Slider tests read the bubble's fields after each drawn frame to follow its rise and
 * growth.
 */
package com.gc.materialdesign.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.gc.materialdesign.utils.Utils;
import com.mellavex.examapp.Act_Main;
import com.mellavex.examapp.AppTestBase;
import com.mellavex.examapp.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MaterialControlsTest extends AppTestBase {

    /**
     * JUnit makes a new test object for each test, so the count starts at 0 in every test.
     */
    final AtomicInteger clicks = new AtomicInteger();

    static void touch(View v, int action, float x, float y) {
        // Down and event times are both 0 and meta state is 0; x and y are in the view's own
        // coordinates because the event goes to the view itself.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static int shapeColor(View v) {
        // Only works when the background is a LayerDrawable holding a GradientDrawable under the
        // shape_bacground id; any other background fails the test with a ClassCastException.
        return ((GradientDrawable) ((LayerDrawable) v.getBackground())
                .findDrawableByLayerId(R.id.shape_bacground)).getColor().getDefaultColor();
    }

    /** Act_Main's btn_search after layout, with a click counter as its listener. */
    ButtonFloat searchButton() {
        Activity main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Runs the looper tasks that setup queued, so the button has its size and position before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        ButtonFloat button = (ButtonFloat) main.findViewById(R.id.btn_search);
        button.setOnClickListener(v -> clicks.incrementAndGet());
        return button;
    }

    /** Draws the view frames times; returns the frame on which a click fired, or -1. */
    int drawFrames(View v, int frames) {
        // The bitmap only gives draw somewhere to draw; its pixels are never checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(220, 400, Bitmap.Config.ARGB_8888));
        for (int i = 1; i <= frames; i++) {
            // Reading the count before each draw tells which 1-based frame raised it, rather than
            // only whether a click happened at some point.
            int before = clicks.get();
            v.draw(canvas);
            if (clicks.get() > before)
                return i;
        }
        return -1;
    }

    @Test
    public void searchButtonShowsItselfAndClicksWhenItsRippleHasGrown() {
        ButtonFloat button = searchButton();
        // A floating button's minimum width is 56 dp, turned into pixels with the device density.
        assertEquals(Utils.dpToPx(56, button.getResources()), button.getMinimumWidth());
        assertEquals(button.getResources().getColor(R.color.Main_color), shapeColor(button));
        assertNotNull(button.icon.getDrawable());

        // Starts three heights below its place and slides up to 24 dp above it.
        assertEquals(button.getTop() - Utils.dpToPx(24, button.getResources()), button.showPosition, 0.01);
        // Together with the line above, this pins both ends of the slide, measured from the
        // laid-out top.
        assertEquals(button.getTop() + 3 * button.getHeight(), button.hidePosition, 0.01);
        assertTrue(button.getY() > button.getTop());
        // Moves the looper clock on 600 ms so the slide-in finishes; the next line allows half a
        // pixel for rounding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(button.showPosition, button.getY(), 0.5);

        float x = button.getWidth() / 2f, y = button.getHeight() / 2f;
        touch(button, MotionEvent.ACTION_DOWN, x, y);
        touch(button, MotionEvent.ACTION_UP, x, y);
        // Releasing does not click straight away: the click waits until the ripple has grown
        // during drawing.
        assertEquals(0, clicks.get());
        // A result above 1 means at least one frame was drawn without a click, so the ripple grows
        // over several frames before it fires.
        assertTrue(drawFrames(button, 100) > 1);
        assertEquals(1, clicks.get());
        // Once it has fired, touchX is back to -1, so the next draw does not replay the ripple.
        assertEquals(-1, button.touchX, 0);
    }

    @Test
    public void searchButtonCancelsOutsideTouchesAndGreysWhileDisabled() {
        ButtonFloat button = searchButton();
        float x = button.getWidth() / 2f, y = button.getHeight() / 2f;
        touch(button, MotionEvent.ACTION_DOWN, x, y);
        // Dragging 10 px past the right edge and releasing there must drop the press, so no frame
        // clicks.
        touch(button, MotionEvent.ACTION_MOVE, button.getWidth() + 10, y);
        touch(button, MotionEvent.ACTION_UP, button.getWidth() + 10, y);
        assertEquals(-1, drawFrames(button, 100));

        int mainColor = shapeColor(button);
        button.setEnabled(false);
        // A disabled button paints its shape with this fixed grey instead of its main colour.
        assertEquals(Color.parseColor("#E2E2E2"), shapeColor(button));
        touch(button, MotionEvent.ACTION_DOWN, x, y);
        touch(button, MotionEvent.ACTION_UP, x, y);
        // While disabled, even a press and release in the middle never clicks.
        assertEquals(-1, drawFrames(button, 100));
        button.setEnabled(true);
        // Enabling again brings back the colour read before disabling.
        assertEquals(mainColor, shapeColor(button));
    }

    /** A 220 px wide slider of min 10, max 60, value 35 with the number indicator, top px down. */
    static Slider slider(String color, int top) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The background attribute gives the slider its colour, which its ball is expected to take
        // as well.
        Slider slider = new Slider(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.min, "10").addAttribute(R.attr.max, "60")
                .addAttribute(R.attr.value, "35").addAttribute(R.attr.showNumberIndicator, "true")
                .addAttribute(android.R.attr.background, color).build());
        LinearLayout root = new LinearLayout(activity);
        // The root's top padding moves the slider down by top px, so the bubble's height above the
        // window edge can be set per test.
        root.setPadding(0, top, 0, 0);
        root.addView(slider, new LinearLayout.LayoutParams(220, LinearLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return slider;
    }

    @Test
    public void sliderDragMovesBallAndShowsValueBubbleUntilReleased() {
        Slider slider = slider("#E53935", 100);
        SliderBall ball = slider.ball;
        assertEquals(35, slider.getValue());
        // At 35 in 10..60 the value is halfway, so the ball's centre is half the 220 px width:
        // ballWidth/2 + (35-10)/50 × (220 - ballWidth) = 110.
        assertEquals(110, ball.getX() + ball.getWidth() / 2f, 0.5);

        float y = slider.getHeight() / 2f;
        // The press opens numberIndicator, whose bubble is read below.
        touch(slider, MotionEvent.ACTION_DOWN, 60, y);
        SliderDialog dialog = slider.numberIndicator;
        SliderIndicator bubble = dialog.indicator;
        drawFrames(bubble, 1);
        // One drawn frame gives the bubble's first height, which later checks compare against.
        float firstY = bubble.currentY;
        touch(slider, MotionEvent.ACTION_MOVE, 160, y);
        assertEquals(160, ball.getX() + ball.getWidth() / 2f, 0.5);
        float track = 220 - ball.getWidth();
        // The value is the ball's offset from the start of the track as a share of the track
        // length, times the range 50, plus the minimum 10, rounded.
        assertEquals(10 + Math.round((160 - ball.getWidth() / 2f) / track * 50), slider.getValue());

        // The bubble rises and grows to full size, resting on the ball, with the value inside.
        assertTrue(dialog.isShowing());
        drawFrames(bubble, 20);
        assertTrue(bubble.currentY < firstY);
        assertEquals(bubble.maxRadius, bubble.radius, 0.01);
        // currentY is the bubble's centre, so centre plus radius falling on baseY means its lower
        // edge touches the ball.
        assertEquals(bubble.baseY, bubble.currentY + bubble.radius, 0.01);
        assertEquals(String.valueOf(slider.getValue()), dialog.valueText.getText().toString());

        touch(slider, MotionEvent.ACTION_MOVE, 219, y);
        // 219 px is past the end of the track, so the value stops at the maximum, 60.
        assertEquals(60, slider.getValue());
        touch(slider, MotionEvent.ACTION_UP, 219, y);
        // Lifting the finger hides the bubble's dialog.
        assertFalse(dialog.isShowing());
        // A new press replays the bubble from its start.
        touch(slider, MotionEvent.ACTION_DOWN, 60, y);
        drawFrames(bubble, 1);
        // The first frame after a new press starts again at the first height recorded above.
        assertEquals(firstY, bubble.currentY, 0.01);
    }

    @Test
    public void sliderBallIsPlainOnlyAtMinAndKeepsItsOwnColour() {
        Slider red = slider("#E53935", 0);
        red.setValue(0);
        // A value below the minimum is raised to 10.
        assertEquals(10, red.getValue());
        // At the minimum the ball's background is not layered, so shapeColor cannot be used on it
        // there.
        assertFalse(red.ball.getBackground() instanceof LayerDrawable);
        red.setValue(11);
        // At 11 the ball gets the layered background, painted with the slider's own colour.
        assertEquals(Color.parseColor("#E53935"), shapeColor(red.ball));

        // A second slider of another colour must not recolour the first one's ball.
        slider("#43A047", 0);
        // The first ball still has its red after a green slider is built, so the two balls do not
        // share one drawable state.
        assertEquals(Color.parseColor("#E53935"), shapeColor(red.ball));
    }

    @Test
    public void bubbleOfSliderAtWindowTopStillRestsOnTheBall() {
        // The ball's top is 14 px down the window, so the bubble rises 54, 48, ... through y = 0 to
        // -6; passing 0 must not restart it below the ball.
        Slider slider = slider("#E53935", 0);
        touch(slider, MotionEvent.ACTION_DOWN, 60, slider.getHeight() / 2f);
        SliderIndicator bubble = slider.numberIndicator.indicator;
        // Twenty frames are enough for the bubble to reach full size even though it crosses y = 0.
        drawFrames(bubble, 20);
        assertEquals(bubble.maxRadius, bubble.radius, 0.01);
        assertEquals(bubble.baseY, bubble.currentY + bubble.radius, 0.01);
    }
}
