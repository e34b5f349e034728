// Stand-in for the crash-reporting kit: lets the app's code run, doing nothing else.
package com.crashlytics.android;

public class Crashlytics {

    public Crashlytics() {
    }
}
