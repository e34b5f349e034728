// Stand-in for the crash-reporting entry point: lets the app's code run, doing nothing else.
package b.a.a.a;

import android.content.Context;

public class f {

    public static void a(Context context, com.a.a.a_2... kits) {
    }
}
