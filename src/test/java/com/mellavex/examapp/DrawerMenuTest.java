/*
 * Drives the drawer buttons of Act_Main under Robolectric and checks each screen they open: the
 * other-products list with its cached reply, pictures and store links, the last-changes list, the
 * share chooser, the forced-update dialog with its APK download, and the About screen. Most tests
 * build Act_Main, click one drawer button, and use open to check the started intent and build the
 * target activity from it. Replies come from the inherited server field, so anything that arrives
 * after a click is awaited with waitFor before it is asserted.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavex.tools.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerMenuTest extends AppTestBase {

    /**
     * Reads the text of a TextView found by id under the given root; a missing id or a view that
     * isn't a TextView fails the test with an exception.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same read against the activity's whole window, so ids anywhere on the screen are found.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Clicks a drawer button and builds the screen it starts. */
    static <T extends Activity> T open(Act_Main main, int button, Class<T> screen) {
        main.findViewById(button).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees
        // only starts made after this one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent rather than a fresh one hands any extras the button
        // added on to the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The one cached getProduct reply, or null. */
    static String cachedProducts() {
        Cursor cursor = AppConfig.getDatabase().select("tblProduct", "");
        // Callers wrap the result in String.valueOf, which turns null into "null", so polling
        // before anything is stored never throws.
        if (cursor == null)
            return null;
        // Exactly one row is required: the fetched reply must replace the seeded row, not sit
        // beside it.
        assertEquals(1, cursor.getCount());
        return cursor.getString(cursor.getColumnIndex("Value"));
    }

    @Test
    public void otherProductsListWithPicturesCacheTheReplyAndOpenTheStore() {
        // Seeds a stale "[]" reply so the wait below can see the fetched reply overwrite it.
        AppConfig.getDatabase().insert("tblProduct", new String[] { "Value" }, new Object[] { "[]" });
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        Act_OtherProduct products = open(main, R.id.btn_mahsolat, Act_OtherProduct.class);
        ListView list = products.productList;
        // Waits for both the adapter and the cache update, since either can land first.
        waitFor(() -> list.getAdapter() != null && String.valueOf(cachedProducts()).contains("com.example.flashcards"));
        assertEquals(2, list.getAdapter().getCount());
        // The loading dialog must be dismissed once the list is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        assertEquals("کتابخانه همراه", text(first, R.id.lblTopic));
        assertEquals("کتاب‌های درسی همه پایه‌ها روی گوشی", text(first, R.id.lblDesc));
        assertEquals("فلش‌کارت لغت", text(second, R.id.lblTopic));
        // The first product has a picture address and the second has none, so the pair covers both
        // image paths.
        ImageView picture = first.findViewById(R.id.imgProductPic), own = second.findViewById(R.id.imgProductPic);
        String address = server.url() + "/pics/booklibrary.png";
        // Passes only when the shown bitmap is the very one ImageLoader cached under the server's
        // picture URL, which proves the picture came through the loader and not from a resource.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
                address, ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) picture.getDrawable()).getBitmap()));
        // With no picture to fetch, the row keeps the placeholder and no load is pending for its
        // view.
        assertEquals(R.drawable.ic_noimage, shadowOf(own.getDrawable()).getCreatedFromResId());
        assertNull(ImageLoader.getInstance().getLoadingUriForView(own));

        // A tap first tries the store app through the bazaar scheme with the row's package id.
        second.performClick();
        assertEquals("bazaar://details?id=com.example.flashcards", shadowOf(products).getNextStartedActivity().getDataString());
        // No store app now: only a browser takes the store's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/?id=com.example.flashcards"));
        // Registered for this exact action and URI, so the assertion also pins the web address the
        // screen builds.
        shadowOf(products.getPackageManager()).addResolveInfoForIntent(web, browser);
        second.performClick();
        assertEquals(web.getDataString(), shadowOf(products).getNextStartedActivity().getDataString());
    }

    @Test
    public void lastChangesRowsOpenAndCloseTheirTextAndKeepTheState() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        ListView list = open(main, R.id.btn_taghirat, Act_LastChange.class).findViewById(R.id.lstSlider);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the one toggled; row 0 serves as a control for the per-row check below.
        View row = list.getAdapter().getView(1, null, list), body = row.findViewById(R.id.txt);
        assertEquals(main.getString(R.string.Topic210), text(row, R.id.lbl));
        assertEquals(main.getString(R.string.Text210), text(row, R.id.txt));
        // Each topic row shows the launcher icon in its btn view.
        assertEquals(R.drawable.ic_launcher, shadowOf(((ImageView) row.findViewById(R.id.btn)).getDrawable()).getCreatedFromResId());
        // Act_LastChange opens both topics at start.
        assertEquals(View.VISIBLE, body.getVisibility());

        row.performClick();
        // One tap hides the body at once and starts a fade.
        assertEquals(View.GONE, body.getVisibility());
        assertTrue(body.getAnimation() instanceof AlphaAnimation); // fadeout
        // A freshly built view for row 1 is hidden too, so the open or closed state lives in the
        // adapter's data and survives view reuse; row 0 stays open, so the state is kept per row.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.txt).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.txt).getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        assertTrue(body.getAnimation() instanceof AnimationSet); // bounce_in
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.txt).getVisibility());
    }

    @Test
    public void shareOffersAChooserOrToastsItsFailure() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // The share button doesn't send directly but wraps an ACTION_SEND in a chooser.
        main.findViewById(R.id.btn_moarefi).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.sharing), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.InviteText), send.getStringExtra(Intent.EXTRA_TEXT));

        // Once unresolvable intents fail, the same click has to catch the failure and show
        // ErrorInSharing instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.btn_moarefi).performClick();
        assertEquals(main.getString(R.string.ErrorInSharing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkForUpdateOffersTheForcedVersionAndInstallsItsApk() throws Exception {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        main.findViewById(R.id.btn_beroz).performClick();
        // The update check finishes later, so the test waits until it has started the update
        // dialog and dismissed its own progress dialog.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Dlg_GetApkUpdate.class.getName(), intent.getComponent().getClassName());
        Dlg_GetApkUpdate dialog = Robolectric.buildActivity(Dlg_GetApkUpdate.class, intent).setup().get();
        // Version, notes and the number "7" between the two reminder strings all come from the
        // server reply.
        assertEquals("2.0", text(dialog, R.id.lblVerNumber));
        assertEquals("نسخه جدید با فهرست درس‌های به‌روز\n" + dialog.getString(R.string.AppRemindingTime1) + "7"
                + dialog.getString(R.string.AppRemindingTime2), text(dialog, R.id.lblNTF_Text));
        // A hidden cancel button and an ignored outside touch together mean the update can't be
        // dismissed.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
        assertFalse(dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        TextView size = dialog.findViewById(R.id.txtApkSize);
        // The size is fetched separately from the reply, so the label starts empty and is awaited.
        waitFor(() -> size.getText().length() > 0);
        File served = new File("stubs/examservice/www/AppUpdates/BookApp/2.0/ExamApp.apk");
        // The label shows the raw megabyte value without rounding: a file of 1,572,864 bytes shows
        // "1.5", and other sizes print the full double.
        assertEquals(String.valueOf(served.length() / (1024.0 * 1024)), size.getText().toString());

        dialog.findViewById(R.id.btnOpenApp).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A progress dialog covers the download and must show as soon as the button is pressed.
        assertTrue(progress.isShowing());
        waitFor(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // Canonical paths are compared so relative or linked forms of apkDir still match.
        assertEquals(new File(AppConfig.apkDir).getCanonicalPath(), apk.getParentFile().getCanonicalPath());
        // Byte-for-byte equality proves the whole APK was written, not just part of it.
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(apk.toPath()));
        // Once the installer intent is sent, the progress dialog is gone and the update dialog
        // closes itself.
        assertFalse(progress.isShowing());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aboutShowsTheAppAndCompanyAndClosesTheDrawer() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // The drawer is opened and settled first so that its closing can be seen after About
        // starts.
        main.drawerLayout.openDrawer(main.menuLayout);
        MainScreenTest.settle(main.drawerLayout);
        assertTrue(main.drawerLayout.isDrawerOpen(main.menuLayout));
        ActAboutUs about = open(main, R.id.btnAboutUs, ActAboutUs.class);
        // Closing is animated, so the drawer is settled again before the check.
        MainScreenTest.settle(main.drawerLayout);
        assertFalse(main.drawerLayout.isDrawerOpen(main.menuLayout));
        assertEquals(main.getString(R.string.AboutUs_AppName), text(about, R.id.lblApplicationName));
        assertEquals("Ver 1.0", text(about, R.id.lblAppVersion));
        assertEquals(main.getString(R.string.AboutUs_Ghalamchi), text(about, R.id.lblCompanyName));
        assertEquals(main.getString(R.string.AboutUs_CopyRightText), text(about, R.id.txtCopyRight));
        assertEquals("www.publisher.example", text(about, R.id.lblCompanyWebAddress2));
    }
}
