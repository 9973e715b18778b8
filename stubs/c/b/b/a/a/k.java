package c.b.b.a.a;

/** Stand-in for the ads SDK's video controller: the plain stand-in ads have no video. */
public class k {
    public a_2 callbacks;

    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
