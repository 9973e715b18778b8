package b.s;

import android.util.Log;

/** Stand-in for the ads SDK's check and log helper: no SDK, only the checks and the log lines. */
public class w {
    public static Object a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void d(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
