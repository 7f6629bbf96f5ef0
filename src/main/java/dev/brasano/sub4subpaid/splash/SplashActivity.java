/*
 * Acts as the launch screen. It reads the saved user email and opens WizardActivity when none is
 * stored, or LoginActivity otherwise, then finishes. In either case the five notification extras
 * from the starting intent are copied unchanged onto the next intent.
 */
package dev.brasano.sub4subpaid.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import dev.brasano.sub4subpaid.LoginActivity;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.wizard.WizardActivity;

import unnamed.BaseActivity;
import unnamed.PrefUtils;

public class SplashActivity extends BaseActivity {

    @Override
    public final boolean hasHomeButton() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This is assigned before super.onCreate, so the field already holds false while the base
        // class runs its own onCreate.
        active = false;
        super.onCreate(savedInstanceState);
        String userEmail = PrefUtils.getString("pref_user_email");
        String title = getIntent().getStringExtra("noti_title");
        String content = getIntent().getStringExtra("noti_content");
        String extraContent = getIntent().getStringExtra("noti_extra_content");
        String type = getIntent().getStringExtra("noti_type");
        String packageId = getIntent().getStringExtra("noti_package_id");


        // TextUtils.isEmpty treats both null and an empty string as no stored email.
        if (TextUtils.isEmpty(userEmail)) {
            Intent intent = new Intent(this, WizardActivity.class);
            // Missing extras are read as null and forwarded as null.
            intent.putExtra("noti_title", title);
            intent.putExtra("noti_content", content);
            intent.putExtra("noti_extra_content", extraContent);
            intent.putExtra("noti_package_id", packageId);
            intent.putExtra("noti_type", type);
            startActivity(intent);
            // finish removes this screen, so going back from the next screen does not return here.
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("noti_title", title);
            intent.putExtra("noti_content", content);
            intent.putExtra("noti_extra_content", extraContent);
            intent.putExtra("noti_package_id", packageId);
            intent.putExtra("noti_type", type);

            startActivity(intent);
            finish();
        }

    }
}
