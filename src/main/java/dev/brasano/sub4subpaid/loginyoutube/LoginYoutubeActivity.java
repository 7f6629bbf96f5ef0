/*
 * Lets the user sign in on a mobile YouTube account page in one WebView, then checks the login
 * state by loading a second page in another WebView. onCreate creates handler, loads the sign-in
 * page and shows a progress dialog that FeedWebViewClient dismisses when a page finishes or fails.
 * Back and the confirm button both call startLoginCheck, which loads the account-feed URL from
 * resources into webViewCheck. Each time a page finishes there, a LoginCheckTask holding the
 * activity and that view is posted on handler two seconds later. showNotCompletedDialog builds an
 * alert whose OK, cancel and show listeners live in separate classes.
 */
package dev.brasano.sub4subpaid.loginyoutube;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;

import unnamed.BaseActivity;
import unnamed.LoginCheckTask;
import unnamed.NotCompletedDialogOkListener;
import unnamed.NotCompletedDialogShowListener;
import unnamed.WebViewHelper;

public class LoginYoutubeActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.secondWebView)
    WebView webViewCheck;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    /**
     * Created in onCreate; DelayedCheckWebViewClient posts to it, so no check page may finish
     * before onCreate has run.
     */
    public Handler handler;

    public static final int INITIAL_STATE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login_youtube;
    }

    @Override
    public final boolean hasHomeButton() {
        return false;
    }

    /**
     * super.onBackPressed is never called, so back does not close the screen and starts a login
     * check instead.
     */
    @Override
    public final void onBackPressed() {
        this.startLoginCheck();
    }

    /**
     * The progress dialog shown here is dismissed by DelayedCheckWebViewClient only on an error; a
     * finished page does not dismiss it in this class.
     */
    public final void startLoginCheck() {
        this.showProgressDialog("Checking...");
        WebViewHelper.configure(this, webViewCheck);

        webViewCheck.setWebViewClient(new DelayedCheckWebViewClient());
        webViewCheck.setWebChromeClient(new WebChromeClient());

        // Loading the page starts the flow: onPageFinished then schedules the delayed
        // LoginCheckTask.
        webViewCheck.loadUrl(getString(R.string.app_youtube_feed_account));
    }

    /**
     * Client of webViewCheck; it turns each finished page into a delayed login check.
     */
    public final class DelayedCheckWebViewClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // check the login state after a short delay
            handler.postDelayed(new LoginCheckTask(LoginYoutubeActivity.this, view), 2000L);
        }

        /**
         * An error ends the check early: the dialog is closed and the description is shown as a
         * toast.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressDialog();
            showToast(description);
        }

        /**
         * Loads every navigation in the same WebView and returns true, so redirects stay inside
         * it; each redirected page that finishes posts its own LoginCheckTask.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        confirmBtn.setOnClickListener(view -> startLoginCheck());

        // Created on the main thread in onCreate, so the posted LoginCheckTask runs on that
        // thread.
        handler = new Handler();
        WebViewHelper.configure(this, webView);
        webView.setWebViewClient(new FeedWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl("https://m.youtube.com/feed/account?persist_app=1&noapp=1&app=mobile");
        // Shown after loading has started; FeedWebViewClient dismisses it in onPageFinished or
        // onReceivedError.
        showProgressDialog(getString(R.string.loading));
    }

    /**
     * Client of the sign-in WebView; it only manages the progress dialog and keeps navigation
     * inside the view.
     */
    public final class FeedWebViewClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including redirects, and dismisses the dialog shown in
            // onCreate.
            dismissProgressDialog();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressDialog();
            showToast(description);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Static, and takes the activity explicitly, so listeners outside the activity can call it.
     */
    public static void showNotCompletedDialog(LoginYoutubeActivity context) {
        // A dialog must not be shown for an activity that is finishing, so this returns without
        // showing anything.
        if (context.isFinishing()) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_action_not_completed);
        builder.setMessage(R.string.message_login_youtube_not_completed);
        // The OK and cancel labels are upper-cased from the string resources before use.
        builder.setPositiveButton(context.getString(R.string.str_ok).toUpperCase(), new NotCompletedDialogOkListener(context));
        builder.setNegativeButton(context.getString(R.string.str_cancel).toUpperCase(), new EmptyDialogClickListener());

        AlertDialog alertDialog = builder.create();
        // The show listener gets the built dialog as well as the activity.
        alertDialog.setOnShowListener(new NotCompletedDialogShowListener(context, alertDialog));
        alertDialog.show();
    }

}
