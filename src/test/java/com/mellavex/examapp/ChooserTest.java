/*
 * Walks the exam chooser against the local exam service that AppTestBase starts for each test.
 * Act_Main's floating search button starts Dlg_SetMasterGroup for a result. The dialog loads exam
 * types and then lessons on background threads, and its OK result moves Act_Main to the questions
 * tab, whose list is filled from the server. waitFor runs the main looper until each background
 * step has posted its result. DownloadsTest also uses examList.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.AppConfig;
import com.mellavex.tools.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class ChooserTest extends AppTestBase {

    @Test
    public void floatingButtonChoosesTypeAndLessonAndTheQuestionsTabListsItsFiles() {
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "SettingKey", true);
        // Both settings are stored before Act_Main is built, so they are already in place while it
        // starts.
        AppConfig.setGroupCode(RuntimeEnvironment.getApplication(), "7", true);
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // tap also draws the ripple's frames, since the button only clicks once its ripple has
        // grown.
        tap(main.searchButton);
        assertEquals(View.GONE, main.flashText.getVisibility());
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Dlg_SetMasterGroup.class.getName(), open.intent.getComponent().getClassName());
        // The dialog must be started for a result with this request code, the one checked when the
        // result comes back.
        assertEquals(2975, open.requestCode);

        // Built from the intent that Act_Main started, so it gets the same extras.
        Dlg_SetMasterGroup dialog = Robolectric.buildActivity(Dlg_SetMasterGroup.class, open.intent).setup().get();
        Spinner types = dialog.findViewById(R.id.spnExamType);
        waitFor(() -> types.getAdapter() != null);
        assertEquals(3, types.getAdapter().getCount());
        // Passing false selects without animation; choosing a type makes the dialog load that
        // type's lessons and show their row.
        types.setSelection(1, false);
        waitFor(() -> dialog.findViewById(R.id.lin_namedars).getVisibility() == View.VISIBLE);
        Spinner lessons = dialog.findViewById(R.id.spn_namedars);
        assertEquals(3, lessons.getAdapter().getCount());
        View ok = dialog.findViewById(R.id.btnOk);
        lessons.setSelection(1, false);
        // OK is only enabled once a lesson has been chosen, which happens asynchronously.
        waitFor(ok::isEnabled);
        ok.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // Choosing the first real lesson stores its code, "101", as LessonCode.
        assertEquals("101", PreferenceStore.getString(dialog, "LessonCode", ""));

        // Robolectric does not pass a result back by itself, so the dialog's result intent is
        // handed to Act_Main here.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        // A returned choice moves the pager to page 1, the questions tab.
        assertEquals(1, main.viewPager.getCurrentItem());
        waitFor(() -> examList(main) != null && examList(main).getAdapter() != null);
        // Exactly the two files of lesson 101 are listed, in the server's order.
        assertEquals(Arrays.asList("نمونه سوال ریاضی نوبت اول - سری 1", "نمونه سوال ریاضی نوبت اول - سری 2"), titles(examList(main)));
    }

    @Test
    public void changingTheTypeShowsOnlyTheNewTypesLessons() {
        AppConfig.setGroupCode(RuntimeEnvironment.getApplication(), "8", true);
        Dlg_SetMasterGroup dialog = Robolectric.buildActivity(Dlg_SetMasterGroup.class).setup().get();
        Spinner types = dialog.findViewById(R.id.spnExamType);
        Spinner lessons = dialog.findViewById(R.id.spn_namedars);
        waitFor(() -> types.getAdapter() != null);
        types.setSelection(1, false);
        waitFor(() -> lessons.getAdapter() != null);
        SpinnerAdapter first = lessons.getAdapter();
        types.setSelection(2, false);
        // A new type must load a new adapter; comparing by identity waits for it to replace the
        // first one.
        waitFor(() -> lessons.getAdapter() != first);

        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < lessons.getAdapter().getCount(); i++)
            rows.add(((StoredCredentials) lessons.getAdapter().getItem(i)).login);
        // The list starts with the PlzSelect prompt and then holds only the lesson of the newly
        // chosen type.
        assertEquals(Arrays.asList(dialog.getString(R.string.PlzSelect), "زبان انگلیسی"), rows);
    }

    static ListView examList(Act_Main main) {
        // This is null until an ExamFragment has made its view, so callers keep polling it through
        // waitFor.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof ExamFragment && fragment.getView() != null)
                return fragment.getView().findViewById(R.id.lst_nemonesoal);
        return null;
    }
}
