/*
 * Tests Act_SearchNemoneSoal in its two start modes: with Extra false the lessons are fetched when
 * GetLesson is pressed, and with Extra true a list passed in ArrLesson fills the spinner at once.
 * Picking a lesson loads its files into lstExamQ, and tapping a file downloads it, records it in
 * tblMyDownload and opens it as a PDF. Lessons travel as StoredCredentials, with the name in login
 * alongside password and token values.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchScreenTest extends AppTestBase {

    static final String MATH = "ریاضی", SCIENCE = "علوم تجربی";

    Act_SearchNemoneSoal open(boolean extra, ArrayList<StoredCredentials> lessons) {
        Context app = RuntimeEnvironment.getApplication();
        // Group 7 and exam type 1 are saved before the build, so the lessons fetched belong to
        // this saved pair.
        AppConfig.setGroupCode(app, "7", true);
        AppConfig.setExamTypeCode(app, "1", true);
        // Passing a null list leaves ArrLesson out of the intent entirely.
        Intent intent = new Intent(app, Act_SearchNemoneSoal.class).putExtra("Extra", extra);
        if (lessons != null)
            intent.putExtra("ArrLesson", lessons);
        return Robolectric.buildActivity(Act_SearchNemoneSoal.class, intent).setup().get();
    }

    /** Presses GetLesson and waits for the lesson spinner to fill. */
    static Spinner findLessons(Act_SearchNemoneSoal screen) {
        Spinner lessons = screen.findViewById(R.id.spnLessonName);
        screen.findViewById(R.id.btnGetLesson).performClick();
        // Waits on the adapter itself, which the spinner lacks until the fetched lessons are set.
        waitFor(() -> lessons.getAdapter() != null);
        return lessons;
    }

    static List<String> lessonNames(Spinner spinner) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            names.add(((StoredCredentials) spinner.getAdapter().getItem(i)).login);
        return names;
    }

    @Test
    public void getLessonButtonLoadsTheLessonsOfTheSavedGroupAndType() {
        Act_SearchNemoneSoal screen = open(false, null);
        assertEquals(screen.getString(R.string.LeesonName), ((TextView) screen.findViewById(R.id.lblLessonName)).getText().toString());
        TextView button = screen.findViewById(R.id.btnGetLesson);
        assertEquals(screen.getString(R.string.GetLesson), button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        // Before the fetch, the lesson row and its separator are hidden and only the button shows.
        assertEquals(View.GONE, screen.findViewById(R.id.LlayoutLesson).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imgSep).getVisibility());

        Spinner lessons = findLessons(screen);
        // A PlzSelect placeholder comes first, so real lessons start at index 1.
        assertEquals(Arrays.asList(screen.getString(R.string.PlzSelect), MATH, SCIENCE), lessonNames(lessons));
        assertEquals("101", ((StoredCredentials) lessons.getAdapter().getItem(1)).password);
        assertEquals("2", ((StoredCredentials) lessons.getAdapter().getItem(1)).token);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LlayoutLesson).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgSep).getVisibility());
        // The button hides itself once the lessons are in.
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void pickingALessonListsItsFilesAndTappingOneDownloadsAndOpensIt() throws Exception {
        Act_SearchNemoneSoal screen = open(false, null);
        Spinner lessons = findLessons(screen);
        ListView files = screen.findViewById(R.id.lstExamQ);
        // Index 1 is MATH, the first real lesson.
        lessons.setSelection(1, false);
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("نمونه سوال ریاضی نوبت اول - سری 1", "نمونه سوال ریاضی نوبت اول - سری 2"), titles(files));

        // Row 1 is the second file, which the stub service serves as files/1002.pdf.
        files.getAdapter().getView(1, null, files).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Cursor row = AppConfig.getDatabase().select("tblMyDownload", "");
        // A single tap writes exactly one download row.
        assertEquals(1, row.getCount());
        assertEquals("نمونه سوال ریاضی نوبت اول - سری 2", row.getString(row.getColumnIndex("Title")));
        assertEquals(server.url() + "/files/1002.pdf", row.getString(row.getColumnIndex("UrlPath")));
        // LocalFileName is relative to appFileDir, and the viewer intent has to point at that same
        // file.
        File saved = new File(AppConfig.appFileDir, row.getString(row.getColumnIndex("LocalFileName")));
        assertEquals(saved.getPath(), view.getData().getPath());
        assertArrayEquals(Files.readAllBytes(new File("stubs/examservice/www/files/1002.pdf").toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void givenLessonsFillTheSpinnerAndPickingOneListsItsFiles() {
        StoredCredentials math = new StoredCredentials(), science = new StoredCredentials();
        math.login = MATH;
        math.password = "101";
        math.token = "2";
        science.login = SCIENCE;
        science.password = "102";
        science.token = "1";
        // The ArrayList travels in the intent as a Serializable extra.
        Act_SearchNemoneSoal screen = open(true, new ArrayList<StoredCredentials>(Arrays.asList(math, science)));
        Spinner lessons = screen.findViewById(R.id.spnLessonName);
        // This mode shows PlzSelectLessonName as its placeholder, not PlzSelect, and the lesson
        // row is visible without any button press.
        assertEquals(Arrays.asList(screen.getString(R.string.PlzSelectLessonName), MATH, SCIENCE), lessonNames(lessons));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LlayoutLesson).getVisibility());

        ListView files = screen.findViewById(R.id.lstExamQ);
        // Index 2 is SCIENCE; its one file shows that a lesson passed in through the intent
        // reaches the file lookup.
        lessons.setSelection(2, false);
        waitFor(() -> files.getAdapter() != null);
        assertEquals(Collections.singletonList("نمونه سوال علوم تجربی نوبت اول"), titles(files));
    }
}
