package cardwallet.app.core.ads;

import com.fennevel.idcardwallet.Activity.MainActivity;

/** Ad events of the second native ad. */
public class SecondNativeAdListener extends FirstNativeAdListener {
    public SecondNativeAdListener(MainActivity activity) {
        super(activity);
    }
}
