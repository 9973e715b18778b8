package c.b.b.a.h.a;

import c.b.b.a.a.n.k;

/** Stand-in for the ads SDK's wrapper of a native ad loaded listener. */
public class m3 {
    public final k.a_2 a;

    public m3(k.a_2 listener) {
        a = listener;
    }
}
