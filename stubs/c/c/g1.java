package c.c;

import android.content.Context;

/**
 * Stand-in for the push notification SDK, with no network: the init builder and its settings,
 * and an init that keeps the app id and sender number it is given.
 */
public class g1 {
    /** The current init builder, present from the start. */
    public static f_2 C = new f_2();
    public static Context context;
    public static String googleProjectNumber;
    public static String appId;

    public static f_2 d(Context context) {
        f_2 builder = new f_2();
        builder.a = context;
        return builder;
    }

    public static void a(Context context, String googleProjectNumber, String appId) {
        g1.context = context;
        g1.googleProjectNumber = googleProjectNumber;
        g1.appId = appId;
    }

    /** Init builder: a context, j how notifications show. */
    public static class f_2 {
        public Context a;
        public boolean g;
        public boolean i;
        public n j;
    }

    public enum n { Notification }
}
