// Stand-in for the analytics tracker: lets the app's code run, doing nothing else.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;

public class p {

    private static final p INSTANCE = new p();

    public static p a(Context context) {
        return INSTANCE;
    }

    /** Activity start. */
    public void a(Activity activity) {
    }

    /** Activity stop. */
    public void b(Activity activity) {
    }
}
