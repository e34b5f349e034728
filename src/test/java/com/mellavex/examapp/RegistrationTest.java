/*
 * Walks the sign-up flow: the login button of Act_Pre_Main sends a new user to Dlg_StudKanoon,
 * whose answer is stored under StudentKanoon and picks Dlg_Login or Dlg_shomarande. Each of those
 * two checks its fields, posts them to the test server and sets loginkey on success. Flags are
 * read and written through PreferenceStore on one application context, and server.registrations()
 * collects each posted form in order as a map of field names to values.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavex.tools.PreferenceStore;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTestBase {

    /**
     * The application context shared by every PreferenceStore call in these tests.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loginScreenOpensTheKanoonQuestionOrMainAndClosesOnceLoggedIn() {
        ActivityController<Act_Pre_Main> controller = Robolectric.buildActivity(Act_Pre_Main.class).setup();
        Act_Pre_Main screen = controller.get();
        assertEquals(screen.getString(R.string.str_showplace), ((TextView) screen.findViewById(R.id.txt_showplace)).getText().toString());
        // Back on the login screen is ignored rather than finishing it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // With loginkey unset the button leads to the StudentKanoon question; once it is true the
        // button goes straight to Act_Main.
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals(Dlg_StudKanoon.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PreferenceStore.putBoolean(app, "loginkey", true);
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals(Act_Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Starting Act_Main alone doesn't close this screen; it finishes only on its next resume,
        // once loginkey is true.
        assertFalse(screen.isFinishing());
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void kanoonQuestionStoresTheAnswerAndOpensTheMatchingDialog() {
        Dlg_StudKanoon yes = Robolectric.buildActivity(Dlg_StudKanoon.class).setup().get();
        assertEquals(yes.getString(R.string.str_kanoon), ((TextView) yes.findViewById(R.id.lbl_stud_kanoon)).getText().toString());
        yes.findViewById(R.id.btn_yes).performClick();
        // Yes stores true and opens Dlg_Login, then the question closes itself.
        assertTrue(PreferenceStore.getBoolean(app, "StudentKanoon"));
        assertEquals(Dlg_Login.class.getName(), shadowOf(yes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(yes.isFinishing());

        Dlg_StudKanoon no = Robolectric.buildActivity(Dlg_StudKanoon.class).setup().get();
        no.findViewById(R.id.btn_no).performClick();
        // The default of true makes this pass only if false was actually written.
        assertFalse(PreferenceStore.getBoolean(app, "StudentKanoon", true));
        assertEquals(Dlg_shomarande.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());
    }

    @Test
    public void registerSendsTheEnteredDetailsAndLogsIn() {
        // StudentKanoon reaches the form as IsKanoonStd, and loginkey starts false so the last
        // check proves the dialog set it.
        PreferenceStore.putBoolean(app, "StudentKanoon", true);
        PreferenceStore.putBoolean(app, "loginkey", false);
        Dlg_Login dialog = Robolectric.buildActivity(Dlg_Login.class).setup().get();
        Spinner levels = dialog.findViewById(R.id.spn_Register_group);
        // Six entries: index 0 is the placeholder level and 1 to 5 are real levels.
        assertEquals(6, levels.getAdapter().getCount());
        // Level index 2 is sent as masterCode "2" with the str_dabirestan label as masterName.
        fill(dialog, "09121234567", "تهران", "ری", 2);
        dialog.findViewById(R.id.btn_loginapp).performClick();
        // The post completes after the click, so the test waits until the dialog closes itself on
        // success.
        waitFor(dialog::isFinishing);
        assertEquals(1, server.registrations().size());
        Map<String, String> sent = server.registrations().get(0);
        assertEquals("09121234567", sent.get("Mob"));
        assertEquals("ری", sent.get("cityName"));
        assertEquals("تهران", sent.get("stateName"));
        assertEquals(dialog.getString(R.string.str_dabirestan), sent.get("masterName"));
        assertEquals("2", sent.get("masterCode"));
        assertEquals("true", sent.get("IsKanoonStd"));
        assertEquals(dialog.getString(R.string.YourR), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceStore.getBoolean(app, "loginkey"));
    }

    @Test
    public void kanoonRegisterSendsTheCounterAndLogsIn() {
        // Starts false so the last check proves a successful send set it.
        PreferenceStore.putBoolean(app, "loginkey", false);
        Dlg_shomarande dialog = Robolectric.buildActivity(Dlg_shomarande.class).setup().get();
        ((TextView) dialog.findViewById(R.id.txt_shomarande)).setText("  ");
        dialog.findViewById(R.id.btn_sabt_shomarande).performClick();
        // A counter made only of spaces counts as empty.
        assertEquals(dialog.getString(R.string.PleaseEnterNeededInfo), ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.txt_shomarande)).setText("123456");
        dialog.findViewById(R.id.btn_sabt_shomarande).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(1, server.registrations().size());
        // The counter reaches the server unchanged as the Counter field.
        assertEquals("123456", server.registrations().get(0).get("Counter"));
        assertEquals(dialog.getString(R.string.YourR), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceStore.getBoolean(app, "loginkey"));
    }

    @Test
    public void registerRejectsMissingFieldsBadMobilesAndThePlaceholderLevel() throws Exception {
        Dlg_Login dialog = Robolectric.buildActivity(Dlg_Login.class).setup().get();
        // Each row holds the mobile, state, city, level index and expected toast; the empty mobile
        // in row three draws the missing-field toast rather than the mobile one, so emptiness is
        // checked first.
        Object[][] rejected = {
            {"09121234567", " ", "تهران", 1, R.string.PleaseEnterNeededInfo},
            {"09121234567", "تهران", "", 1, R.string.PleaseEnterNeededInfo},
            {"", "تهران", "تهران", 1, R.string.PleaseEnterNeededInfo},
            {"9121234567", "تهران", "تهران", 1, R.string.PleasEnterCorrectMob},
            {"09121234567", "تهران", "تهران", 0, R.string.PleasSelectCorrectLevel},
        };
        for (Object[] c : rejected) {
            // Clearing toasts makes each row answer to its own toast, not one left by the row
            // before.
            ShadowToast.reset();
            fill(dialog, (String) c[0], (String) c[1], (String) c[2], (Integer) c[3]);
            dialog.findViewById(R.id.btn_loginapp).performClick();
            // The message names the failing row by its mobile and level.
            assertEquals(c[0] + "/" + c[3], dialog.getString((Integer) c[4]), ShadowToast.getTextOfLatestToast());
        }
        // No rejected row may reach the server.
        assertTrue(server.registrations().isEmpty());
        // Either rule alone lets a mobile through: a 09 prefix, or 11 or more characters.
        fill(dialog, "0912", "تهران", "تهران", 5);
        // "0912" has only 4 characters but starts with 09; "98912123456" has 11 characters without
        // 09.
        dialog.findViewById(R.id.btn_loginapp).performClick();
        waitFor(() -> server.registrations().size() == 1);
        // Levels don't map to codes by a plain offset: index 5 sends "1", index 1 sends "5", and
        // index 2 sent "2" in the earlier test.
        assertEquals("1", server.registrations().get(0).get("masterCode"));
        fill(dialog, "98912123456", "تهران", "تهران", 1);
        dialog.findViewById(R.id.btn_loginapp).performClick();
        waitFor(() -> server.registrations().size() == 2);
        assertEquals("5", server.registrations().get(1).get("masterCode"));
    }

    /**
     * Fills the whole form at once; setSelection with animate false applies the level immediately.
     */
    static void fill(Dlg_Login dialog, String mobile, String state, String city, int level) {
        ((TextView) dialog.findViewById(R.id.txt_register_mobil)).setText(mobile);
        ((TextView) dialog.findViewById(R.id.txt_ostan)).setText(state);
        ((TextView) dialog.findViewById(R.id.txt_shahr)).setText(city);
        ((Spinner) dialog.findViewById(R.id.spn_Register_group)).setSelection(level, false);
    }
}
