/*
 * Walks a view tree depth-first and sets one typeface on every leaf whose class is exactly
 * TextView, Button or EditText.
 */
package com.mellavex.tools;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FontApplier {
    Typeface typeface;

    public FontApplier(Typeface typeface) {
        this.typeface = typeface;
    }

    public void applyFont(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup ll = (ViewGroup) v;
            for (int i = 0; i < ll.getChildCount(); i++) {
                applyFont(ll.getChildAt(i));
            }
        } else {
            try {
                Class vClass = v.getClass();
                // This is an exact class comparison, not instanceof, so subclasses of these
                // widgets are left unchanged. A null leaf throws inside the try and is ignored.
                if (vClass == TextView.class) {
                    TextView txt = (TextView) v;
                    if (txt != null) {
                        txt.setTypeface(typeface);

                        // Adds subpixel, kerning and anti-alias flags to plain TextViews only;
                        // buttons and edit texts just get the typeface.
                        txt.setPaintFlags(txt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                } else if (vClass == Button.class) {
                    ((Button) v).setTypeface(typeface);
                } else if (vClass == EditText.class) {
                    ((EditText) v).setTypeface(typeface);
                }
            } catch (Exception ex) {
            }
        }
    }
}
