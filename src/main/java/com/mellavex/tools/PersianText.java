package com.mellavex.tools;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.icu.text.Bidi;

/**
 * Renders Persian text in the mode chosen in DlgPersianReshape: 0 leaves it as it is, 1 joins the
 * letters into their contextual forms, and 2 also puts the line in visual order, for screens that
 * neither join nor reorder right-to-left text.
 */
public class PersianText {

    /** The chosen mode; Act_Splash and DlgPersianReshape set it from the ReshapeIDx preference. */
    public static int reshapeIndex = 0;

    public static String reshape(String text) {
        if (text == null || reshapeIndex == 0)
            return text;
        return reshapeIndex == 1 ? reshapeSecondMode(text) : reshapeThirdMode(text);
    }

    public static String reshapeSecondMode(String text) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.TEXT_DIRECTION_LOGICAL).shape(text);
        } catch (ArabicShapingException ex) {
            return text;
        }
    }

    public static String reshapeThirdMode(String text) {
        Bidi bidi = new Bidi();
        bidi.setPara(reshapeSecondMode(text), Bidi.LEVEL_DEFAULT_RTL, null);
        return bidi.writeReordered(Bidi.DO_MIRRORING);
    }

    public static String reshapeResource(Context context, int resId) {
        return reshape(context.getString(resId));
    }

    // The other names the screens use for the same two calls.
    public static String getReshapedString(Context context, int resId) { return reshapeResource(context, resId); }
    public static String convert(Context context, int resId) { return reshapeResource(context, resId); }
    public static String localize(Context context, int resId) { return reshapeResource(context, resId); }
    public static String toDisplay(Context context, int resId) { return reshapeResource(context, resId); }
    public static String getString(Context context, int resId) { return reshapeResource(context, resId); }
    public static String convert(String text) { return reshape(text); }
    public static String toDisplay(String text) { return reshape(text); }
    public static String format(String text) { return reshape(text); }
}
