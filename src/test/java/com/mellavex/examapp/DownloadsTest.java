/*
 * Covers fetching, recording and opening exam PDFs from the questions tab and from the downloads
 * list, and DatabaseHelper's row operations. Files come from the local exam service, and served
 * reads what it serves so downloads can be compared byte for byte. The app records each download
 * as a tblMyDownload row of Title, LocalFileName and UrlPath. Opening a file shows up as the next
 * started activity; checkActivities(true) together with addPdfViewer makes that open fail, so the
 * error toasts and dialogs can be checked.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.mellavex.tools.AppConfig;
import com.mellavex.tools.DatabaseHelper;

import examservice.ExamServiceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadsTest extends AppTestBase {

    /**
     * The title of the first file of lesson 101 in the service's data.
     */
    static final String FIRST = "نمونه سوال ریاضی نوبت اول - سری 1";

    Act_Main questionsOfLesson101() {
        // The exam, group and lesson extras take Act_Main straight to lesson 101's questions,
        // without going through the chooser.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Act_Main.class)
                .putExtra("exam", "1").putExtra("group", "7").putExtra("lesson", "101");
        Act_Main main = Robolectric.buildActivity(Act_Main.class, start).setup().get();
        waitFor(() -> ChooserTest.examList(main) != null && ChooserTest.examList(main).getAdapter() != null);
        return main;
    }

    static void tapRow(ListView list, int position) {
        // Makes a new row view and clicks it, so this needs the adapter to attach the click
        // handler in getView.
        list.getAdapter().getView(position, null, list).performClick();
    }

    static byte[] served(String name) throws Exception {
        // The folder the service serves under /files, so downloads can be compared with the source
        // files.
        return Files.readAllBytes(new File("stubs/examservice/www/files/" + name).toPath());
    }

    @Test
    public void tappingAnExamFileDownloadsRecordsAndOpensIt() throws Exception {
        Act_Main main = questionsOfLesson101();
        tapRow(ChooserTest.examList(main), 0);
        // Download and open both finish off the main thread, so the test waits for the started
        // viewer activity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        File file = new File(open.getData().getPath());
        // The opened file's bytes must equal the served 1001.pdf.
        assertArrayEquals(served("1001.pdf"), Files.readAllBytes(file.toPath()));
        // getString is called with no move, so select must return a cursor already on its first
        // row.
        Cursor row = AppConfig.getDatabase().select("tblMyDownload", "");
        assertEquals(FIRST, row.getString(row.getColumnIndex("Title")));
        assertEquals(server.url() + "/files/1001.pdf", row.getString(row.getColumnIndex("UrlPath")));
        assertEquals(file.getName(), row.getString(row.getColumnIndex("LocalFileName")));

        // With a viewer installed, an open that still fails says so.
        addPdfViewer(main);
        // With checkActivities(true), starting an activity that nothing resolves throws; the
        // viewer added above matches only the type-only intent, so this open fails and only a
        // toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapRow(ChooserTest.examList(main), 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.ErrorInOpenFile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingFileOrARefusedConnectionShowsItsMessage() throws Exception {
        File data = tmp.newFolder("nofiles");
        // Only the data file is copied, so the service started on it lists the same exams but
        // serves none of their PDFs.
        Files.copy(new File("stubs/examservice/exam-data.txt").toPath(), new File(data, "exam-data.txt").toPath());
        server.stop();
        server = new ExamServiceStandIn(new File(data, "exam-data.txt"), 0);
        server.start();
        // The new service has a new port, so the app must be pointed at it before Act_Main loads
        // its list.
        AppConfig.serverUrl = server.url();
        Act_Main main = questionsOfLesson101();
        tapRow(ChooserTest.examList(main), 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("خطا در دریافت برنامه لطفا دوباره امتحان کنید", ShadowToast.getTextOfLatestToast());
        // A failed download must leave nothing behind, not even the files folder.
        assertFalse(new File(AppConfig.appFileDir).exists());

        // Clears the earlier toast so the wait below only sees a new one.
        ShadowToast.reset();
        // With the service stopped, the connection is refused, which has its own message.
        server.stop();
        tapRow(ChooserTest.examList(main), 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("خطا در اتصال به سرور ", ShadowToast.getTextOfLatestToast());
        // No row is recorded for either failure; select gives null when the table is empty.
        assertNull(AppConfig.getDatabase().select("tblMyDownload", ""));
    }

    static ListView downloadList(Act_Main main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof DownloadListFragment && fragment.getView() != null)
                return (ListView) fragment.getView();
        return null;
    }

    Act_Main myDownloads() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Navigation item 0 is the downloads tab.
        main.getSupportActionBar().setSelectedNavigationItem(0);
        waitFor(() -> downloadList(main) != null && downloadList(main).getAdapter() != null);
        return main;
    }

    @Test
    public void myDownloadsListsReopensAndDownloadsAgain() throws Exception {
        new File(AppConfig.appFileDir).mkdirs();
        Files.write(new File(AppConfig.appFileDir, "kept.pdf").toPath(), served("1003.pdf"));
        String[] columns = {"Title", "LocalFileName", "UrlPath"};
        AppConfig.getDatabase().insert("tblMyDownload", columns, new Object[]{"kept", "kept.pdf", server.url() + "/files/1003.pdf"});
        // Rows take IDs 1 and 2 in insert order; "kept" has its file on disk and "gone" has none.
        AppConfig.getDatabase().insert("tblMyDownload", columns, new Object[]{"gone", "gone.pdf", server.url() + "/files/1002.pdf"});
        Act_Main main = myDownloads();
        assertEquals(Arrays.asList("kept", "gone"), titles(downloadList(main)));

        tapRow(downloadList(main), 0);
        // A file still on disk opens straight away, from its path under appFileDir.
        assertEquals(new File(AppConfig.appFileDir, "kept.pdf").getPath(), shadowOf(main).getNextStartedActivity().getData().getPath());

        tapRow(downloadList(main), 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // A missing file asks first, and yes downloads it again from the row's UrlPath.
        assertEquals(main.getString(R.string.FileNotExsistDownloadIt), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        File again = new File(shadowOf(main).getNextStartedActivity().getData().getPath());
        assertArrayEquals(served("1002.pdf"), Files.readAllBytes(again.toPath()));
        // The row for "gone" is updated in place with the new file name, not added again.
        Cursor row = AppConfig.getDatabase().select("tblMyDownload", "ID=2");
        assertEquals(again.getName(), row.getString(row.getColumnIndex("LocalFileName")));

        AppConfig.getDatabase().insert("tblMyDownload", columns, new Object[]{"new", "new.pdf", ""});
        // The list only reloads on the TAG_REFRESH broadcast; rows keep their insert order.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("TAG_REFRESH"));
        waitFor(() -> downloadList(main).getCount() == 3);
        assertEquals(Arrays.asList("kept", "gone", "new"), titles(downloadList(main)));
    }

    @Test
    public void aFailedOpenOffersAPdfReaderOnlyWhenNoneIsInstalled() throws Exception {
        new File(AppConfig.appFileDir).mkdirs();
        Files.write(new File(AppConfig.appFileDir, "kept.pdf").toPath(), served("1003.pdf"));
        AppConfig.getDatabase().insert("tblMyDownload", new String[]{"Title", "LocalFileName", "UrlPath"}, new Object[]{"kept", "kept.pdf", ""});
        // No viewer is installed and unresolved activities throw, so opening "kept" fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Act_Main main = myDownloads();

        tapRow(downloadList(main), 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.NotAppFindForOpenThisFile), shadowOf(offer).getMessage().toString());
        // Reset so the wait below only sees the dialog that yes opens.
        ShadowAlertDialog.reset();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Yes on the offer leads to the plzInstallMarket message in this environment.
        assertEquals(main.getString(R.string.plzInstallMarket), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        addPdfViewer(main);
        ShadowAlertDialog.reset();
        tapRow(downloadList(main), 0);
        // With a viewer installed, the failed open shows its toast at once and never offers a
        // reader.
        assertEquals(main.getString(R.string.ErrorInOpenFile), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A viewer for the PDF type alone: hasPdfViewer finds it, but no file:// intent resolves to it. */
    static void addPdfViewer(Act_Main main) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "View";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
    }

    @Test
    public void yesOnAMissingFileKeepsTheNewDownloadWhenItsOpenFails() throws Exception {
        AppConfig.getDatabase().insert("tblMyDownload", new String[]{"Title", "LocalFileName", "UrlPath"}, new Object[]{"gone", "gone.pdf", server.url() + "/files/1002.pdf"});
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Act_Main main = myDownloads();
        addPdfViewer(main);

        tapRow(downloadList(main), 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Yes downloads the missing file again even though the open that follows fails.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.ErrorInOpenFile), ShadowToast.getTextOfLatestToast());
        Cursor row = AppConfig.getDatabase().select("tblMyDownload", "ID=1");
        File kept = new File(AppConfig.appFileDir, row.getString(row.getColumnIndex("LocalFileName")));
        // The file is kept, and the row's new LocalFileName points to it.
        assertArrayEquals(served("1002.pdf"), Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void databaseHelperKeepsRowsByTheGivenWhere() {
        // A separate database under the temporary folder, so the app's own database is not
        // touched.
        DatabaseHelper db = new DatabaseHelper(tmp.getRoot() + "/other", "Other.db");
        db.open();
        assertNull(db.select("tblMyDownload", ""));
        // Both select and query give null for an empty table, not an empty cursor.
        assertNull(db.query("tblProduct", ""));
        String[] columns = {"Title", "LocalFileName", "UrlPath"};
        db.insert("tblMyDownload", columns, new Object[]{"a", "a.pdf", "u1"});
        db.insert("tblMyDownload", columns, new Object[]{"b", "b.pdf", "u2"});
        // The where clause limits the update to row 2, and all three columns change.
        db.update("tblMyDownload", columns, new Object[]{"b2", "b2.pdf", "u3"}, "ID=2");
        Cursor first = db.select("tblMyDownload", "ID=1");
        assertEquals("a.pdf", first.getString(first.getColumnIndex("LocalFileName")));
        Cursor second = db.select("tblMyDownload", "ID=2");
        assertEquals("b2", second.getString(second.getColumnIndex("Title")));
        db.delete("tblMyDownload", "ID=1");
        // Only row 2 is left after deleting row 1.
        assertEquals(1, db.query("tblMyDownload", "").getCount());
        // An empty where clause deletes every row.
        db.delete("tblMyDownload", "");
        assertNull(db.query("tblMyDownload", ""));
    }
}
