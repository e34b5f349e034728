package com.mellavex.examapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.RippleView;

import com.mellavex.tools.AppConfig;
import com.mellavex.tools.PersianText;
import com.nineoldandroids.animation.ValueAnimator;

import examservice.ExamServiceStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs each test against the exam-service stand-in on this machine, with the app's folders in a
 * fresh temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected ExamServiceStandIn server;

    @Before
    public void startServer() throws Exception {
        server = new ExamServiceStandIn(new File("stubs/examservice/exam-data.txt"), 0);
        server.start();
        AppConfig.serverUrl = server.url();
        AppConfig.appDataDir = tmp.getRoot() + "/data";
        AppConfig.appFileDir = tmp.getRoot() + "/files";
        AppConfig.apkDir = tmp.getRoot() + "/apk";
        ReflectionHelpers.setStaticField(AppConfig.class, "databaseInstance", null);
        ReflectionHelpers.setStaticField(AppConfig.class, "groupCode", "");
        ReflectionHelpers.setStaticField(AppConfig.class, "examTypeCode", "");
        PersianText.reshapeIndex = 0;
        Act_Splash.splashDelay = 0;
        // The animation library keeps its running animations per thread, across tests.
        ValueAnimator.clearAllAnimations();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The first view under root whose text is the given text, or null. */
    protected static View findByText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps a ButtonFloat and steps its ripple, which fires the click when it has grown (animate="true"). */
    protected static void tap(View button) {
        int x = button.getWidth() / 2, y = button.getHeight() / 2;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 100; i++)
            ((RippleView) button).createRippleBitmap();
    }

    /** The exam-file titles a list shows. */
    protected static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.lblTitle)).getText().toString());
        return titles;
    }

    /** Runs the main looper until the condition holds: background threads post their results there. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
