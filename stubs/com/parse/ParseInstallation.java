// Stand-in for the push back end's installation record: lets the app's code run, doing nothing else.
package com.parse;

public class ParseInstallation {

    private static final ParseInstallation INSTANCE = new ParseInstallation();

    public static ParseInstallation getCurrentInstallation() {
        return INSTANCE;
    }

    public void saveInBackground() {
    }
}
