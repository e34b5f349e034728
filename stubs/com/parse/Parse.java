// Stand-in for the push back end's initializer: lets the app's code run, doing nothing else.
package com.parse;

import android.content.Context;

public class Parse {

    public static void initialize(Context context, String appId, String clientKey) {
    }
}
