/*
 * Takes a failed consent-information update and does nothing, so no interstitial gets requested,
 * unlike ConsentUpdateListener's success path, which calls loadAds.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * A failed consent update shows no ads.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final BaseActivity activity;

    public ConsentErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
    }
}
