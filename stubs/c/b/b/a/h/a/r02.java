package c.b.b.a.h.a;

import c.b.b.a.a.b_2;

/** Stand-in for the ads SDK's wrapper of an ad listener. */
public class r02 {
    public final b_2 a;

    public r02(b_2 listener) {
        a = listener;
    }
}
