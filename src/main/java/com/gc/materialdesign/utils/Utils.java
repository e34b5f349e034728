package com.gc.materialdesign.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

public class Utils {

    /**
     * Converts dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * The view's left edge relative to the root view: its own left plus the lefts of all its
     * parents up to (and including) the root.
     */
    public static int getRelativeLeft(View view) {
        int left = view.getLeft();
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            left += ((View) parent).getLeft();
            parent = parent.getParent();
        }
        return left;
    }
}
