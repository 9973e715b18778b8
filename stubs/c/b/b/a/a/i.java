package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's interstitial ad, with no network: a load succeeds at once, and c()
 * (show) reports the ad opened and closed on the main thread to the listener set by then.
 */
public class i {
    public final i a = this;
    public final Context context;
    public String adUnitId;
    public b_2 listener;
    public boolean loaded;

    public i(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        loaded = true;
        if (listener != null) {
            listener.e();
        }
    }

    public boolean a() {
        return loaded;
    }

    public void c() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.d();
                    listener.a();
                }
            }
        });
    }
}
