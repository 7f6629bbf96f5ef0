/*
 * Stores the user's coin balance from the login answer's user info under pref_user_point; a failed
 * answer changes nothing.
 */
package unnamed;

import dev.brasano.sub4subpaid.LoginActivity;

/**
 * The login report's answer: the balance it gives is stored.
 */
public final class LoginCallback implements ApiCallback<AppSettings> {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppSettings response) {
        // Overwrites whatever balance an earlier answer stored.
        PrefUtils.putString("pref_user_point", response.userInfo.point);
    }

    @Override
    public void onError(int code, String message) {
    }
}
