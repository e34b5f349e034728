// Stand-in for the push back end's installation record: lets the app's code run, doing nothing else.
package com.parse;

public class gj {

    private static final gj INSTANCE = new gj();

    public static gj b() {
        return INSTANCE;
    }

    /** Save in background. */
    public void A() {
    }
}
