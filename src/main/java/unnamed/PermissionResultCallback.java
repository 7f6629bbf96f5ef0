/*
 * Ignores the notification permission result, so a refusal does not stop Home.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * The answer to Home's notification permission request; the app goes on either way.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    @Override
    public final void onActivityResult(Boolean granted) {
    }
}
