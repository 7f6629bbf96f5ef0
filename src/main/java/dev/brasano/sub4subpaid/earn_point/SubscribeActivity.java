/*
 * Runs the screen that shows one YouTube campaign at a time and rewards the user for subscribing
 * to it. onCreate either fetches a first campaign from a random starting cursor or restores the
 * campaign passed by a relaunch intent, and fetchCampaign fills the views and moves the
 * lastCampaignId cursor. A tap on subscribe or play passes the limit, login, duplicate and network
 * checks and then either calls the quick-subscribe API or runs startResumeService.
 * startResumeService records startTime, sets waitingForSubscribe and opens the video. onResume
 * then checks how long the user was away and either reports completion through subscribeChannel,
 * loads the page into the WebView check when login is required, or asks the user to keep watching.
 * The shared state that ties these steps together is videoId, campaignId, the cursor,
 * remainingCount and the subscribedVideoIds list.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.android_service.ResumeApplicationService;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;
import dev.brasano.sub4subpaid.base_model.CampaignResult;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiErrorEvent;
import unnamed.ApiObserver;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.CampaignErrorOkListener;
import unnamed.CampaignListResponse;
import unnamed.ChangingCampaignOkListener;
import unnamed.DialogShowListener;
import unnamed.Formatters;
import unnamed.HtmlProcessTask;
import unnamed.LimitDialogWatchListener;
import unnamed.LoginRequiredListener;
import unnamed.PrefUtils;
import unnamed.QuickSubscribeCallback;
import unnamed.SubscribeResponse;
import unnamed.SwitchAccountClickListener;
import unnamed.SwitchAccountDialogListener;
import unnamed.WatchClickListener;
import unnamed.WebViewHelper;
import unnamed.WebViewTask;

/**
 * Fields are public, and listener objects such as QuickSubscribeCallback, WatchClickListener and
 * LoginRequiredListener are handed this instance.
 */
public class SubscribeActivity extends BaseActivity {
    /**
     * Cursor sent as lastCampaignId on each fetch. It is replaced by the cursor each accepted
     * response returns. A response that repeats it, or returns it empty, produces the
     * wait_new_channel toast instead of a new campaign.
     */
    public String lastCampaignId = String.valueOf(Integer.MAX_VALUE);
    public TextView channelNameText, channelIdText, userNameText, countryText;
    public ImageView thumbImage;
    public TextView noteText;
    public TextView coinText;
    public Button subscribeButton, otherChannelButton;
    public CampaignInfo campaignInfo;
    public SubscribeActivity context;
    public ImageView playImage;
    /**
     * Toggled by the other_channel button. In the shown code it only switches the note text
     * between the unsubscribe and subscribe notices.
     */
    public boolean unsubscribeMode;
    public Handler handler;
    /**
     * Holds the video ids reported as completed in this activity instance. The click handler
     * compares videoId against it, and fetchCampaign compares each campaign's sourceId against it.
     */
    public final ArrayList<String> subscribedVideoIds = new ArrayList<>();
    public WebView webView;
    public String videoId;
    public String campaignId;
    /**
     * Subscriptions left for today. A value of zero or below makes the subscribe and play taps
     * open the daily-limit dialog instead.
     */
    public int remainingCount;
    public String orderBy;
    public LinearLayout accountLayout;
    public ImageView accountThumb;
    public TextView accountNameText;
    public boolean initialized;
    /**
     * The quick-subscribe path is taken only when this differs from campaignId and
     * pref_config_quickmode is "1".
     */
    public String previousCampaignId = "";
    /**
     * Set once the resume service has started, or from the isSubscribe extra. onResume runs its
     * completion check only while this is true and clears it once the check succeeds.
     */
    public boolean waitingForSubscribe;
    /**
     * Start of the current watch in epoch milliseconds. onResume subtracts it from the end time to
     * decide whether the video ran long enough.
     */
    public long startTime;
    public final boolean canSubscribe = true;
    /**
     * True only when S2Application.checkSubLike is exactly "3". It then requires a signed-in
     * YouTube account before subscribing, and it routes completion through the WebView page check
     * instead of a direct API report.
     */
    public final boolean loginRequired;
    /**
     * Reset to false in onCreate and fetchCampaign. When it is true, onResume skips the timed
     * check and reports at once.
     */
    public boolean awaitingReturn;
    /**
     * Last URL that finished loading in the WebView. It keeps onPageFinished from posting
     * WebViewTask again for the same URL.
     */
    public String lastPageUrl;
    public final View.OnClickListener clickListener;
    /** The rating dialog is offered once, after the first reward on this screen. */
    public boolean showVoteDialog = true;

