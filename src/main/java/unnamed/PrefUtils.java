/*
 * Reads and writes string values in the default SharedPreferences, always through the application
 * context.
 */
package unnamed;

import android.preference.PreferenceManager;

import dev.brasano.sub4subpaid.S2Application;

/**
 * The app's values in the default SharedPreferences (which logout clears). An unset value reads "".
 */
public final class PrefUtils {
    public static String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(S2Application.appContext).getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a getString that
        // follows already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(S2Application.appContext).edit().putString(key, value).apply();
    }
}
