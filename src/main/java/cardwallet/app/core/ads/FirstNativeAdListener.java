package cardwallet.app.core.ads;

import android.util.Log;

import c.b.b.a.a.b_2;

import com.fennevel.idcardwallet.Activity.MainActivity;

/** Ad events of the screen's native ad; a failed load is logged and the ad frame stays empty. */
public class FirstNativeAdListener extends b_2 {
    public FirstNativeAdListener(MainActivity activity) {
    }

    @Override
    public void a(int errorCode) {
        Log.w("MainActivity", "Native ad failed to load: " + errorCode);
    }
}
