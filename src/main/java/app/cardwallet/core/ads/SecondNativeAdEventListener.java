package app.cardwallet.core.ads;

import com.fennevel.idcardwallet.Activity.CardActivity;

/** Ad events of the second native ad. */
public class SecondNativeAdEventListener extends NativeAdEventListener {
    public SecondNativeAdEventListener(CardActivity activity) {
        super(activity);
    }
}