    {
        // The instance initializer runs before any constructor body, and it is where the final
        // fields loginRequired and clickListener get their only assignment.
        orderBy = "1";
        videoId = "";
        waitingForSubscribe = false;
        startTime = System.currentTimeMillis();
        String checkSubType = S2Application.checkSubLike;
        // A missing setting is treated as "1", so loginRequired stays false unless the server
        // value is "3".
        if (checkSubType == null) {
            checkSubType = "1";
        }
        loginRequired = checkSubType.equals("3");
        awaitingReturn = false;
        lastPageUrl = "";

        // One listener serves the play image, the subscribe button, the other_channel button and
        // the tutorial button, and it branches on the view id.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Play and subscribe run the same checks in order: daily limit, YouTube login,
                    // canSubscribe, duplicate video, network. Each failing check ends the tap with
                    // a dialog or a toast.
                    case R.id.ivPlay:
                    case R.id.subscribe:
                        if (remainingCount <= 0) {
                            showDailyLimitDialog(SubscribeActivity.this);
                            return;
                        }
                        // A missing user and an empty account name both count as not signed in.
                        // The dialog's OK button hands off to LoginRequiredListener.
                        if (loginRequired && (S2Application.loadYoutubeUser() == null || TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName()))) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(SubscribeActivity.this);
                            builder.setTitle(R.string.title_action_required);
                            builder.setMessage(R.string.message_need_login_youtube);
                            builder.setPositiveButton(getString(R.string.str_ok).toUpperCase(), new LoginRequiredListener(SubscribeActivity.this));
                            builder.setNegativeButton(getString(R.string.str_cancel).toUpperCase(), new EmptyDialogClickListener());
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.setOnShowListener(new DialogShowListener(SubscribeActivity.this, alertDialog));
                            alertDialog.show();
                            return;
                        }
                        if (!SubscribeActivity.this.canSubscribe) {
                            Toast.makeText(SubscribeActivity.this.context, R.string.sub_count_time_notice, Toast.LENGTH_LONG).show();
                        } else {
                            // This local copy shadows the field, and the loop below does a linear
                            // scan, which is fine because the list grows by one entry per
                            // completed report.
                            final String videoId = SubscribeActivity.this.videoId;
                            boolean subFound = false;
                            for (int i = 0; i < SubscribeActivity.this.subscribedVideoIds.size(); ++i) {
                                if (videoId.equals(SubscribeActivity.this.subscribedVideoIds.get(i))) {
                                    subFound = true;
                                    break;
                                }
                            }
                            if (subFound) {
                                Toast.makeText(SubscribeActivity.this.context, R.string.channel_subed, Toast.LENGTH_LONG).show();
                            } else if (AppUtils.isNetworkAvailable(SubscribeActivity.this.context)) {
                                final String quickMode = PrefUtils.getString("pref_config_quickmode");
                                // The quick path sends the subscription to the server at once, and
                                // QuickSubscribeCallback handles the result. Every other case goes
                                // through the watch-and-return flow.
                                if (!SubscribeActivity.this.previousCampaignId.equals(SubscribeActivity.this.campaignId) && quickMode.equals("1")) {
                                    if (!AppUtils.isNetworkAvailable(SubscribeActivity.this.context)) {
                                        Toast.makeText(SubscribeActivity.this.context, SubscribeActivity.this.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                                    } else {
                                        SubscribeActivity.this.showProgressDialog(SubscribeActivity.this.getString(R.string.loading));
                                        final String pref_thumb_url = PrefUtils.getString("pref_thumb_url");
                                        final String pref_user_email = PrefUtils.getString("pref_user_email");
                                        // The request is signed over the current time in
                                        // milliseconds as a decimal string, and both the signature
                                        // and the timestamp are sent so the two can be matched.
                                        final String timestamp = "" + System.currentTimeMillis();
                                        ApiClient.startQuickSubscribe(AppUtils.sign(timestamp), timestamp, "", PrefUtils.getString("pref_config_quickmode"), pref_user_email, pref_thumb_url, SubscribeActivity.this.campaignId, S2Application.subscribeMode, new QuickSubscribeCallback(SubscribeActivity.this));
                                    }
                                } else {
                                    // startResumeService starts the service and opens the video.
                                    // The timed check then happens in onResume when the user comes
                                    // back.
                                    SubscribeActivity.this.dismissProgressDialog();
                                    SubscribeActivity.this.startResumeService();
                                }
                            } else {
                                Toast.makeText(SubscribeActivity.this.context, SubscribeActivity.this.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case R.id.other_channel:
                        // Each press flips the mode, offers an interstitial ad (or starts loading
                        // one when none is ready) and then fetches the campaign after the current
                        // cursor.
                        SubscribeActivity.this.unsubscribeMode = !SubscribeActivity.this.unsubscribeMode;
                        if (SubscribeActivity.this.unsubscribeMode) {
                            SubscribeActivity.this.noteText.setText(SubscribeActivity.this.getResources().getString(R.string.unsubscribe_notice));
                        } else {
                            SubscribeActivity.this.noteText.setText(SubscribeActivity.this.getResources().getString(R.string.sub_notice_1));
                        }
                        final InterstitialAd ad = SubscribeActivity.this.interstitialAd;
                        if (ad != null) {
                            AppUtils.showInterstitialAd(SubscribeActivity.this, ad, S2Application.interstitialConfig);
                        } else {
                            SubscribeActivity.this.loadAds();
                        }
                        SubscribeActivity.this.showProgressDialog(SubscribeActivity.this.getString(R.string.loading));
                        SubscribeActivity.this.fetchCampaign(SubscribeActivity.this.lastCampaignId);
                        break;
                    case R.id.btn_tutorial:
                        // The intent first targets the YouTube app package. When that app is
                        // missing, startActivity throws ActivityNotFoundException and the same URL
                        // is sent to any app that handles VIEW.
                        try {
                            final Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setPackage("com.google.android.youtube");
                            intent.setData(Uri.parse("https://www.youtube.com/watch?v=uRuULVIdCrg"));
                            SubscribeActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            final Intent fallbackIntent = new Intent("android.intent.action.VIEW");
                            fallbackIntent.setData(Uri.parse("https://www.youtube.com/watch?v=uRuULVIdCrg"));
                            SubscribeActivity.this.startActivity(fallbackIntent);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Placeholder daily count. onCreate overwrites it whenever S2Application.todaySub
        // is non-empty.
        remainingCount = 50;
    }

    /**
     * Used together with fillStars to draw a five-star rating row: this sets all five stars to
     * gray, and fillStars then paints the stars it is given yellow.
     */
    public static void resetStars(final SubscribeActivity activity, final ImageView star1, final ImageView star2, final ImageView star3, final ImageView star4, final ImageView star5) {
        star1.setBackground(activity.context.getResources().getDrawable(R.drawable.ic_star_gray));
        star2.setBackground(activity.context.getResources().getDrawable(R.drawable.ic_star_gray));
        star3.setBackground(activity.context.getResources().getDrawable(R.drawable.ic_star_gray));
        star4.setBackground(activity.context.getResources().getDrawable(R.drawable.ic_star_gray));
        star5.setBackground(activity.context.getResources().getDrawable(R.drawable.ic_star_gray));
    }

    /**
     * Takes a raw list, and every element is cast to ImageView. Any other element type throws
     * ClassCastException.
     */
    public static void fillStars(final SubscribeActivity activity, final ArrayList stars) {
        for (int i = 0; i < stars.size(); i++) {
            ((ImageView) stars.get(i)).setBackground(activity.context.getResources().getDrawable(R.drawable.ic_star_yellow));
        }
    }

    /**
     * Opens this app's listing through the market: scheme. NO_HISTORY keeps the store out of the
     * back stack, and MULTIPLE_TASK with NEW_DOCUMENT opens it as its own task. When no app
     * handles market:, the web listing URL is opened instead.
     */
    public static void openStore(final SubscribeActivity activity) {
        final Uri uri = Uri.parse("market://details?id=" + activity.context.getPackageName());
        final Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        activity.context.getPackageName();
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.context.getPackageName())));
        }
    }

    /**
     * Reuses the dialog_create_campaign layout, relabels its agree button as Watch and swaps in
     * the daily-limit text. The button listeners are attached after create() because both need the
     * dialog instance to act on.
     */
    public static void showDailyLimitDialog(final SubscribeActivity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_create_campaign, null);
        final Button watchButton = view.findViewById(R.id.btnAgree);
        watchButton.setText(R.string.watch);
        final Button cancelButton = view.findViewById(R.id.btnCancel);
        ((TextView) view.findViewById(R.id.tvContent)).setText(activity.context.getString(R.string.daily_limit_notice));
        builder.setTitle("Daily Subscribe Limited !");
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        watchButton.setOnClickListener(new LimitDialogWatchListener(dialog));
        cancelButton.setOnClickListener(new CancelDialogListener(dialog));
    }

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sub_channel;
    }

    /**
     * Reports the current campaign as completed. With no campaignId it only closes the progress
     * dialog, which also closes the dialog shown before a direct report in onResume.
     */
    public final void subscribeChannel() {
        if (TextUtils.isEmpty(campaignId)) {
            dismissProgressDialog();
            return;
        }
        final String pref_thumb_url = PrefUtils.getString("pref_thumb_url");
        final String pref_user_email = PrefUtils.getString("pref_user_email");
        final String timestamp = "" + System.currentTimeMillis();
        final String signature = AppUtils.sign(timestamp);
        // The argument order here differs from startQuickSubscribe: the timestamp comes before the
        // signature, and the empty string and quick-mode flag come first.
        ApiClient.completeSubscribe("", PrefUtils.getString("pref_config_quickmode"), timestamp, signature, campaignId, pref_user_email, pref_thumb_url, S2Application.subscribeMode, new SubscribeActivityHolder(this) {
            @Override
            public void onSuccess(final BaseResponse baseResponse) {
                final SubscribeResponse result = (SubscribeResponse) baseResponse;
                SubscribeActivity.this.dismissProgressDialog();
                // Only a status of exactly "true" changes state. Any other successful response
                // just closes the progress dialog.
                if (result != null && result.status.equals("true")) {
                    // When the server sends no count, the local count is decremented, so 5 becomes
                    // 4. When it sends one, that value replaces the local count, so "12" gives 12,
                    // with 0 passed as the default.
                    if (TextUtils.isEmpty(result.subCount)) {
                        SubscribeActivity.this.remainingCount--;
                    } else {
                        SubscribeActivity.this.remainingCount = AppUtils.parseIntOrDefault(0, result.subCount);
                    }
                    // The count is stored as a string in S2Application, and a new instance of this
                    // activity reads it back in onCreate.
                    S2Application.todaySub = "" + SubscribeActivity.this.remainingCount;
                    final String pref_config_coin_receive_campaign_sub = PrefUtils.getString("pref_config_coin_receive_campaign_sub");
                    // result.point is stored as-is and must be a decimal long string, because
                    // Long.valueOf throws NumberFormatException for anything else.
                    PrefUtils.putString("pref_user_point", result.point);
                    SubscribeActivity.this.coinText.setText(Formatters.formatCoins(BigInteger.valueOf(Long.valueOf(result.point))));
                    AppUtils.showRewardDialog(SubscribeActivity.this.context, SubscribeActivity.this.getString(R.string.string_title_sub_channel_success), SubscribeActivity.this.getString(R.string.string_content_sub_channel_success), pref_config_coin_receive_campaign_sub, new SubscribeVoteClickHandler(this));
                }
            }

            @Override
            public void onError(final int code, final String message) {
                SubscribeActivity.this.dismissProgressDialog();
                // Code 605 shows the server message in a dialog that cannot be cancelled and is
                // closed only by CampaignErrorOkListener. Code 606 opens the daily-limit dialog,
                // and every other code shows a toast.
                if (code == 605) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SubscribeActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.str_ok, new CampaignErrorOkListener(this));
                    builder.create().show();
                } else if (code == 606) {
                    showDailyLimitDialog(SubscribeActivity.this);
                } else {
                    Toast.makeText(SubscribeActivity.this.context, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The login-required route for checking a subscription. It resets lastPageUrl so the first
     * finished page triggers WebViewTask, and it registers HtmlOutputInterface under the name
     * HTMLOUT so page script can call processHTML. It then loads the mobile watch page for the
     * given video.
     */
    public final void loadVideoInWebView(final String videoId) {
        lastPageUrl = "";
        showProgressDialog(getString(R.string.loading));
        WebViewHelper.configure(this, webView);
        webView.addJavascriptInterface(new HtmlOutputInterface(), "HTMLOUT");
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(String.format("https://m.youtube.com/watch?v=%s", videoId));
    }

    public final void openVideoInApp() {
        // An empty id or the value "-1" cannot be opened, so the user gets a toast and the
        // progress dialog is closed.
        if (TextUtils.isEmpty(videoId) || videoId.equalsIgnoreCase("-1")) {
            showToastRes(R.string.invalid_video_url);
            dismissProgressDialog();
            return;
        }
        // With useWebViewSubscribe set, the video opens in SubscribeWebViewActivity. Otherwise it
        // goes to the YouTube app, or to any VIEW handler when that app is missing.
        if (S2Application.useWebViewSubscribe) {
            final Intent intent = new Intent(this, SubscribeWebViewActivity.class);
            intent.putExtra("INTENT_EXTRA_VIDEO_ID", videoId);
            intent.putExtra("fromHomeActivity", "0");
            startActivity(intent);
        } else {
            try {
                final Intent youtubeIntent = new Intent("android.intent.action.VIEW");
                youtubeIntent.setPackage("com.google.android.youtube");
                youtubeIntent.setData(Uri.parse(String.format("http://www.youtube.com/video/%s", videoId)));
                startActivity(youtubeIntent);
            } catch (ActivityNotFoundException e) {
                final Intent fallbackIntent = new Intent("android.intent.action.VIEW");
                fallbackIntent.setData(Uri.parse(String.format("http://www.youtube.com/video/%s", videoId)));
                startActivity(fallbackIntent);
            }
        }
    }

    /**
     * Requests one campaign after the given cursor, in the current orderBy. It also resets
     * awaitingReturn, so the next return from the video goes through the timed check in onResume.
     */
    public final void fetchCampaign(final String cursor) {
        awaitingReturn = false;
        // Handles the reply on the callback: the progress dialog is closed first on both success
        // and error, so callers only need to open it.
        final ApiCallback onFetchListener = new ApiCallback() {
            @Override
            public void onSuccess(final BaseResponse baseResponse) {
                final CampaignListResponse response = (CampaignListResponse) baseResponse;
                SubscribeActivity.this.dismissProgressDialog();
                // Worked example: with the cursor at "-1", a response cursor of "57" is accepted
                // and becomes the new cursor. If a later response returns "57" again, only the
                // toast is shown. An accepted response with no parsable campaign shows nothing.
                if (!SubscribeActivity.this.lastCampaignId.equals(response.lastCampaignId) && !TextUtils.isEmpty(response.lastCampaignId)) {
                    Objects.toString(response.campaigns);
                    SubscribeActivity.this.lastCampaignId = response.lastCampaignId;
                    final ArrayList results = AppUtils.parseCampaigns(response.campaigns);
                    if (results.size() > 0) {
                        final CampaignResult campaignResult = (CampaignResult) results.get(0);
                        if (campaignResult != null) {
                            // The subscribe and play controls are shown only once a campaign has
                            // been accepted.
                            SubscribeActivity.this.subscribeButton.setVisibility(View.VISIBLE);
                            SubscribeActivity.this.playImage.setVisibility(View.VISIBLE);
                            SubscribeActivity.this.campaignInfo = campaignResult;
                            final String sourceId = campaignResult.getSourceId();
                            boolean subFound = false;
                            for (int i = 0; i < SubscribeActivity.this.subscribedVideoIds.size(); ++i) {
                                if (sourceId.equals(SubscribeActivity.this.subscribedVideoIds.get(i))) {
                                    subFound = true;
                                    break;
                                }
                            }
                            // Skip campaigns that were already handled in this session
                            if (subFound) {
                                // An already handled campaign is skipped by fetching again with
                                // its id as the cursor. These follow-up requests run without a
                                // progress dialog, since it was already closed above.
                                SubscribeActivity.this.fetchCampaign(campaignResult.campaignId);
                                return;
                            }
                            // Apart from the relaunch path in onCreate, this is the only place
                            // that sets videoId and campaignId. Both click handling and completion
                            // reporting read them.
                            SubscribeActivity.this.videoId = campaignResult.getVideoId();
                            SubscribeActivity.this.campaignId = campaignResult.getCampaignId();
                            SubscribeActivity.this.channelNameText.setText(campaignResult.getSourceName());
                            SubscribeActivity.this.channelIdText.setText(SubscribeActivity.this.videoId);
                            SubscribeActivity.this.userNameText.setText(campaignResult.getUserName());
                            if (!TextUtils.isEmpty(campaignResult.country)) {
                                // The country code is upper-cased to match the keys of
                                // S2Application.countryEmojis.
                                SubscribeActivity.this.countryText.setText(S2Application.countryEmojis.get(campaignResult.country.toUpperCase(Locale.ROOT)));
                                SubscribeActivity.this.countryText.setVisibility(View.VISIBLE);
                            } else {
                                SubscribeActivity.this.countryText.setVisibility(View.GONE);
                            }
                            // The thumbnail comes from the public YouTube image URL for the video
                            // id, not from the campaign data.
                            final String thumbUrl = "https://img.youtube.com/vi/" + campaignResult.getVideoId() + "/0.jpg";
                            if (!TextUtils.isEmpty(thumbUrl)) {
                                Picasso.get().load(thumbUrl).into(SubscribeActivity.this.thumbImage);
                            }
                            return;
                        }
                    }
                } else {
                    Toast.makeText(SubscribeActivity.this.context, R.string.wait_new_channel, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(final int code, final String message) {
                SubscribeActivity.this.dismissProgressDialog();
                Toast.makeText(SubscribeActivity.this.context, message, Toast.LENGTH_LONG).show();
            }
        };
        // Each request asks for exactly one campaign after the cursor, using the current order and
        // the user's country.
        final HashMap<String, String> params = ApiClient.defaultParams();
        params.put("channelId", "");
        params.put("maxResult", "1");
        params.put("lastCampaignId", cursor);
        params.put("orderBy", orderBy);
        params.put("country", S2Application.country);
        // enqueue returns immediately, and the result arrives later through onFetchListener.
        ApiClient.service.getCampaigns(params).enqueue(new ApiObserver<>(onFetchListener));
    }

    /**
     * On API 23 and later (above LOLLIPOP_MR1) the service needs the overlay permission. Without
     * it, the settings screen opens with request 100 and the labeled block is left early, so
     * neither the service nor the video starts and the user must tap again.
     */
    public final void startResumeService() {
        final Context context = this.context;
        boolean started = false;
        overlayCheck:
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (!Settings.canDrawOverlays(context)) {
                    this.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName())), 100);
                    break overlayCheck;
                }
                final Intent intent = new Intent(context, ResumeApplicationService.class);
                // These extras match the ones onCreate reads when the activity is relaunched with
                // isFirstStart false. campaignInfo must therefore be Serializable, and it is read
                // back with getSerializableExtra.
                intent.putExtra("campaignInfo", campaignInfo);
                intent.putExtra("orderBy", this.orderBy);
                this.context.startService(intent);
                started = true;
            } else {
                final Intent intent = new Intent(context, ResumeApplicationService.class);
                intent.putExtra("campaignInfo", campaignInfo);
                intent.putExtra("orderBy", this.orderBy);
                this.context.startService(intent);
                started = true;
            }
        }
        // The watch is timed from here, and the flag makes the next onResume run the completion
        // check.
        if (started) {
            waitingForSubscribe = true;
            startTime = System.currentTimeMillis();
            openVideoInApp();
        }
    }

    /** Shows the next campaign after the one on screen. */
    public final void goNext() {
        showProgressDialog(getString(R.string.loading));
        fetchCampaign(lastCampaignId);
    }

    /**
     * Hidden unless login is required. Otherwise it shows the saved YouTube avatar and name,
     * falling back to the ic_account icon and the literal text "#Account Name".
     */
    public final void updateAccountView() {
        if (!loginRequired) {
            accountLayout.setVisibility(View.GONE);
            return;
        }
        accountLayout.setVisibility(View.VISIBLE);
        if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getThumbUrl())) {
            Picasso.get().load(S2Application.loadYoutubeUser().getThumbUrl()).into(accountThumb);
        } else {
            accountThumb.setImageResource(R.drawable.ic_account);
        }
        if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName())) {
            accountNameText.setText(S2Application.loadYoutubeUser().getAccountName());
        } else {
            accountNameText.setText("#Account Name");
        }
    }

    @TargetApi(23)
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning from the overlay settings clears the flag. onActivityResult runs before
        // onResume, so the return is not mistaken for coming back from the video.
        if (requestCode == 100) {
            waitingForSubscribe = false;
        } else if (requestCode == 10002) {
            // The account view is refreshed after request 10002 whatever the result.
            if (resultCode == RESULT_OK) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_webview_account, null);
                final Button okButton = dialogView.findViewById(R.id.btnOk);
                final Button switchButton = dialogView.findViewById(R.id.btnSwitch);
                final TextView nameText = dialogView.findViewById(R.id.tvAccountName);
                final ImageView thumbView = dialogView.findViewById(R.id.ivAccountThumb);
                if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getThumbUrl())) {
                    Picasso.get().load(S2Application.loadYoutubeUser().getThumbUrl()).into(thumbView);
                }
                if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName())) {
                    nameText.setText(S2Application.loadYoutubeUser().getAccountName());
                }
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();
                okButton.setOnClickListener(new CancelDialogListener(dialog));
                switchButton.setOnClickListener(new SwitchAccountDialogListener(this, dialog));
            }
            updateAccountView();
        }
    }

    @Override
    public final void onApiErrorEvent(final ApiErrorEvent event) {
        super.onApiErrorEvent(event);
        // Beyond the base handling, code 607 gets a dialog that cannot be cancelled and is closed
        // through ChangingCampaignOkListener.
        if (event.code == 607) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.sub_error_changing_campaign);
            builder.setPositiveButton(R.string.str_ok, new ChangingCampaignOkListener(this));
            builder.create().show();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // context points at this instance and is used throughout, including in the static helpers
        // that receive the activity.
        context = this;
        awaitingReturn = false;
        noteText = findViewById(R.id.note);
        unsubscribeMode = true;
        thumbImage = findViewById(R.id.ivVideoThumb);
        (playImage = findViewById(R.id.ivPlay)).setOnClickListener(clickListener);
        channelNameText = findViewById(R.id.channel_name);
        channelIdText = findViewById(R.id.channel_id);
        countryText = findViewById(R.id.countryEmo);
        userNameText = findViewById(R.id.userName);
        otherChannelButton = findViewById(R.id.other_channel);
        subscribeButton = findViewById(R.id.subscribe);
        otherChannelButton.setOnClickListener(clickListener);
        subscribeButton.setOnClickListener(clickListener);
        final Button tutorialButton = findViewById(R.id.btn_tutorial);
        tutorialButton.setOnClickListener(clickListener);
        coinText = findViewById(R.id.tvCoin);
        final String pref_user_point = PrefUtils.getString("pref_user_point");
        // pref_user_point must hold a decimal long string, because Long.valueOf throws
        // NumberFormatException otherwise.
        coinText.setText(Formatters.formatCoins(BigInteger.valueOf(Long.valueOf(pref_user_point))));
        AppUtils.loadBannerAd(this, findViewById(R.id.container));
        accountLayout = findViewById(R.id.lnrAccount);
        accountThumb = findViewById(R.id.ivAccountThumb);
        accountNameText = findViewById(R.id.tvAccountName);
        findViewById(R.id.ivSwitchAccount).setOnClickListener(new SwitchAccountClickListener(this));
        updateAccountView();
        initialized = true;
        final Intent intent = this.getIntent();
        // A relaunch from the resume service can pass isSubscribe=true, so the onResume check
        // still runs in the new instance, timed from the watch's start that the service passes.
        waitingForSubscribe = intent.getBooleanExtra("isSubscribe", false);
        startTime = intent.getLongExtra("startTime", startTime);
        // A first start picks one of two starting points, each with probability one half: cursor
        // Integer.MAX_VALUE with orderBy "1", or cursor "-1" with orderBy "0".
        if (intent.getBooleanExtra("isFirstStart", true)) {
            showProgressDialog(getString(R.string.loading));
            if (new Random().nextInt(2) == 0) {
                lastCampaignId = String.valueOf(Integer.MAX_VALUE);
                orderBy = "1";
            } else {
                lastCampaignId = "-1";
                orderBy = "0";
            }
            fetchCampaign(lastCampaignId);
        } else {
            // A relaunch must carry a campaignInfo extra, or a NullPointerException is thrown
            // here. The campaign's own id becomes the cursor, and the views are filled without a
            // network request. The country view keeps its layout default here.
            lastCampaignId = (campaignInfo = (CampaignInfo) intent.getSerializableExtra("campaignInfo")).getCampaignId();
            orderBy = intent.getStringExtra("orderBy");
            campaignInfo.getCampaignId();
            videoId = this.campaignInfo.getVideoId();
            campaignId = this.campaignInfo.getCampaignId();
            channelNameText.setText(this.campaignInfo.getSourceName());
            channelIdText.setText(this.videoId);
            userNameText.setText(this.campaignInfo.getUserName());
            final String thumbUrl = "https://img.youtube.com/vi/" + this.campaignInfo.getVideoId() + "/0.jpg";
            if (!TextUtils.isEmpty(thumbUrl)) {
                Picasso.get().load(thumbUrl).into(thumbImage);
            }
        }
        final String pref_config_sub_count_channel = S2Application.todaySub;
        // The count saved in S2Application by subscribeChannel replaces the placeholder of 50
        // whenever it is present.
        if (!TextUtils.isEmpty(pref_config_sub_count_channel)) {
            remainingCount = AppUtils.parseIntOrDefault(0, pref_config_sub_count_channel);
        }
        // Clearing endTime stops a stored value from affecting the next onResume check, which
        // falls back to the current time when the preference is empty.
        PrefUtils.putString("endTime", "");
        // The Handler is created on the main thread, so tasks posted from the WebView callbacks
        // run on the UI thread.
        handler = new Handler();
        webView = findViewById(R.id.webViewCheck);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The resume service is stopped on every resume, whether or not a check is pending.
        context.stopService(new Intent(context, ResumeApplicationService.class));
        if (waitingForSubscribe) {
            final String pref_subscribing_status = S2Application.checkSubSecondMode;
            // Decision table: if awaitingReturn is true and checkSubSecondMode is "0", the else
            // branch reports at once behind a progress dialog. If awaitingReturn is true in any
            // other case, the report is immediate or goes through the WebView. If awaitingReturn
            // is false, the timed check below runs.
            if (!awaitingReturn || pref_subscribing_status == null || !pref_subscribing_status.equals("0")) {
                if (this.awaitingReturn) {
                    // Without the login requirement the completion is reported straight away. With
                    // it, the page is loaded for the WebView check, and that path does not add the
                    // id to the list.
                    if (!this.loginRequired) {
                        subscribeChannel();
                        this.subscribedVideoIds.add(this.videoId);
                    } else if (!TextUtils.isEmpty(this.videoId)) {
                        this.loadVideoInWebView(this.videoId);
                    }
                    this.waitingForSubscribe = false;
                } else {
                    // The end time comes from the endTime preference when it is set, and from the
                    // current time otherwise.
                    final String pref_endTime = PrefUtils.getString("endTime");
                    Long endTime;
                    if (pref_endTime.isEmpty()) {
                        endTime = System.currentTimeMillis();
                    } else {
                        endTime = Long.valueOf(pref_endTime);
                    }
                    endTime.longValue();
                    PrefUtils.putString("endTime", "");
                    // Subscribe mode "1" uses subscribeModeDuration. Other modes use timeWaitSub,
                    // or 60 seconds when it is empty. For example, with 60 seconds and 45 seconds
                    // elapsed, 45000 < 60000 means not watched, while 70 seconds means watched.
                    String duration = S2Application.subscribeMode.equals("1") ? S2Application.subscribeModeDuration : (TextUtils.isEmpty(S2Application.timeWaitSub) ? "60" : S2Application.timeWaitSub);
                    // durationSeconds * 1000 is int arithmetic, so the duration must stay below
                    // 2147484 seconds. An empty or missing duration is not parsed: the check below
                    // then counts the video as watched.
                    final int durationSeconds = TextUtils.isEmpty(duration) ? 0 : Integer.valueOf(duration);
                    // The video counts as watched unless a duration is set and has not yet passed
                    final boolean watched = !(duration != null && duration.length() > 0
                            && endTime - this.startTime < durationSeconds * 1000);
                    if (watched) {
                        if (!this.loginRequired) {
                            subscribeChannel();
                            // subscribeChannel only enqueues the request, so the id is added to
                            // the list before the server replies, whatever that reply turns out to
                            // be.
                            this.subscribedVideoIds.add(this.videoId);
                        } else if (!TextUtils.isEmpty(this.videoId)) {
                            this.loadVideoInWebView(this.videoId);
                        }
                        this.waitingForSubscribe = false;
                        return;
                    }
                    // When the user has not watched long enough, waitingForSubscribe stays true
                    // and startTime is unchanged. The next return is measured again from the same
                    // start.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_create_campaign, null);
                    final Button watchButton = dialogView.findViewById(R.id.btnAgree);
                    watchButton.setText(R.string.watch);
                    final Button cancelButton = dialogView.findViewById(R.id.btnCancel);
                    final TextView contentText = dialogView.findViewById(R.id.tvContent);
                    contentText.setText(R.string.no_watch_video);
                    builder.setTitle(R.string.attention);
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    watchButton.setOnClickListener(new WatchClickListener(this, dialog));
                    cancelButton.setOnClickListener(new CancelDialogListener(dialog));
                }
            } else {
                // The dialog is shown with an empty message, and subscribeChannel's callback, or
                // its early return for an empty campaignId, closes it.
                this.showProgressDialog("");
                this.subscribeChannel();
                this.subscribedVideoIds.add(this.videoId);
                this.waitingForSubscribe = false;
            }
        }
    }

    /**
     * WebView client for the login-required check. It keeps all navigation inside the view and
     * posts one WebViewTask per distinct finished URL.
     */
    public final class PageClient extends WebViewClient {

        @Override
        public final void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            // A URL that finishes loading again in a row does not trigger a second task.
            if (!lastPageUrl.equals(url)) {
                handler.post(new WebViewTask(this, 1, view));
            }
            lastPageUrl = url;
        }

        @Override
        public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressDialog();
            showToast(description);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Exposed to page script as HTMLOUT. The activity field gives the posted task access to this
     * screen.
     */
    public final class HtmlOutputInterface {
        public final SubscribeActivity activity = SubscribeActivity.this;

        // Called from the page script with the loaded HTML
        @JavascriptInterface
        public void processHTML(final String html) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the HTML is posted to the main-thread handler before any processing.
            handler.post(new HtmlProcessTask(this, html));
        }
    }
}
