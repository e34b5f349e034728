/*
 * Keeps one process-wide typeface and applies it to view trees through FontApplier. The typeface
 * is loaded from the app's font assets, using the name stored under the FONT preference.
 */
package com.mellavex.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

public class FontManager {

    public static String defaultFontName = "BYekan.ttf";
    public static String fallbackFontName = "BKoodak.ttf";

    /**
     * Always reloads from assets, replacing the cached font.
     */
    public static Typeface getTypeface(Context context) {
        loadTypeface(context);
        return font;
    }

    private static Typeface font;

    public static void loadTypeface(Context context) {
        String fontName = PreferenceStore.getString(context, "FONT", "");
        // An empty preference, which is also the default when it is unset, selects
        // defaultFontName, e.g. font/BYekan.ttf.
        if (fontName.equals(""))
            font = Typeface.createFromAsset(context.getAssets(), "font/" + defaultFontName);
        else
            font = Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
    }

    public static Typeface getCurrentTypeface(Context context) {
        return font != null ? font : getTypeface(context);
    }

    public static void applyTo(View view, Context context) {
        FontApplier applier = new FontApplier(getCurrentTypeface(context));
        applier.applyFont(view);
    }
}
