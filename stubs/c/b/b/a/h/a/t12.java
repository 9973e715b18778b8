package c.b.b.a.h.a;

import android.os.RemoteException;

/** Stand-in for the ads SDK's native ad loader builder: keeps its listeners for the loader. */
public class t12 {
    public final String adUnitId;
    public m3 loaded;
    public r02 events;

    public t12(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(m3 listener) throws RemoteException {
        loaded = listener;
    }

    public void a(r02 listener) throws RemoteException {
        events = listener;
    }

    public t12 r0() throws RemoteException {
        return this;
    }
}
