/*
 * Tests the rules for update offers and the other-products screen when offline. offered hands
 * Act_Main.handleUpdateResponse a SOAP reply whose CheckUpdatesResult property holds JSON, and
 * returns the screen it starts; build turns that intent into a Dlg_GetApkUpdate. Whether an update
 * is forced depends on ForceAppVer, with dotted versions compared part by part, and SupportTime
 * decides how the dialog takes touches. The size test runs a second local service from its own
 * one-line data file.
 */
package com.mellavex.examapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavex.tools.AppConfig;
import com.mellavex.tools.DialogHelper;

import examservice.ExamServiceStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerMenuRulesTest extends AppTestBase {

    /** The screen main starts for a CheckUpdates reply holding this JSON, or null. */
    static Intent offered(Act_Main main, String json) {
        SoapObject reply = new SoapObject();
        PropertyInfo result = new PropertyInfo();
        result.setName("CheckUpdatesResult");
        result.setValue(json);
        reply.addProperty(result);
        main.handleUpdateResponse(reply);
        // getNextStartedActivity gives null when the reply started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    static String record(String force, String support) {
        // Every record offers version 2.0 and a.apk with the same description; only ForceAppVer
        // and SupportTime change.
        return "[{\"VerNumber\":\"2.0\",\"ApkAddress\":\"a.apk\",\"Desc\":\"جدید\",\"ForceAppVer\":\"" + force
                + "\",\"SupportTime\":\"" + support + "\"}]";
    }

    static Dlg_GetApkUpdate build(Intent intent) {
        return Robolectric.buildActivity(Dlg_GetApkUpdate.class, intent).setup().get();
    }

    @Test
    public void updateIsForcedOnlyBelowForceAppVerAndLaterGoesOnlyWithASupportTime() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        Intent free = offered(main, record("1.0", "7"));
        // The default here is true, so the test passes only if IsForce is present and false.
        assertFalse(free.getBooleanExtra("IsForce", true));
        Dlg_GetApkUpdate dialog = build(free);
        assertEquals("جدید", DrawerMenuTest.text(dialog, R.id.lblNTF_Text));
        // With SupportTime 7 and no forced update, the dialog returns true for a touch; the forced
        // record with SupportTime 0 below returns false.
        assertTrue(dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        dialog.findViewById(R.id.btnCancel).performClick();
        // Cancel closes a dialog that is not forced.
        assertTrue(dialog.isFinishing());

        // Versions compare part by part: 1.0 is past 0.15 and short of 2.
        assertFalse(offered(main, record("0.15", "7")).getBooleanExtra("IsForce", true));
        assertTrue(offered(main, record("2", "7")).getBooleanExtra("IsForce", false));
        Intent forced = offered(main, record("1.5", "0"));
        assertTrue(forced.getBooleanExtra("IsForce", false));
        Dlg_GetApkUpdate noTime = build(forced);
        // Even a forced update with SupportTime 0 shows Cancel.
        assertEquals(View.VISIBLE, noTime.findViewById(R.id.btnCancel).getVisibility());
        assertEquals("جدید", DrawerMenuTest.text(noTime, R.id.lblNTF_Text));
        assertFalse(noTime.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));

        String noDesc = "[{\"VerNumber\":\"2.0\",\"ApkAddress\":\"a.apk\",\"ForceAppVer\":\"1.0\",\"SupportTime\":\"0\"}]";
        // A record without Desc gets this fixed default text as ApkText.
        assertEquals("نسخه جدید یافت شد", offered(main, noDesc).getStringExtra("ApkText"));
        DialogHelper.showStatus(main, null, null, false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A record with only VerNumber starts no screen, and the wait below checks it also closes
        // the status dialog opened above.
        assertNull(offered(main, "[{\"VerNumber\":\"2.0\"}]"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void apkSizeIsShownInMegabytesFromContentLength() throws Exception {
        File data = tmp.newFile("update-data.txt");
        // A tab-separated version record for the second service to answer the update check with.
        Files.write(data.toPath(), "version\tVerNumber=3.1\tApkAddress=big.apk\tDesc=x\tForceAppVer=1.0\tSupportTime=0\n"
                .getBytes(StandardCharsets.UTF_8));
        File apk = new File(tmp.getRoot(), "www/AppUpdates/BookApp/3.1/big.apk");
        apk.getParentFile().mkdirs();
        // 3 × 512 × 1024 = 1,572,864 bytes, which is 1.5 × 1,048,576, so the dialog should show
        // 1.5.
        Files.write(apk.toPath(), new byte[3 * 512 * 1024]);
        ExamServiceStandIn updates = new ExamServiceStandIn(data, 0);
        updates.start();
        try {
            AppConfig.serverUrl = updates.url();
            Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
            // The btn_beroz click starts the update check against the second service.
            main.findViewById(R.id.btn_beroz).performClick();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            TextView size = build(shadowOf(main).getNextStartedActivity()).findViewById(R.id.txtApkSize);
            // The size is filled in after the apk's length has been fetched.
            waitFor(() -> size.getText().length() > 0);
            assertEquals("1.5", size.getText().toString());
        } finally {
            // The second service is separate from the base class's server, so it is stopped here
            // even when an assertion fails.
            updates.stop();
        }
    }

    @Test
    public void offlineProductsShowTheCacheOrAskForANetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Act_OtherProduct empty = Robolectric.buildActivity(Act_OtherProduct.class).setup().get();
        String askForNet = empty.getString(R.string.ForGetDataConnectToNet);
        waitFor(() -> askForNet.equals(ShadowToast.getTextOfLatestToast()));
        // With no cache and no network, the screen asks for a connection and sets no adapter.
        assertNull(empty.productList.getAdapter());

        String cached = "[{\"ProName\":\"قدیمی\",\"ProDesc\":\"ذخیره\",\"ProPackageName\":\"p.old\",\"ProPic\":\"\"}]";
        // A cached product list, stored as JSON in tblProduct's Value column, is what the offline
        // screen falls back on.
        AppConfig.getDatabase().insert("tblProduct", new String[] { "Value" }, new Object[] { cached });
        ListView list = Robolectric.buildActivity(Act_OtherProduct.class).setup().get().productList;
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("قدیمی", DrawerMenuTest.text(list.getAdapter().getView(0, null, list), R.id.lblTopic));
        // Showing the cache must leave the stored JSON unchanged.
        assertEquals(cached, DrawerMenuTest.cachedProducts());
    }
}
