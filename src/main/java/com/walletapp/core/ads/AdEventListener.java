package com.walletapp.core.ads;

import android.util.Log;

import c.b.b.a.a.b_2;

import com.fennevel.idcardwallet.Activity.CardListActivity;

/** Ad events of the screen's native ad; a failed load is logged and the ad frame stays empty. */
public class AdEventListener extends b_2 {
    public AdEventListener(CardListActivity activity) {
    }

    @Override
    public void a(int errorCode) {
        Log.w("CardListActivity", "Native ad failed to load: " + errorCode);
    }
}
