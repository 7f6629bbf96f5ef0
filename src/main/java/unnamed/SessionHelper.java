/*
 * Ends the session in three places: the Google sign-in client, the app's default shared
 * preferences and the in-memory token.
 */
package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dev.brasano.sub4subpaid.S2Application;

/**
 * Signs the user out: out of Google, and the stored session and settings are cleared.
 */
public final class SessionHelper {
    public static void logout(Activity activity) {
        // signOut() runs asynchronously and is not awaited, so the preferences and token are
        // cleared before it completes.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        PreferenceManager.getDefaultSharedPreferences(S2Application.appContext).edit().clear().apply();
        S2Application.appToken = "";
    }
}
