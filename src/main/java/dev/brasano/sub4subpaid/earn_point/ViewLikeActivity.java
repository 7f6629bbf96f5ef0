/*
 * Lets the user earn coins by watching, and when required liking, one campaign video at a time.
 * fetchCampaign asks the server for a single campaign and showCampaign displays it. A play tap may
 * first submit a like, then starts ResumeApplicationService and opens the video in the YouTube app
 * or a browser. When the user returns, onResume checks the watch time. It then claims the reward
 * directly, or, when loginRequired, loads the mobile watch page in a hidden WebView and reads its
 * HTML through the HTMLOUT bridge to check the like button before claiming. The fields
 * watchPending, rewardPending, lastCampaignId and orderBy carry progress between these steps, and
 * intent extras restore them when the activity is started again.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.content.ActivityNotFoundException;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.EmptyDialogClickListener;
import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.android_service.ResumeApplicationService;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;
import dev.brasano.sub4subpaid.loginyoutube.LoginYoutubeActivity;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.BaseResponse;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CampaignListResponse;
import unnamed.DialogShowListener;
import unnamed.Formatters;
import unnamed.HtmlMessageRunnable;
import unnamed.LikeClickListener;
import unnamed.LikeSubmitCallback;
import unnamed.LoginRequiredListener;
import unnamed.PointResponse;
import unnamed.PrefUtils;
import unnamed.SwitchAccountDialogListener;
import unnamed.WatchClickListener;
import unnamed.WebViewHelper;
import unnamed.WebViewTask;

public class ViewLikeActivity extends BaseActivity implements View.OnClickListener {

    public static final int ZERO_INDEX = 0;
    /**
     * True only when S2Application.checkLike is exactly "1"; a null value counts as "0". It is
     * read once when the instance is created, so a later change to checkLike does not affect this
     * activity.
     */
    public final boolean loginRequired = (S2Application.checkLike == null ? "0" : S2Application.checkLike).equals("1");
    /**
     * Sent with every fetch together with lastCampaignId; onCreate pairs "1" with a starting
     * cursor of Integer.MAX_VALUE and "0" with "-1".
     */
    public String orderBy = "1";
    /**
     * Paging cursor for fetchCampaign, starting as "2147483647". It is replaced by the server's
     * lastCampaignId after each successful fetch, and a response that repeats the stored value is
     * treated as no new video.
     */
    public String lastCampaignId = String.valueOf(Integer.MAX_VALUE);
    /**
     * Compared with the shown campaign's id in onClick. A match skips the like submission and
     * starts watching at once; while it is empty, any campaign with a non-empty id goes through
     * submitLike first.
     */
    public String currentCampaignId = "";
    /**
     * When true as the user returns, onResume skips the watch-time check and goes straight to
     * claiming or like-checking. onCreate resets it to false.
     */
    public boolean rewardPending;
    /** The rating prompt is offered once, after the first reward. */
    public boolean showVoteDialog = true;
    @BindView(R.id.btnGoto)
    Button btnGoto;
    @BindView(R.id.ivVideoThumb)
    ImageView ivThumb;
    @BindView(R.id.tvVideoName)
    TextView tvVideoName;
    @BindView(R.id.tvVideoId)
    TextView tvVideoId;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.btnSkip)
    Button btnSkip;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.countryEmo)
    TextView countryEmo;
    public CampaignInfo campaignInfo;
    /**
     * Set just before the video is launched, or taken from the "isSubscribe" extra. onResume acts
     * only while it is set and clears it first, so a second resume cannot claim twice.
     */
    public boolean watchPending;
    /**
     * Flipped on every skip to alternate between the two notice texts in tvNote.
     */
    public boolean noticeToggled;
    /**
     * Created in onCreate on the main thread. The JavaScript bridge and the WebViewClient post
     * through it so that view changes run on the UI thread.
     */
    public Handler handler;
    @BindView(R.id.webViewCheck)
    WebView webViewCheck;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.btnTutorial)
    Button btnTutorial;
    @BindView(R.id.lnrAccount)
    LinearLayout lnrAccount;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.ivAccountThumb)
    ImageView ivAccountThumb;
    @BindView(R.id.ivSwitchAccount)
    ImageView ivSwitchAccount;
    /**
     * From the "isFirstStart" extra, defaulting to true. It decides whether onCreate fetches a new
     * campaign or restores the one passed in the intent.
     */
    public boolean firstStart;
    /**
     * Last URL reported by onPageFinished. loadVideoPage clears it, so the first finished load of
     * a new page triggers exactly one check per distinct URL.
     */
    public String lastPageUrl = "";
    /**
     * Millisecond time the video was launched; onResume subtracts it from the stored "endTime".
     * onCreate may override it with the "startTime" extra.
     */
    public long watchStartTime = System.currentTimeMillis();

    /**
     * Sets all five star images to the gray drawable; together with setYellowStars it lets a
     * caller clear the row and then color a chosen subset.
     */
    public static void resetStars(ViewLikeActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        star1.setBackground(activity.getResources().getDrawable(R.drawable.ic_star_gray));
        star2.setBackground(activity.getResources().getDrawable(R.drawable.ic_star_gray));
        star3.setBackground(activity.getResources().getDrawable(R.drawable.ic_star_gray));
        star4.setBackground(activity.getResources().getDrawable(R.drawable.ic_star_gray));
        star5.setBackground(activity.getResources().getDrawable(R.drawable.ic_star_gray));
    }

    /**
     * Colors every image in the list yellow in list order; an empty list changes nothing.
     */
    public static void setYellowStars(ViewLikeActivity activity, ArrayList<ImageView> stars) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setBackground(activity.getResources().getDrawable(R.drawable.ic_star_yellow));
        }
    }

    public static void openStorePage(ViewLikeActivity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        String packageName = activity.getPackageName();

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));

        }
    }

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_view_like;
    }

    /**
     * Posts a signed view claim for campaignInfo, which must be non-null. The same timestamp
     * string is sent both raw and through AppUtils.sign. Only a response whose result is "true"
     * updates the stored points and shows the reward dialog; any other response just closes the
     * progress dialog.
     */
    public final void claimViewReward() {
        showProgressDialog("");
        String thumbUrl = PrefUtils.getString("pref_thumb_url");
        String email = PrefUtils.getString("pref_user_email");
        String timestamp = System.currentTimeMillis() + "";

        ApiClient.submitView("", "", timestamp, AppUtils.sign(timestamp), campaignInfo.getCampaignId(), email, thumbUrl, S2Application.appToken, new ViewLikeActivityHolder(this) {
            @Override
            public void onSuccess(BaseResponse result) {
                PointResponse viewResponse = (PointResponse) result;
                dismissProgressDialog();
                if (viewResponse != null && viewResponse.result.equals("true")) {
                    String viewRw = PrefUtils.getString("pref_config_coin_receive_campaign_view");
                    PrefUtils.putString("pref_user_point", viewResponse.point);
                    // The server's point string is stored, then parsed with Long.parseLong, so a
                    // non-numeric value throws here. For example, "1500" becomes BigInteger 1500
                    // before formatting.
                    tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.parseLong(viewResponse.point))));
                    // The amount shown comes from the configured coin value in prefs, not from the
                    // response. ViewLikeVoteClickHandler receives the callback holder for the
                    // follow-up action.
                    AppUtils.showRewardDialog(ViewLikeActivity.this, getString(R.string.title_view_like_channel_success), getString(R.string.string_content_view_like_channel_success), viewRw, new ViewLikeVoteClickHandler(this));
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
                Toast.makeText(ViewLikeActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * After a reward: fetches the next campaign.
     */
    public final void goNext() {
        // Passes the stored cursor so the next request continues past the campaign just rewarded.
        fetchCampaign(lastCampaignId, orderBy);
    }

    /**
     * Prepares webViewCheck for a like check. The progress dialog shown here stays open until
     * claimViewReward or the like-failed branch in checkLikeStatus dismisses it.
     */
    public final void loadVideoPage(String videoId) {
        lastPageUrl = "";
        showProgressDialog(getString(R.string.loading));
        WebViewHelper.configure(this, webViewCheck);
        // Registers the bridge under the name "HTMLOUT", which page JavaScript uses to reach
        // processHTML.
        webViewCheck.addJavascriptInterface(new HtmlInterface(), "HTMLOUT");
        webViewCheck.setWebViewClient(new CheckWebViewClient());
        webViewCheck.setWebChromeClient(new WebChromeClient());
        webViewCheck.loadUrl(String.format("https://m.youtube.com/watch?v=%s", videoId));
    }

    /**
     * Requests exactly one campaign (maxResult "1") after the given cursor, in the given order,
     * for S2Application.country. The request runs asynchronously through ApiObserver, and the
     * progress dialog is dismissed in both callbacks.
     */
    public final void fetchCampaign(String lastCampaignId, String orderBy) {
        showProgressDialog("");
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(BaseResponse result) {
                CampaignListResponse campaignResponse = (CampaignListResponse) result;
                dismissProgressDialog();
                // Compares against the field, not the parameter. An empty or unchanged cursor from
                // the server means nothing new, so the shown campaign and the cursor stay as they
                // are.
                if ((ViewLikeActivity.this.lastCampaignId.equals(campaignResponse.lastCampaignId) || TextUtils.isEmpty(campaignResponse.lastCampaignId))) {
                    Toast.makeText(ViewLikeActivity.this, R.string.wait_new_video, Toast.LENGTH_LONG).show();
                    return;
                }
                // The cursor is advanced before the list is parsed, so an empty list still moves
                // it forward. For example, "2147483647" becomes "845" if the server returns "845".
                ViewLikeActivity.this.lastCampaignId = campaignResponse.lastCampaignId;
                ArrayList<CampaignInfo> campaigns = AppUtils.parseCampaigns(campaignResponse.campaigns);
                if (campaigns.size() > 0) {
                    campaignInfo = campaigns.get(0);
                    showCampaign(campaignInfo);
                } else {
                    Toast.makeText(ViewLikeActivity.this, R.string.wait_new_video, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
                Toast.makeText(ViewLikeActivity.this, message, Toast.LENGTH_LONG).show();
            }
        };
        HashMap<String, String> params = ApiClient.defaultParams();
        params.put("channelId", "");
        params.put("maxResult", "1");
        params.put("lastCampaignId", lastCampaignId);
        params.put("orderBy", orderBy);
        params.put("country", S2Application.country);
        ApiClient.service.fetchCampaigns(params)
                .enqueue(new ApiObserver<>(apiCallback));
    }

    public final void showCampaign(CampaignInfo campaignInfo) {
        tvVideoId.setText(campaignInfo.getSourceId());
        // Builds the default thumbnail URL from the video id; getSourceId is only shown as text.
        String thumbUrl = "https://img.youtube.com/vi/" + campaignInfo.getVideoId() + "/0.jpg";
        Picasso.get().load(thumbUrl).into(ivThumb);
        if (!TextUtils.isEmpty(campaignInfo.getCountry())) {
            // The country code is upper-cased with Locale.ROOT to look up a flag emoji. A code
            // missing from the map sets null text but still shows the view.
            countryEmo.setText(S2Application.countryEmojis.get(campaignInfo.getCountry().toUpperCase(Locale.ROOT)));
            countryEmo.setVisibility(View.VISIBLE);
        } else {
            countryEmo.setVisibility(View.GONE);
        }
        // Play controls stay hidden from onCreate until a campaign is shown, so clicks on them
        // always have a campaignInfo.
        btnGoto.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Needs campaignInfo to be set. On API 22 and below the service starts without an overlay
     * check.
     */
    public final void startWatching() {
        boolean hasPermissionResumeService = false;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent intent = new Intent(this, ResumeApplicationService.class);
            intent.putExtra("campaignInfo", campaignInfo);
            intent.putExtra("orderBy", orderBy);
            startService(intent);
            hasPermissionResumeService = true;
        } else if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(this, ResumeApplicationService.class);
            // Gives the service the same campaignInfo and orderBy extras that onCreate reads when
            // firstStart is false.
            intent.putExtra("campaignInfo", campaignInfo);
            intent.putExtra("orderBy", orderBy);
            startService(intent);
            hasPermissionResumeService = true;
        }

        if (hasPermissionResumeService) {
            // These are set before leaving the app so onResume can both recognise the return and
            // measure from this moment.
            watchPending = true;
            watchStartTime = System.currentTimeMillis();
            String url = String.format("http://www.youtube.com/video/%s", campaignInfo.getVideoId());
            Intent intent;
            // Targets the YouTube app explicitly. If it is not installed, any ACTION_VIEW handler,
            // such as a browser, opens the same URL.
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.google.android.youtube");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
    }

    /**
     * The account row is only shown when liking requires a signed-in account. A missing user or
     * empty fields fall back to the default icon and the placeholder name.
     */
    public final void updateAccountView() {
        if (!loginRequired) {
            lnrAccount.setVisibility(View.GONE);
            return;
        }

        lnrAccount.setVisibility(View.VISIBLE);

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
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10002) {
            if (resultCode == RESULT_OK) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewLikeActivity.this);
                View view = LayoutInflater.from(ViewLikeActivity.this).inflate(R.layout.dialog_webview_account, null);
                Button btnOk = view.findViewById(R.id.btnOk);
                Button btnSwitch = view.findViewById(R.id.btnSwitch);

                // These locals shadow the bound fields and refer to the dialog's own views.
                TextView tvAccountName = view.findViewById(R.id.tvAccountName);
                ImageView ivAccountThumb = view.findViewById(R.id.ivAccountThumb);

                if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getThumbUrl())) {
                    Picasso.get().load(S2Application.loadYoutubeUser().getThumbUrl()).into(ivAccountThumb);
                }

                if (S2Application.loadYoutubeUser() != null && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName())) {
                    tvAccountName.setText(S2Application.loadYoutubeUser().getAccountName());
                }

                builder.setView(view);
                final AlertDialog dialog = builder.create();
                dialog.show();

                btnOk.setOnClickListener(new CancelDialogListener(dialog));
                // OK only closes the dialog; Switch goes to SwitchAccountDialogListener with the
                // dialog so another account can be chosen.
                btnSwitch.setOnClickListener(new SwitchAccountDialogListener(ViewLikeActivity.this, dialog));
            }
            updateAccountView();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnGoto:
            case R.id.ivPlay:

                // When a like is required, a missing user or empty account name blocks playback
                // and offers login through LoginRequiredListener.
                if (loginRequired && (S2Application.loadYoutubeUser() == null || TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName()))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.title_action_required);
                    builder.setMessage(R.string.message_need_login_youtube);

                    String ok = getString(R.string.str_ok).toUpperCase();
                    builder.setPositiveButton(ok, new LoginRequiredListener(this));

                    String cancel = getString(R.string.str_cancel).toUpperCase();
                    builder.setNegativeButton(cancel, new EmptyDialogClickListener());

                    final AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogShowListener(ViewLikeActivity.this, dialog));
                    dialog.show();
                    return;
                }

                if (!AppUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                    return;
                }

                if (currentCampaignId.equals(campaignInfo.getCampaignId())) {
                    dismissProgressDialog();
                    startWatching();
                } else {
                    if (!AppUtils.isNetworkAvailable(this)) {
                        Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                        return;
                    }
                    showProgressDialog(getString(R.string.loading));
                    String thumbUrl = PrefUtils.getString("pref_thumb_url");
                    String email = PrefUtils.getString("pref_user_email");
                    String timestamp = System.currentTimeMillis() + "";
                    // The argument order differs from submitView: the signature comes before the
                    // timestamp here. LikeSubmitCallback handles the response.
                    ApiClient.submitLike(AppUtils.sign(timestamp), timestamp, "", "", email, thumbUrl, campaignInfo.getCampaignId(), S2Application.appToken, new LikeSubmitCallback(ViewLikeActivity.this));
                }
                break;
            case R.id.btnSkip:
                if (noticeToggled) {
                    noticeToggled = false;
                    tvNote.setText(getResources().getString(R.string.view_like_notice_1));
                } else {
                    noticeToggled = true;
                    tvNote.setText(getResources().getString(R.string.view_like_notice));
                }
                // Shows the cached interstitial if one exists; otherwise loadAds is called so an
                // ad may be ready for a later skip.
                InterstitialAd interstitialAd = this.interstitialAd;
                if (interstitialAd != null) {
                    AppUtils.showInterstitialAd(ViewLikeActivity.this, interstitialAd, S2Application.interstitialConfig);
                } else {
                    loadAds();
                }
                // The next campaign is fetched whether or not an ad was shown.
                fetchCampaign(lastCampaignId, orderBy);
                break;
            case R.id.ivSwitchAccount:
                // Cookies and the saved user are cleared before login so the WebView cannot reuse
                // the previous account's session.
                AppUtils.clearYoutubeCookies(ViewLikeActivity.this);
                S2Application.saveYoutubeUser(null);
                Intent intent = new Intent(ViewLikeActivity.this, LoginYoutubeActivity.class);
                startActivityForResult(intent, 10002);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        ivThumb.setImageResource(R.drawable.ic_launcher_background);
        btnGoto.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        noticeToggled = true;
        rewardPending = false;

        // Restores watch state from the launching intent, so a return through the service can
        // still be evaluated in onResume.
        watchPending = intent.getBooleanExtra("isSubscribe", false);
        watchStartTime = intent.getLongExtra("startTime", watchStartTime);

        firstStart = intent.getBooleanExtra("isFirstStart", true);

        btnGoto.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnTutorial.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivSwitchAccount.setOnClickListener(this);

        handler = new Handler();

        String point = PrefUtils.getString("pref_user_point");
        // The stored point string must parse as a long, or this throws during creation.
        tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.parseLong(point))));

        updateAccountView();

        if (firstStart) {
            showProgressDialog(getString(R.string.loading));
            Random r = new Random();
            // nextInt(2) gives 0 or 1 with equal odds. 0 starts from cursor Integer.MAX_VALUE with
            // orderBy "1", and 1 starts from "-1" with orderBy "0".
            int randomNum = r.nextInt(2);
            if (randomNum == 0) {
                lastCampaignId = String.valueOf(Integer.MAX_VALUE);
                orderBy = "1";
            } else {
                lastCampaignId = "-1";
                orderBy = "0";
            }
            fetchCampaign(lastCampaignId, orderBy);
        } else {
            // Restores the campaign from its Serializable extra and sets the cursor to its id, so
            // the next fetch continues after it.
            campaignInfo = (CampaignInfo) intent.getSerializableExtra("campaignInfo");
            lastCampaignId = campaignInfo.getCampaignId();
            orderBy = intent.getStringExtra("orderBy");
            campaignInfo.getCampaignId();
            showCampaign(campaignInfo);
        }
        AppUtils.loadBannerAd(ViewLikeActivity.this, container);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewLikeActivity.this.stopService(new Intent(ViewLikeActivity.this, ResumeApplicationService.class));
        ViewLikeActivity.this.stopService(new Intent(ViewLikeActivity.this, ResumeApplicationService.class));
        if (watchPending) {
            watchPending = false;
            if (rewardPending) {
                if (!loginRequired) {
                    claimViewReward();
                    btnGoto.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                } else {
                    loadVideoPage(campaignInfo.getVideoId());
                }
            } else {
                Long endTime;
                // "endTime" is read from prefs. When it is empty the current time is used instead,
                // so returning directly still counts elapsed time from watchStartTime.
                String endTimeStr = PrefUtils.getString("endTime");

                if (endTimeStr.isEmpty()) {
                    endTime = System.currentTimeMillis();
                } else {
                    endTime = Long.valueOf(endTimeStr);
                }

                // Cleared so a stale end time cannot count toward a later video.
                PrefUtils.putString("endTime", "");

                String durationStr = TextUtils.isEmpty(S2Application.timeWatchVideo) ? "60" : S2Application.timeWatchVideo;
                // Defaults to "60" when no config is set; a non-numeric config throws here. For
                // example, a start at 1000000 and an end at 1065000 give 65000 ms, which is at
                // least 60000, so the reward path runs.
                int duration = Integer.valueOf(durationStr);

                // Reward only once the video was watched for the required number of seconds
                if (durationStr.length() <= 0 || endTime - watchStartTime >= duration * 1000) {
                    if (!loginRequired) {
                        claimViewReward();
                        btnGoto.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.GONE);
                    } else {
                        loadVideoPage(campaignInfo.getVideoId());
                    }
                } else {
                    // Too short a watch reuses the campaign dialog layout. Watch goes to
                    // WatchClickListener to try again, and Cancel only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = LayoutInflater.from(ViewLikeActivity.this).inflate(R.layout.dialog_create_campaign, null);
                    final Button btnAgree = view.findViewById(R.id.btnAgree);
                    btnAgree.setText(R.string.watch);
                    final Button btnCancel = view.findViewById(R.id.btnCancel);
                    final TextView tvContent = view.findViewById(R.id.tvContent);
                    tvContent.setText(R.string.view_like_watch_time_not_enough);
                    builder.setTitle(R.string.attention);
                    builder.setView(view);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    btnAgree.setOnClickListener(new WatchClickListener(ViewLikeActivity.this, dialog));
                    btnCancel.setOnClickListener(new CancelDialogListener(dialog));
                }
            }
        }
    }

    /**
     * JavaScript bridge for webViewCheck: processHTML receives the page's HTML and hands it to the
     * main thread. checkLikeStatus, which is static and reaches the activity through
     * outerActivity, decides between claiming the reward and showing the like-failed dialog.
     */
    public final class HtmlInterface {
        public static void checkLikeStatus(HtmlInterface htmlInterface, String html) {

            // Empty HTML returns without dismissing the progress dialog or deciding anything.
            if (TextUtils.isEmpty(html)) {
                return;
            }

            Boolean isToggled = null;

            // Reads the like button's toggle state from the page HTML
            if (!TextUtils.isEmpty(html)) {
                // Finds the shortest text from "isToggled" to "watch-like" with no other
                // "isToggled" between them, which is the state closest before that marker. Because
                // "." does not match line breaks, both must be on one line. For example, text
                // containing isToggled":true,...watch-like yields true.
                Pattern pattern = Pattern.compile("isToggled((?:(?!isToggled).)*?watch-like)");
                Matcher matcher = pattern.matcher(html);
                if (matcher.find()) {
                    String toggled = matcher.group(0);
                    // Accepts both a plain JSON quote and the \x22-escaped form of the same key.
                    if (toggled.contains("isToggled\":true") || toggled.contains("isToggled\\x22:true")) {
                        isToggled = true;
                    } else {
                        isToggled = false;
                    }
                }
            }

            ViewLikeActivity activity = htmlInterface.outerActivity();

            // No match leaves the state null, and that case is rewarded just like a confirmed
            // like.
            if (isToggled == null || isToggled) {
                activity.claimViewReward();
                activity.btnGoto.setVisibility(View.GONE);
                activity.ivPlay.setVisibility(View.GONE);
            } else {
                // The failed-like dialog shows the saved account only when both thumbnail and name
                // are present. Close only dismisses it, and Like now goes to LikeClickListener
                // with the activity and dialog.
                activity.dismissProgressDialog();

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_like_failed, null);
                final ImageView ivAccountThumb = view.findViewById(R.id.ivAccountThumb);
                final TextView tvAccountName = view.findViewById(R.id.tvAccountName);

                if (S2Application.loadYoutubeUser() != null && (!TextUtils.isEmpty(S2Application.loadYoutubeUser().getThumbUrl()) && !TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName()))) {
                    Picasso.get().load(S2Application.loadYoutubeUser().getThumbUrl()).into(ivAccountThumb);
                    tvAccountName.setText(S2Application.loadYoutubeUser().getAccountName());
                }

                builder.setView(view);
                final AlertDialog dialog = builder.create();
                dialog.show();
                ImageView ivClose = view.findViewById(R.id.close);
                ivClose.setOnClickListener(new CancelDialogListener(dialog));
                Button likeNow = view.findViewById(R.id.like);
                likeNow.setOnClickListener(new LikeClickListener(activity, dialog));
            }
        }

        @JavascriptInterface
        public void processHTML(final String html) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the HTML is posted to handler with message type 2 to reach the UI thread.
            handler.post(new HtmlMessageRunnable(this, 2, html));
        }

        /**
         * Gives the static checkLikeStatus access to the enclosing activity instance.
         */
        private ViewLikeActivity outerActivity() {
            return ViewLikeActivity.this;
        }
    }

    /**
     * Drives webViewCheck. Load errors close the progress dialog and show the description. Each
     * distinct finished URL posts one WebViewTask of type 1. Every navigation is kept inside this
     * WebView instead of opening an external app.
     */
    public final class CheckWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressDialog();
            showToast(description);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Repeated finish events for the same URL are ignored, so the HTML check is posted
            // once per page.
            if (!lastPageUrl.equals(url)) {
                handler.post(new WebViewTask(this, 1, view));
            }
            lastPageUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps redirects inside webViewCheck, so the
            // bridge and client stay attached.
            view.loadUrl(url);
            return true;
        }
    }
}
