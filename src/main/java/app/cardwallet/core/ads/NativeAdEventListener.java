package app.cardwallet.core.ads;

import android.util.Log;

import c.b.b.a.a.b_2;

import com.fennevel.idcardwallet.Activity.CardActivity;

/** Ad events of the screen's native ad; a failed load is logged and the ad frame stays empty. */
public class NativeAdEventListener extends b_2 {
    public NativeAdEventListener(CardActivity activity) {
    }

    @Override
    public void a(int errorCode) {
        Log.w("CardActivity", "Native ad failed to load: " + errorCode);
    }
}
