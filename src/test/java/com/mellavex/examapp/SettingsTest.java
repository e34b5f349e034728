/*
 * Drives the settings screen opened from the main screen. The masters load, choosing one loads its
 * groups, and choosing a group enables OK. OK then saves the group code and closes the screen
 * without starting another. The second test switches masters and checks that the saved code comes
 * from the new master's group list.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.mellavex.tools.AppConfig;
import com.mellavex.tools.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTestBase {

    @Test
    public void settingsLoadMastersGroupsAndTypesThenSaveTheGroup() {
        // The settings button starts Dlg_Setting by intent; Robolectric only records that intent,
        // so the test builds the screen from it.
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        main.findViewById(R.id.btn_setting).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Dlg_Setting.class.getName(), open.getComponent().getClassName());

        Dlg_Setting dialog = Robolectric.buildActivity(Dlg_Setting.class, open).setup().get();
        Spinner masters = dialog.findViewById(R.id.spnMaster);
        Spinner groups = dialog.findViewById(R.id.spnGroup);
        View ok = dialog.findViewById(R.id.btnOk);
        // Masters arrive from the service on another thread; the list has three entries, with
        // master code "1" at position 1.
        waitFor(() -> masters.getAdapter().getCount() == 3);
        assertEquals("1", dialog.masterCodes.get(1));

        // The wait below relies on this selection loading the master's groups and showing their
        // row.
        masters.setSelection(1, false);
        waitFor(() -> dialog.findViewById(R.id.LlayoutGroup).getVisibility() == View.VISIBLE);
        assertEquals(3, groups.getAdapter().getCount());
        // OK stays disabled while no group is chosen.
        assertFalse(ok.isEnabled());

        // Picking position 2 enables OK, and the saved code for it is 8.
        groups.setSelection(2, false);
        waitFor(ok::isEnabled);
        ok.performClick();
        // OK marks the settings as done, stores group code 8 and finishes without starting another
        // screen.
        assertTrue(PreferenceStore.getBoolean(dialog, "SettingKey"));
        assertEquals("8", AppConfig.getGroupCode(dialog));
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void changingTheMasterSavesAGroupOfTheNewMaster() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        main.findViewById(R.id.btn_setting).performClick();
        Dlg_Setting dialog = Robolectric.buildActivity(Dlg_Setting.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Spinner masters = dialog.findViewById(R.id.spnMaster);
        Spinner groups = dialog.findViewById(R.id.spnGroup);
        View ok = dialog.findViewById(R.id.btnOk);
        waitFor(() -> masters.getAdapter().getCount() == 3);
        // Master 1 gives three groups and master 2 gives two, so a count of two shows the list was
        // replaced, not added to.
        masters.setSelection(1, false);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        masters.setSelection(2, false);
        waitFor(() -> groups.getAdapter().getCount() == 2);

        groups.setSelection(1, false);
        waitFor(ok::isEnabled);
        ok.performClick();
        // The code 10 comes from the second master's groups.
        assertEquals("10", AppConfig.getGroupCode(dialog));
    }
}
