/*
 * Drives one comment campaign at a time through fetch, watch, check and claim. fetchVideo pages
 * through campaigns with the lastCampaignId/orderBy cursor, and showCampaign reveals Go and Play.
 * A click may first start the campaign on the server; startWatching then hands the campaign to
 * ResumeApplicationService and opens YouTube. onResume stops that service and, if a watch is
 * pending, compares the time away with the configured minimum before running checkComment or
 * claiming directly through onCommentSuccess. The check's answer reaches the main thread through
 * HtmlBridge and the handler.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.android_service.ResumeApplicationService;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.CampaignListResponse;
import unnamed.DialogShowListener;
import unnamed.Formatters;
import unnamed.LoginRequiredListener;
import unnamed.PointResponse;
import unnamed.PrefUtils;
import unnamed.SwitchAccountClickListener;
import unnamed.WatchClickListener;
import unnamed.WebViewHelper;

/**
 * The comment-to-earn screen (Home's comment button). It shows one comment campaign of another
 * user; Go opens its video in YouTube, where the user comments. On return a long enough visit is
 * checked in the hidden WebView with the server's check script (setting mustCheckComment "1"),
 * whose answer CommentResultTask applies, and the reward is claimed. In quick mode
 * (quickModeComment "1") the campaign is started on the server before the video opens.
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once when the activity is created, so a changed setting takes effect only in a new
     * instance; the same holds for quickMode.
     */
    public final boolean mustCheckComment = PrefUtils.getString("pref_config_must_check_comment").equals("1");
    /**
     * Only "1" starts the campaign on the server before the video opens; any other value skips
     * that call.
     */
    public final String quickMode = PrefUtils.getString("pref_config_quickmode_comment");
    /** The paging cursor and its sort order, set as a pair in onCreate like the other earn screens. */
    public String orderBy = "1";
    /**
     * Starts at Integer.MAX_VALUE, the top of the int range; onCreate may swap it for "-1", and
     * each fetch replaces it with the server's cursor.
     */
    public String lastCampaignId = String.valueOf(Integer.MAX_VALUE);
    /** The campaign whose start call succeeded, so a second Go skips the call. */
    public String startedCampaignId = "";
    public CampaignInfo campaignInfo;
    /**
     * True from the moment YouTube opens until the next onResume consumes it, so only the first
     * resume after a watch runs the time check.
     */
    public boolean watchPending;
    /**
     * Wall-clock milliseconds at the start of the watch; a screen recreated by the service takes
     * the service's startTime instead.
     */
    public long watchStartTime = System.currentTimeMillis();
    /** Cleared before each check; CommentResultTask applies only the check's first answer. */
    public boolean resultHandled;
    /**
     * Created in onCreate on the main thread; HtmlBridge posts the script's answer through it
     * because JavaScript interface calls arrive on a WebView background thread.
     */
    public Handler handler;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.ivVideoThumb)
    ImageView ivThumb;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.tvVideoId)
    TextView tvVideoId;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.btnTutorial)
    Button btnTutorial;
    @BindView(R.id.btnSkip)
    Button btnSkip;
    @BindView(R.id.btnGoto)
    Button btnGoto;
    @BindView(R.id.webViewCheck)
    WebView webViewCheck;
    @BindView(R.id.lnrAccount)
    LinearLayout lnrAccount;
    @BindView(R.id.ivAccountThumb)
    ImageView ivAccountThumb;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.ivSwitchAccount)
    ImageView ivSwitchAccount;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.countryEmo)
    TextView countryEmo;

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_view_like;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Placeholder until showCampaign loads the real thumbnail; Go and Play stay hidden until a
        // campaign is shown, so they cannot be clicked while campaignInfo is null.
        ivThumb.setImageResource(R.drawable.ic_launcher_background);
        btnGoto.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        tvNote.setText(R.string.comment_notice);
        btnGoto.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        ivSwitchAccount.setOnClickListener(new SwitchAccountClickListener(this));
        handler = new Handler();
        // The stored points must be a whole number; any other value makes Long.parseLong throw
        // NumberFormatException.
        tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.parseLong(PrefUtils.getString("pref_user_point")))));
        updateAccountView();

        // ResumeApplicationService brings this screen back with the campaign being watched.
        Intent intent = getIntent();
        // Without these extras the launch counts as a first start: no watch is pending and the
        // start time keeps the field's initial value.
        watchPending = intent.getBooleanExtra("isSubscribe", false);
        watchStartTime = intent.getLongExtra("startTime", watchStartTime);
        if (intent.getBooleanExtra("isFirstStart", true)) {
            showProgressDialog(getString(R.string.loading));
            // Chooses between the two orders with equal odds, each with the cursor that begins it;
            // for example nextInt(2) returning 0 gives Integer.MAX_VALUE with "1".
            if (new Random().nextInt(2) == 0) {
                lastCampaignId = String.valueOf(Integer.MAX_VALUE);
                orderBy = "1";
            } else {
                lastCampaignId = "-1";
                orderBy = "0";
            }
            fetchVideo(lastCampaignId, orderBy);
        } else {
            // Coming back from the service needs the campaignInfo extra: that campaign becomes the
            // cursor and is shown again, so the next fetch continues after it.
            campaignInfo = (CampaignInfo) intent.getSerializableExtra("campaignInfo");
            lastCampaignId = campaignInfo.getCampaignId();
            orderBy = intent.getStringExtra("orderBy");
            showCampaign(campaignInfo);
        }
        AppUtils.loadBannerAd(this, container);
    }

    /**
     * Requests the comment campaign after the cursor. A new cursor moves on and shows its
     * campaign; the same or no cursor means nothing new.
     */
    public final void fetchVideo(String lastCampaignId, String orderBy) {
        showProgressDialog("");
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                CampaignListResponse listResponse = (CampaignListResponse) response;
                dismissProgressDialog();
                // An unchanged or empty cursor, or a list with no campaigns, ends in the wait
                // toast with the current campaign left on screen. For example, cursor "120"
                // answered with "118" moves on and shows the first campaign, while an answer of
                // "120" only shows the toast.
                if (!CommentActivity.this.lastCampaignId.equals(listResponse.lastCampaignId) && !TextUtils.isEmpty(listResponse.lastCampaignId)) {
                    // Stored before parsing, so even when the list yields nothing the next fetch
                    // starts after this cursor.
                    CommentActivity.this.lastCampaignId = listResponse.lastCampaignId;
                    ArrayList<CampaignInfo> items = AppUtils.parseCampaigns(listResponse.campaigns);
                    if (items.size() > 0) {
                        campaignInfo = items.get(0);
                        showCampaign(campaignInfo);
                        return;
                    }
                }
                Toast.makeText(CommentActivity.this, R.string.wait_new_video, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
                Toast.makeText(CommentActivity.this, message, Toast.LENGTH_LONG).show();
            }
        };
        HashMap<String, String> params = ApiClient.defaultParams();
        // An empty channelId and maxResult "1" request a single campaign; country is sent as
        // stored, "" when none has been chosen.
        params.put("channelId", "");
        params.put("maxResult", "1");
        params.put("lastCampaignId", lastCampaignId);
        params.put("orderBy", orderBy);
        params.put("country", S2Application.country);
        ApiClient.service.getCommentCampaigns(params).enqueue(new ApiObserver<>(callback));
    }

    public final void showCampaign(CampaignInfo info) {
        tvVideoId.setText(info.getSourceId());
        // The thumbnail comes from the public img.youtube.com address built from the video id, not
        // from campaign data.
        Picasso.get().load("https://img.youtube.com/vi/" + info.getVideoId() + "/0.jpg").into(ivThumb);
        if (!TextUtils.isEmpty(info.getCountry())) {
            // A country missing from the map gives null, which setText shows as empty text while
            // the view is still made visible.
            countryEmo.setText(S2Application.countryEmojis.get(info.getCountry().toUpperCase(Locale.ROOT)));
            countryEmo.setVisibility(View.VISIBLE);
        } else {
            countryEmo.setVisibility(View.GONE);
        }
        // Go and Play become visible only here, which keeps onClick from running before a campaign
        // exists.
        btnGoto.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
    }

    /** The account row shows the signed-in YouTube account when comments are checked. */
    public final void updateAccountView() {
        // Without the comment check no account is needed, so the row stays hidden.
        if (!mustCheckComment) {
            lnrAccount.setVisibility(View.GONE);
            return;
        }
        lnrAccount.setVisibility(View.VISIBLE);
        // Each loadYoutubeUser call parses the stored JSON again; a missing account or an empty
        // field falls back to the default icon and the placeholder name.
        if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getThumbUrl())) {
            Picasso.get().load(S2Application.loadYoutubeUser().getThumbUrl()).into(ivAccountThumb);
        } else {
            ivAccountThumb.setImageResource(R.drawable.ic_account);
        }
        if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName())) {
            tvAccountName.setText(S2Application.loadYoutubeUser().getAccountName());
        } else {
            tvAccountName.setText("#Account Name");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnGoto || id == R.id.ivPlay) {
            // A checked comment needs the YouTube account that the hidden WebView reads it with.
            if (mustCheckComment && (S2Application.loadYoutubeUser() == null || TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName()))) {
                // The dialog blocks Go until an account is stored; onActivityResult refreshes the
                // account row for request 10002.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title_action_required);
                builder.setMessage(R.string.message_need_login_youtube);
                builder.setPositiveButton(getString(R.string.str_ok).toUpperCase(), new LoginRequiredListener(this));
                builder.setNegativeButton(getString(R.string.str_cancel).toUpperCase(), new EmptyDialogClickListener());
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogShowListener(this, dialog));
                dialog.show();
                return;
            }
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                return;
            }
            // startedCampaignId remembers a successful start, so pressing Go again on the same
            // campaign goes straight to startWatching, while a different campaign gets a new start
            // call.
            if (quickMode.equals("1") && !startedCampaignId.equals(campaignInfo.getCampaignId())) {
                showProgressDialog(getString(R.string.loading));
                // The same timestamp is sent both as is and signed through AppUtils.sign.
                String timestamp = "" + System.currentTimeMillis();
                ApiClient.startComment(AppUtils.sign(timestamp), timestamp, "", quickMode, PrefUtils.getString("pref_user_email"),
                        PrefUtils.getString("pref_thumb_url"), campaignInfo.getCampaignId(), S2Application.appToken, new ApiCallback() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // Set only on success, so after an error the next Go tries the
                                // start again.
                                startedCampaignId = campaignInfo.getCampaignId();
                                dismissProgressDialog();
                                startWatching();
                            }

                            @Override
                            public void onError(int code, String message) {
                                dismissProgressDialog();
                                showCampaignErrorDialog(message);
                            }
                        });
            } else {
                startWatching();
            }
        } else if (id == R.id.btnSkip) {
            // Skip shows the loaded interstitial according to interstitialConfig, or begins
            // loading one when none is ready, and in both cases fetches the next campaign from the
            // current cursor.
            if (interstitialAd != null) {
                AppUtils.showInterstitialAd(this, interstitialAd, S2Application.interstitialConfig);
            } else {
                loadAds();
            }
            fetchVideo(lastCampaignId, orderBy);
        }
    }

    /** The server refused the campaign: its OK hides Go and Play and fetches the next one. */
    public final void showCampaignErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through OK and its handler.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.str_ok, new DialogClickHandler(this, 0));
        builder.create().show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 10002 is handled here; the overlay-permission request 100 gets no result handling,
        // so after granting it the user presses Go again.
        if (requestCode == 10002) {
            updateAccountView();
        }
    }

    /**
     * Starts the service and opens the video, as the other earn screens do; without the overlay
     * permission only its settings screen opens.
     */
    public final void startWatching() {
        // The overlay permission exists from API 23 (above LOLLIPOP_MR1). Without it the service's
        // button could not be shown, so only the settings screen opens and no watch starts.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 100);
            return;
        }
        // The service receives the campaign and order so that it can rebuild this screen at the
        // same point if this instance is gone.
        Intent service = new Intent(this, ResumeApplicationService.class);
        service.putExtra("campaignInfo", campaignInfo);
        service.putExtra("orderBy", orderBy);
        startService(service);
        // Set before YouTube opens, so the next onResume measures the watch from here.
        watchPending = true;
        watchStartTime = System.currentTimeMillis();
        // The YouTube app is tried first; ActivityNotFoundException, thrown when it is missing,
        // falls back to any app that handles the URL, such as a browser.
        String url = String.format("http://www.youtube.com/video/%s", campaignInfo.getVideoId());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stopping the service removes its overlay on every resume, whether or not a watch was
        // pending.
        stopService(new Intent(this, ResumeApplicationService.class));
        if (watchPending) {
            // Cleared first, so a later resume does not check or claim this watch a second time.
            watchPending = false;
            // A stored "endTime" ends the watch at that moment, and an empty value ends it now;
            // the key is cleared after reading so it applies to one watch only.
            String endTimeValue = PrefUtils.getString("endTime");
            long endTime = endTimeValue.isEmpty() ? System.currentTimeMillis() : Long.parseLong(endTimeValue);
            PrefUtils.putString("endTime", "");
            String duration = PrefUtils.getString("pref_config_time_watch_video_comment");
            // The setting is in seconds, and a missing setting means 60.
            if (TextUtils.isEmpty(duration)) duration = "60";
            // For example, a start at 1 000 000 ms and a return at 1 045 000 ms with duration "60"
            // gives 45 000 < 60 000, so the not-enough dialog shows; a return at 1 061 000 ms
            // passes.
            if (endTime - watchStartTime >= Integer.parseInt(duration) * 1000L) {
                if (mustCheckComment) {
                    checkComment(campaignInfo.getVideoId());
                } else {
                    // Without the check the reward is claimed at once, and Go and Play stay hidden
                    // until the next campaign is shown.
                    onCommentSuccess();
                    btnGoto.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                }
            } else {
                // Too short: the campaign stays on screen, the dialog's Watch button goes to
                // WatchClickListener, and Cancel closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_create_campaign, null);
                Button btnAgree = view.findViewById(R.id.btnAgree);
                btnAgree.setText(R.string.watch);
                Button btnCancel = view.findViewById(R.id.btnCancel);
                ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.comment_watch_time_not_enough);
                builder.setTitle(R.string.attention);
                builder.setView(view);
                AlertDialog dialog = builder.create();
                dialog.show();
                btnAgree.setOnClickListener(new WatchClickListener(this, dialog));
                btnCancel.setOnClickListener(new CancelDialogListener(dialog));
            }
        }
    }

    /**
     * Loads the video's page in the hidden WebView; once it has loaded, the server's check script
     * looks for the user's comment and answers through the HTMLOUT bridge.
     */
    public final void checkComment(String videoId) {
        resultHandled = false;
        showProgressDialog(getString(R.string.loading));
        WebViewHelper.configure(this, webViewCheck);
        // The bridge and client are set on every check, and adding "HTMLOUT" again replaces the
        // earlier bridge under that name.
        webViewCheck.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
        webViewCheck.setWebViewClient(new CheckCommentClient());
        // The mobile watch page is loaded; CheckCommentClient runs the check script when it
        // finishes loading.
        webViewCheck.loadUrl(String.format("https://m.youtube.com/watch?v=%s", videoId));
    }

    /** Claims the comment's reward; the reward dialog's close fetches the next campaign. */
    public final void onCommentSuccess() {
        showProgressDialog("");
        // The same timestamp is sent both as is and signed, as in the start call.
        String timestamp = "" + System.currentTimeMillis();
        ApiClient.completeComment("", quickMode, timestamp, AppUtils.sign(timestamp), campaignInfo.getCampaignId(),
                PrefUtils.getString("pref_user_email"), PrefUtils.getString("pref_thumb_url"), S2Application.appToken, new ApiCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        PointResponse result = (PointResponse) response;
                        dismissProgressDialog();
                        // Any result other than "true" only closes the progress dialog: the points
                        // stay the same and no next campaign is fetched.
                        if (result != null && "true".equals(result.result)) {
                            // The server's total replaces the stored points, so result.point must
                            // be a whole number for Long.parseLong.
                            PrefUtils.putString("pref_user_point", result.point);
                            tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.parseLong(result.point))));
                            AppUtils.showRewardDialog(CommentActivity.this, getString(R.string.title_comment_success),
                                    getString(R.string.content_comment_success), PrefUtils.getString("pref_config_coin_receive_comment"),
                                    new AppUtils.OnDialogCloseListener() {
                                        @Override
                                        public void onClose() {
                                            // Fetching continues from the current cursor after the
                                            // reward dialog closes.
                                            fetchVideo(lastCampaignId, orderBy);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        dismissProgressDialog();
                        // Code 605 takes the same path as a refused start, so OK moves on; other
                        // errors only show a toast and leave the campaign on screen.
                        if (code == 605) {
                            showCampaignErrorDialog(message);
                        } else {
                            Toast.makeText(CommentActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /** Runs the server's comment check script on each loaded page. */
    public final class CheckCommentClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs on every finished page, including redirects and followed links, so the script
            // may answer more than once; this is why answers after the first are ignored.
            view.loadUrl("javascript:" + PrefUtils.getString("pref_config_check_comment_js"));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading every URL in the same WebView keeps redirects inside the hidden check
            // instead of passing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error ends the wait and shows the error description, and no reward is claimed
            // for this watch.
            dismissProgressDialog();
            showToast(description);
        }
    }

    /** The check script's answer ("true" when the user's comment is on the page). */
    public final class HtmlBridge {
        public final CommentActivity activity = CommentActivity.this;

        @JavascriptInterface
        public void processResult(String flag) {
            // Called on a WebView background thread; posting to handler runs CommentResultTask on
            // the main thread, where views can be touched.
            handler.post(new CommentResultTask(this, flag));
        }
    }
}
