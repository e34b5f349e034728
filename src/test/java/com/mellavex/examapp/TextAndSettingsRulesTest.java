package com.mellavex.examapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mellavex.tools.PersianText;
import com.mellavex.tools.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAndSettingsRulesTest {

    @Test
    public void eachReshapeModeRendersAPersianSentence() {
        String sentence = "کلاس یک 12";
        PersianText.reshapeIndex = 0;
        assertEquals(sentence, PersianText.reshape(sentence));
        // Joined forms: initial keheh, the final lam-alef ligature, isolated seen; initial farsi yeh, final keheh.
        PersianText.reshapeIndex = 1;
        assertEquals("\uFB90\uFEFC\uFEB1 \uFBFE\uFB8F 12", PersianText.reshape(sentence));
        // Visual order: right to left, with the number kept left to right.
        PersianText.reshapeIndex = 2;
        assertEquals("12 \uFB8F\uFBFE \uFEB1\uFEFC\uFB90", PersianText.reshape(sentence));
        PersianText.reshapeIndex = 0;
    }

    @Test
    public void missingPreferencesReadAsTheirDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, PreferenceStore.getInt(context, "Add_aownload"));
        assertEquals(-1, PreferenceStore.getInt(context, "ReshapeIDx", -1));
        assertFalse(PreferenceStore.getBoolean(context, "loginkey"));
        assertTrue(PreferenceStore.getBoolean(context, "loginkey", true));
        assertEquals("", PreferenceStore.getString(context, "GroupCode", ""));
        PreferenceStore.putBoolean(context, "loginkey", true);
        assertTrue(PreferenceStore.getBoolean(context, "loginkey", false));
    }
}
