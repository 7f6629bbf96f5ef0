package unnamed;

import com.google.android.ump.ConsentInformation;

/**
 * Once the consent information is up to date, the first interstitial is requested, once per screen.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final BaseActivity activity;

    public ConsentUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (activity.adsLoaded.compareAndSet(false, true)) activity.loadAds();
    }
}
