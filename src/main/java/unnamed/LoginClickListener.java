/*
 * Handles the login click. It sends a report-login request whose result goes to LoginCallback,
 * then immediately opens HomeActivity and finishes the login screen without waiting for the reply.
 * Pending notification data is copied to the new intent only when notiTitle is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dev.brasano.sub4subpaid.HomeActivity;
import dev.brasano.sub4subpaid.LoginActivity;

import java.util.HashMap;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginCallback callback = new LoginCallback(activity);
        HashMap params = ApiClient.defaultParams();
        ApiClient.service.reportLogin(params).enqueue(new ApiObserver<>(callback));
        Intent intent = new Intent(activity, HomeActivity.class);
        // notiTitle decides for all five extras, so the other four are forwarded as they are, even
        // when null.
        if (activity.notiTitle != null) {
            intent.putExtra("noti_title", activity.notiTitle);
            intent.putExtra("noti_content", activity.notiContent);
            intent.putExtra("noti_extra_content", activity.notiExtraContent);
            intent.putExtra("noti_type", activity.notiType);
            intent.putExtra("noti_package_id", activity.notiPackageId);
        }

        activity.startActivity(intent);
        // Finishing here takes the login screen off the back stack, so going back from
        // HomeActivity does not return to it.
        activity.finish();
    }
}
