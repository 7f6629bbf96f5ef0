// Stand-in for Google Mobile Ads (play-services-ads is not served here): called members only. It never
// has an ad to show: every load fails with "no fill".
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Answers a load on the main thread, as the library does: there is never an ad. */
    public static void noFill(AdLoadCallback<?> callback) {
        // The library's AdLoadCallback has no such method.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new LoadAdError()));
    }
}
