// Stand-in for Google Mobile Ads (play-services-ads is not served here): called members only. It never
// has an ad to show: every load fails with "no fill".
package com.google.android.gms.ads;

public class AdError {
}
