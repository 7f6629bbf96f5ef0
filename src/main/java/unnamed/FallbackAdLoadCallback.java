package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The fallback unit's load: a loaded ad becomes the screen's interstitial; a failure leaves none.
 */
public final class FallbackAdLoadCallback extends InterstitialAdLoadCallback {
    public final BaseActivity activity;

    public FallbackAdLoadCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(activity.adListener);
    }
}
