package com.mellavex.tools;

import android.content.Context;
import android.icu.text.Bidi;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders Persian text in the mode chosen in DlgPersianReshape: 0 leaves it as it is, 1 joins the
 * letters into their contextual forms, and 2 also puts the line in visual order, for screens that
 * neither join nor reorder right-to-left text.
 */
public class PersianText {

    /** The chosen mode; Act_Splash and DlgPersianReshape set it from the ReshapeIDx preference. */
    public static int reshapeIndex = 0;

    /**
     * Each row: a letter, then its isolated, final, initial and medial forms. A letter that joins
     * only to the one before it has no initial or medial form; hamza joins to neither.
     */
    private static final String[] FORM_ROWS = {
            "\u0621\uFE80\u0000\u0000\u0000", "\u0622\uFE81\uFE82\u0000\u0000", "\u0623\uFE83\uFE84\u0000\u0000",
            "\u0624\uFE85\uFE86\u0000\u0000", "\u0625\uFE87\uFE88\u0000\u0000", "\u0626\uFE89\uFE8A\uFE8B\uFE8C",
            "\u0627\uFE8D\uFE8E\u0000\u0000", "\u0628\uFE8F\uFE90\uFE91\uFE92", "\u0629\uFE93\uFE94\u0000\u0000",
            "\u062A\uFE95\uFE96\uFE97\uFE98", "\u062B\uFE99\uFE9A\uFE9B\uFE9C", "\u062C\uFE9D\uFE9E\uFE9F\uFEA0",
            "\u062D\uFEA1\uFEA2\uFEA3\uFEA4", "\u062E\uFEA5\uFEA6\uFEA7\uFEA8", "\u062F\uFEA9\uFEAA\u0000\u0000",
            "\u0630\uFEAB\uFEAC\u0000\u0000", "\u0631\uFEAD\uFEAE\u0000\u0000", "\u0632\uFEAF\uFEB0\u0000\u0000",
            "\u0633\uFEB1\uFEB2\uFEB3\uFEB4", "\u0634\uFEB5\uFEB6\uFEB7\uFEB8", "\u0635\uFEB9\uFEBA\uFEBB\uFEBC",
            "\u0636\uFEBD\uFEBE\uFEBF\uFEC0", "\u0637\uFEC1\uFEC2\uFEC3\uFEC4", "\u0638\uFEC5\uFEC6\uFEC7\uFEC8",
            "\u0639\uFEC9\uFECA\uFECB\uFECC", "\u063A\uFECD\uFECE\uFECF\uFED0", "\u0641\uFED1\uFED2\uFED3\uFED4",
            "\u0642\uFED5\uFED6\uFED7\uFED8", "\u0643\uFED9\uFEDA\uFEDB\uFEDC", "\u0644\uFEDD\uFEDE\uFEDF\uFEE0",
            "\u0645\uFEE1\uFEE2\uFEE3\uFEE4", "\u0646\uFEE5\uFEE6\uFEE7\uFEE8", "\u0647\uFEE9\uFEEA\uFEEB\uFEEC",
            "\u0648\uFEED\uFEEE\u0000\u0000", "\u0649\uFEEF\uFEF0\u0000\u0000", "\u064A\uFEF1\uFEF2\uFEF3\uFEF4",
            "\u067E\uFB56\uFB57\uFB58\uFB59", "\u0686\uFB7A\uFB7B\uFB7C\uFB7D", "\u0698\uFB8A\uFB8B\u0000\u0000",
            "\u06A9\uFB8E\uFB8F\uFB90\uFB91", "\u06AF\uFB92\uFB93\uFB94\uFB95", "\u06CC\uFBFC\uFBFD\uFBFE\uFBFF"};
    private static final Map<Character, char[]> FORMS = new HashMap<Character, char[]>();
    /** Lam followed by one of these alefs becomes one ligature: isolated, final. */
    private static final Map<Character, char[]> LAM_ALEF = new HashMap<Character, char[]>();

    static {
        for (String row : FORM_ROWS)
            FORMS.put(row.charAt(0), row.substring(1).toCharArray());
        LAM_ALEF.put('\u0622', new char[]{'\uFEF5', '\uFEF6'});
        LAM_ALEF.put('\u0623', new char[]{'\uFEF7', '\uFEF8'});
        LAM_ALEF.put('\u0625', new char[]{'\uFEF9', '\uFEFA'});
        LAM_ALEF.put('\u0627', new char[]{'\uFEFB', '\uFEFC'});
    }

    public static String reshape(String text) {
        if (text == null || reshapeIndex == 0)
            return text;
        return reshapeIndex == 1 ? reshapeSecondMode(text) : reshapeThirdMode(text);
    }

    /** Joins the letters into their contextual forms, in logical order. */
    public static String reshapeSecondMode(String text) {
        StringBuilder shaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char[] forms = FORMS.get(text.charAt(i));
            if (forms == null) {
                shaped.append(text.charAt(i));
                continue;
            }
            char[] before = FORMS.get(letterAt(text, i, -1));
            boolean joinsBefore = before != null && before[2] != 0 && forms[1] != 0;
            char following = letterAt(text, i, 1);
            char[] ligature = forms[0] == '\uFEDD' ? LAM_ALEF.get(following) : null;
            if (ligature != null) {
                shaped.append(ligature[joinsBefore ? 1 : 0]);
                // Skips the alef, which the ligature has taken in.
                i = text.indexOf(following, i + 1);
                continue;
            }
            char[] after = FORMS.get(following);
            boolean joinsAfter = forms[2] != 0 && after != null && after[1] != 0;
            shaped.append(forms[joinsBefore ? (joinsAfter ? 3 : 1) : (joinsAfter ? 2 : 0)]);
        }
        return shaped.toString();
    }

    /** The nearest character before (step -1) or after (step 1) position i that is not a vowel mark. */
    private static char letterAt(String text, int i, int step) {
        for (i += step; i >= 0 && i < text.length(); i += step)
            if (!isMark(text.charAt(i)))
                return text.charAt(i);
        return 0;
    }

    private static boolean isMark(char c) {
        return (c >= '\u064B' && c <= '\u065F') || c == '\u0670';
    }

    /** Joins the letters, then puts the line in visual order. */
    public static String reshapeThirdMode(String text) {
        Bidi bidi = new Bidi();
        bidi.setPara(reshapeSecondMode(text), Bidi.LEVEL_DEFAULT_RTL, null);
        return bidi.writeReordered(Bidi.DO_MIRRORING);
    }

    public static String reshapeResource(Context context, int resId) {
        return reshape(context.getString(resId));
    }
}
