package com.mellavex.examapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartAsksForTheReshapeModeThenOpensMain() {
        Act_Splash splash = Robolectric.buildActivity(Act_Splash.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        waitFor(() -> shadowSplash.peekNextStartedActivityForResult() != null);
        Intent ask = shadowSplash.getNextStartedActivityForResult().intent;
        assertEquals(DlgPersianReshape.class.getName(), ask.getComponent().getClassName());

        DlgPersianReshape dialog = Robolectric.buildActivity(DlgPersianReshape.class, ask).setup().get();
        String message = dialog.getString(R.string.reshapeMsg);
        assertEquals(message, ((TextView) dialog.findViewById(R.id.lblP1)).getText().toString());
        assertEquals(PersianText.reshapeThirdMode(message), ((TextView) dialog.findViewById(R.id.lblP2)).getText().toString());
        assertEquals(PersianText.reshapeSecondMode(message), ((TextView) dialog.findViewById(R.id.lblP3)).getText().toString());
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.lblP3).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(1, PersianText.reshapeIndex);
        assertEquals(1, PreferenceStore.getInt(RuntimeEnvironment.getApplication(), "ReshapeIDx", -1));

        shadowSplash.receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(Act_Main.class.getName(), shadowSplash.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToMainInTheStoredMode() {
        PreferenceStore.putInt(RuntimeEnvironment.getApplication(), "ReshapeIDx", 2);
        Act_Splash splash = Robolectric.buildActivity(Act_Splash.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(Act_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, PersianText.reshapeIndex);
    }
}
