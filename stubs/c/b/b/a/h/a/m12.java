package c.b.b.a.h.a;

import android.content.Context;

/** Stand-in for the ads SDK's client registry: j.b makes native ad loader builders. */
public class m12 {
    public static final m12 j = new m12();
    public final m12 b = this;

    public t12 a(Context context, String adUnitId, g9 adapterCreator) {
        return new t12(adUnitId);
    }
}
