/*
 * Shows a YouTube video page inside a WebView and records when the user leaves. onCreate builds
 * the page URL from the video id extra, attaches a PageClient and loads the page behind a progress
 * dialog. PageClient shares the videoUrl field with the activity: it keeps every navigation inside
 * the WebView, and when that exact URL finishes loading it dismisses the dialog and posts a
 * DelayedViewTask after two seconds. Pressing back stores the current time under "endTime" in
 * preferences, where ViewActivity.onResume reads it to judge how long the video was watched.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import dev.brasano.sub4subpaid.R;

import unnamed.BaseActivity;
import unnamed.DelayedViewTask;
import unnamed.PrefUtils;
import unnamed.WebViewHelper;

/**
 * Subscribe WebView
 */
public class SubscribeWebViewActivity extends BaseActivity {
    public WebView webView;
    /**
     * PageClient compares each finished URL against this value. It stays empty when onCreate
     * returns early for a missing id.
     */
    public String videoUrl = "";

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_webview_subscribe;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The time is stored after super.onBackPressed. ViewActivity.onResume uses this "endTime"
        // value as the end of the watch, then resets it to empty.
        PrefUtils.putString("endTime", "" + System.currentTimeMillis());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channelId = getIntent().getStringExtra("INTENT_EXTRA_VIDEO_ID");
        if (TextUtils.isEmpty(channelId)) {
            showToastRes(R.string.invalid_video_url);
            return;
        }

        String fromHomeActivity = getIntent().getStringExtra("fromHomeActivity");
        videoUrl = String.format("http://www.youtube.com/video/%s", channelId);

        webView = findViewById(R.id.webView);
        WebViewHelper.configure(this, webView);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(videoUrl);
        // The dialog shown here is dismissed only in PageClient, either when the target page
        // finishes or when a load error occurs.
        showProgressDialog(getString(R.string.loading));

        RelativeLayout rlvContainer = findViewById(R.id.container);
        if (fromHomeActivity.equals("1"))
            rlvContainer.setVisibility(View.VISIBLE);
        else
            rlvContainer.setVisibility(View.GONE);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
    }

    public final class PageClient extends WebViewClient {
        public static final int INITIAL_FLAG = 0;

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading every URL in the same view and returning true keeps redirects and link taps
            // inside this WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the page built in onCreate counts. Intermediate pages that finish along the way
            // leave the progress dialog up.
            if (videoUrl.equals(url)) {
                dismissProgressDialog();
                // The task receives 4 and the view, and runs two seconds after the target page
                // finishes loading.
                new Handler().postDelayed(new DelayedViewTask(4, view), 2000L);
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error ends the progress dialog and shows the error description text from
            // the WebView.
            dismissProgressDialog();
            showToast(description);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The WebView is never set up when the video id is missing
        if (webView != null) {
            webView.destroy();
        }
    }
}
