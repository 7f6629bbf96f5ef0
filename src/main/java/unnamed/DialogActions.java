package unnamed;

import android.content.Intent;

import dev.brasano.sub4subpaid.LoginActivity;

/**
 * After the invalid-token dialog: sign out and start again at the login screen.
 */
public final class DialogActions {
    public static void afterDialog(BaseActivity host) {
        SessionHelper.logout(host);
        Intent intent = new Intent(host, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.startActivity(intent);
        host.finish();
    }
}
