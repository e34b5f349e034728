/*
 * Activity without a title bar. The feature is requested in onCreate, so subclasses must set their
 * content after super.onCreate.
 */
package com.mellavex.tools;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class NoTitleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE );
    }
}
