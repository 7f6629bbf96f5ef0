/*
 * Receives the answer to a session-restore request. On success the settings go to
 * LoginActivity.saveUserData. On failure the server's message is shown. Either way the progress
 * dialog is closed.
 */
package unnamed;

import dev.brasano.sub4subpaid.LoginActivity;

/**
 * The answer to a session restore: the new session is stored as at login; a refusal is shown.
 */
public final class SessionRestoreCallback implements ApiCallback<AppSettings> {
    public final BaseActivity activity;

    public SessionRestoreCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppSettings response) {
        // The first argument is passed as null, so saveUserData gets only the settings.
        LoginActivity.saveUserData(null, response);
        activity.dismissProgressDialog();
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        activity.showToast(message);
    }
}
