package c.b.b.a.a;

/** Stand-in for the ads SDK's ad listener: a() closed, a(int) failed, d() opened, e() loaded. */
public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void k() {
    }
}
