package app.cardwallet.core.ads;

import com.fennevel.idcardwallet.Activity.CardActivity;
import com.fennevel.idcardwallet.R;

/** The second native ad, shown in the lower ad frame. */
public class SecondNativeAdLoadedListener extends NativeAdLoadedListener {
    public SecondNativeAdLoadedListener(CardActivity activity) {
        super(activity);
    }

    @Override
    public int frameId() {
        return R.id.fl_adplaceholder2;
    }
}
