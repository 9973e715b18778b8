package cardwallet.app.core.ads;

import com.fennevel.idcardwallet.Activity.MainActivity;
import com.fennevel.idcardwallet.R;

/** The second native ad, shown in the lower ad frame. */
public class SecondNativeAdLoadedListener extends FirstNativeAdLoadedListener {
    public SecondNativeAdLoadedListener(MainActivity activity) {
        super(activity);
    }

    @Override
    public int frameId() {
        return R.id.fl_adplaceholder2;
    }
}
