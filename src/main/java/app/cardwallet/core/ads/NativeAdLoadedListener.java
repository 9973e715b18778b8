package app.cardwallet.core.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import c.b.b.a.a.n.k;

import com.fennevel.idcardwallet.Activity.CardActivity;
import com.fennevel.idcardwallet.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** Keeps the loaded native ad in the activity and shows it, filled, in the screen's ad frame. */
public class NativeAdLoadedListener implements k.a_2 {
    public final CardActivity activity;

    public NativeAdLoadedListener(CardActivity activity) {
        this.activity = activity;
    }

    public int frameId() {
        return R.id.fl_adplaceholder;
    }

    @Override
    public void a(k ad) {
        activity.nativeAd = ad;
        activity.populateNativeAdView(ad, showAdView(activity, frameId()));
    }

    /** Inflates the native ad layout into the given frame of the screen, in place of what it held. */
    public static UnifiedNativeAdView showAdView(Activity activity, int frameId) {
        FrameLayout frame = activity.findViewById(frameId);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, frame, false);
        frame.removeAllViews();
        frame.addView(adView);
        return adView;
    }
}
