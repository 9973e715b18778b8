package c.b.b.a.a.n;

/**
 * Stand-in for the ads SDK's native ad: b() advertiser, c() call to action, d() headline,
 * e() price, f() stars, g() store, h() video controller; null where the ad has no such asset.
 */
public abstract class k {
    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    public abstract c.b.b.a.a.k h();

    /** Told of each native ad that a loader loads. */
    public interface a_2 {
        void a(k ad);
    }
}
