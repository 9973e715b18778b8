package c.b.b.a.h.a;

import android.graphics.drawable.Drawable;

import c.b.b.a.a.n.k;

/** Stand-in for the ads SDK's native ad: a headline and a call to action, no other asset. */
public class d3 extends k {
    public final String headline;
    public final String callToAction;
    /** The icon; null for the plain stand-in ads. */
    public a_2 c_4;

    public d3(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return callToAction;
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public String e() {
        return null;
    }

    @Override
    public Double f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public c.b.b.a.a.k h() {
        return new c.b.b.a.a.k();
    }

    public static class a_2 {
        public Drawable b_4;
    }
}
