/*
 * Checks the frame of Act_Main: the custom action bar caption, two tabs kept in step with the view
 * pager, the drawer toggled by the menu button, the flash hint driven by two stored flags, and the
 * back-press dialog with its rating and exit buttons. settle advances the main looper and the
 * drawer's scroller together, so drawer state can be read without real drawing, and DrawerMenuTest
 * uses it too.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void mainScreenJoinsTabsPagerAndDrawer() {
        // Set before the activity is built, so the texts it reshapes and the expected values below
        // use the same reshaping mode.
        PersianText.reshapeIndex = 1;
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        ActionBar bar = main.getSupportActionBar();
        View custom = bar.getCustomView();
        assertEquals(PersianText.reshape(main.getString(R.string.AboutUs_AppName)),
                ((TextView) custom.findViewById(R.id.lblCaption)).getText().toString());
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(2, bar.getTabCount());
        assertEquals(PersianText.reshape(main.getString(R.string.MyDownload)),
                ((TextView) bar.getTabAt(0).getCustomView()).getText().toString());
        // The screen starts on tab 1, not tab 0, and the pager matches it.
        assertEquals(1, bar.getSelectedNavigationIndex());
        assertEquals(1, main.viewPager.getCurrentItem());

        // Selecting a tab moves the pager, and moving the pager selects the tab, so the two stay
        // linked both ways.
        bar.selectTab(bar.getTabAt(0));
        assertEquals(0, main.viewPager.getCurrentItem());
        main.viewPager.setCurrentItem(1);
        assertEquals(1, bar.getSelectedNavigationIndex());

        // Drawer button labels are reshaped the same way as the tab texts.
        assertEquals(PersianText.reshape(main.getString(R.string.str_mahsol)),
                ((TextView) main.findViewById(R.id.btn_mahsolat)).getText().toString());
        // The same menu button opens a closed drawer and closes an open one.
        custom.findViewById(R.id.btnMenu).performClick();
        settle(main.drawerLayout);
        assertTrue(main.drawerLayout.isDrawerOpen(main.menuLayout));
        custom.findViewById(R.id.btnMenu).performClick();
        settle(main.drawerLayout);
        assertFalse(main.drawerLayout.isDrawerOpen(main.menuLayout));
    }

    /** Robolectric draws nothing, so the drawer's slide is stepped here as drawing would. */
    static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms give one second of looper time, and computeScroll after each step
        // moves the slide on as a drawn frame would.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void flashHintFollowsLoginkeyAndShowFlag() {
        // Nothing stored: onCreate hides it, onResume (which reads loginkey as true) shows it.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(Act_Main.class).setup().get().flashText.getVisibility());
        // A stored false hides both the hint text and its image.
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "loginkey", false);
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        assertEquals(View.GONE, main.flashText.getVisibility());
        assertEquals(View.GONE, main.flashImage.getVisibility());
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "loginkey", true);
        // ShowFlag set to true hides the hint even when loginkey is true.
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "ShowFlag", true);
        assertEquals(View.GONE, Robolectric.buildActivity(Act_Main.class).setup().get().flashText.getVisibility());
    }

    @Test
    public void backAsksBeforeExitAndOffersRating() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Back doesn't finish at once; it shows the library's material Dialog.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof com.gc.materialdesign.widgets.Dialog);
        View rate = findByText(exit.getWindow().getDecorView(), main.getString(R.string.SaveComment));
        rate.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        // Rating opens the store page for the app's own package, and the activity stays open.
        assertEquals("bazaar://details?id=com.mellavex.examapp", store.getDataString());
        assertFalse(main.isFinishing());

        // Unresolvable intents now throw, so the rating button has to catch that and show
        // PleasInstallBazarInYourDevice instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.onBackPressed();
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.SaveComment)).performClick();
        assertEquals(main.getString(R.string.PleasInstallBazarInYourDevice), ShadowToast.getTextOfLatestToast());

        // Each back press shows a new dialog, so the latest one is fetched; only its yes button
        // finishes the activity.
        main.onBackPressed();
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.yes)).performClick();
        assertTrue(main.isFinishing());
    }
}
