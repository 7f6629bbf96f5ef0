// Stand-in for the User Messaging Platform (user-messaging-platform is not served here): called
// members only. No consent form is ever needed: every update succeeds at once.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return (activity, params, success, failure) ->
                new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }
}
