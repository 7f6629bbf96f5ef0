// Stand-in for Google Mobile Ads (play-services-ads is not served here): called members only. It never
// has an ad to show: every load fails with "no fill", and the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * No unit-ID or size check, unlike the library.
     */
    public void loadAd(AdRequest request) {
    }
}
