package com.walletapp.core.ads;

import app.cardwallet.core.ads.NativeAdLoadedListener;
import c.b.b.a.a.n.k;

import com.fennevel.idcardwallet.Activity.CardListActivity;
import com.fennevel.idcardwallet.R;

/** Keeps the loaded native ad in the activity and shows it, filled, in the screen's ad frame. */
public class NativeAdLoadListener implements k.a_2 {
    public final CardListActivity activity;

    public NativeAdLoadListener(CardListActivity activity) {
        this.activity = activity;
    }

    public int frameId() {
        return R.id.fl_adplaceholder;
    }

    @Override
    public void a(k ad) {
        activity.nativeAd = ad;
        activity.populateNativeAdView(ad, NativeAdLoadedListener.showAdView(activity, frameId()));
    }
}
