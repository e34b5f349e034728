// Stand-in for the crash-reporting kit: lets the app's code run, doing nothing else.
package com.a.a;

public class a_2 {

    public a_2() {
    }
}
