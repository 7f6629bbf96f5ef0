/*
 * Shows the title, content and extra content of a pushed notification and offers an OK or Later
 * button. onCreate binds the views and calls updateFromIntent, and onNewIntent calls it again for
 * a later intent. updateFromIntent stores the type and package id in fields that onClick reads.
 * For type "1", OK opens this app's store listing; for type "2" with a package id, it opens that
 * package's listing; otherwise OK just closes the screen.
 */
package dev.brasano.sub4subpaid.noti;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;

public class NotiActivity extends Activity implements View.OnClickListener {
    /**
     * Set by updateFromIntent and read by onClick; notiType must be non-null before any click,
     * which holds for intents built by FCMService.
     */
    public String notiType, notiPackageId;
    /**
     * Holds this instance once onCreate runs; onClick reads the package name through it.
     */
    public NotiActivity activity;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvExtraContent)
    TextView tvExtraContent;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.btnLater)
    Button btnLater;

    public final void updateFromIntent(Intent intent) {
        notiType = intent.getStringExtra("noti_type");
        notiPackageId = intent.getStringExtra("noti_package_id");

        String notiTitle = intent.getStringExtra("noti_title");
        String notiContent = intent.getStringExtra("noti_content");
        String notiExtraContent = intent.getStringExtra("noti_extra_content");
        // Later is offered only for the two store-linking types; for any other type, the empty
        // string included, only OK remains.
        if (notiType.equals("1") || notiType.equals("2"))
            btnLater.setVisibility(View.VISIBLE);
        else
            btnLater.setVisibility(View.GONE);

        // Each text view is hidden when its extra is null or empty, so a blank field leaves no
        // gap.
        if (TextUtils.isEmpty(notiTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(notiTitle);
        }
        if (TextUtils.isEmpty(notiContent)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(notiContent);
        }
        if (TextUtils.isEmpty(notiExtraContent)) {
            tvExtraContent.setVisibility(View.GONE);
        } else {
            tvExtraContent.setVisibility(View.VISIBLE);
            tvExtraContent.setText(notiExtraContent);
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btnOk:
                // The market scheme opens the store app; if no activity handles it, the
                // ActivityNotFoundException branch opens the same listing over http instead.
                if (notiType.equals("1")) {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // The store page opens as a separate document task that is not kept in the
                    // back stack history.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    activity.getPackageName();
                    try {
                        startActivity(goToMarket);
                        finish();
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        finish();
                    }
                } else if (notiType.equals("2") && !TextUtils.isEmpty(notiPackageId)) {
                    Uri uri = Uri.parse("market://details?id=" + notiPackageId);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                        finish();
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + notiPackageId)));
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.btnLater:
                finish();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before any click, since onClick reads the package name through this field.
        activity = this;

        setContentView(R.layout.activity_noti);

        // Taps outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        setTitle(null);

        // Binding needs the layout set above and must come before the listeners and
        // updateFromIntent, which use the bound views.
        ButterKnife.bind(this);

        btnOk.setOnClickListener(this);
        btnLater.setOnClickListener(this);

        updateFromIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateFromIntent(intent);
    }
}
