package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.h.a.d3;
import c.b.b.a.h.a.t12;

/**
 * Stand-in for the ads SDK's native ad loader, with no network: a load hands one plain ad, a
 * headline and a call to action, to the loaded listener on the main thread.
 */
public class c_2 {
    public final Context context;
    public final t12 builder;

    public c_2(Context context, t12 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.loaded != null) {
                    builder.loaded.a.a(new d3("Sample ad", "Open"));
                }
                if (builder.events != null) {
                    builder.events.a.e();
                }
            }
        });
    }
}
