/*
 * Shows one short-video campaign at a time, lets the user watch it in YouTube, and claims a reward
 * if the watch lasted long enough. fetchVideo pages through campaigns one at a time using the
 * lastCampaignId and orderBy cursor and shows the result with showCampaign. A tap on play leads to
 * loadCampaign, which registers the view with the server once per campaign, then to startWatching,
 * which starts ResumeApplicationService and opens the video. When the activity resumes, onResume
 * stops the service, compares the saved end time with startTime, and either claims the reward or
 * offers a rewatch. The fields campaignInfo, subscribed, startTime and loadedCampaignId carry this
 * state between those steps.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import unnamed.BaseResponse;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CampaignListResponse;
import unnamed.Formatters;
import unnamed.PrefUtils;
import unnamed.RetryClickListener;
import unnamed.WatchClickListener;

public class ViewShortVideoActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set to true when watching starts. onResume reads it once and resets it, so each watch is
     * checked for a reward at most once. It can also start as true from the isSubscribe intent
     * extra.
     */
    public boolean subscribed;
    /**
     * Once true, taps on play skip the notice dialog and call loadCampaign directly.
     */
    public boolean dialogShown;
    /**
     * Chooses in onCreate between fetching a new campaign and restoring the campaign passed in the
     * intent.
     */
    public boolean firstStart;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.ivVideoThumb)
    ImageView ivThumb;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.tvVideoName)
    TextView tvVideoName;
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
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.countryEmo)
    TextView countryEmo;
    /**
     * The campaign on screen. It is null until a fetch succeeds or a campaign is restored from the
     * intent, yet loadCampaign, startWatching and onResume dereference it.
     */
    public CampaignInfo campaignInfo;
    /**
     * Order sent with each fetch. onCreate pairs "1" with the high cursor and "0" with the "-1"
     * cursor.
     */
    public String orderBy = "1";
    /**
     * Paging cursor sent to the server. A fetch replaces it only when the server returns a
     * different, non-empty cursor.
     */
    public String lastCampaignId = String.valueOf(Integer.MAX_VALUE);
    /**
     * Id of the campaign whose startView call last succeeded. It starts empty, so the first
     * loadCampaign for any campaign goes to the server.
     */
    public String loadedCampaignId = "";
    /**
     * Watch start time in milliseconds. onResume subtracts it from the stored endTime to test the
     * minimum watch time.
     */
    public long startTime = System.currentTimeMillis();
    /** The rating prompt is offered once, after the first reward. */
    public boolean showVoteDialog = true;

    /**
     * Sets all five star views to the gray drawable.
     */
    public static void resetStars(ViewShortVideoActivity ctx, ImageView star1, ImageView star2,
        ImageView star3, ImageView star4, ImageView star5) {
        star1.setBackground(ctx.getResources().getDrawable(R.drawable.ic_star_gray));
        star2.setBackground(ctx.getResources().getDrawable(R.drawable.ic_star_gray));
        star3.setBackground(ctx.getResources().getDrawable(R.drawable.ic_star_gray));
        star4.setBackground(ctx.getResources().getDrawable(R.drawable.ic_star_gray));
        star5.setBackground(ctx.getResources().getDrawable(R.drawable.ic_star_gray));
    }

    /**
     * Sets every star in the list to the yellow drawable. Stars not in the list keep their current
     * background.
     */
    public static void setStarsYellow(ViewShortVideoActivity ctx, ArrayList<ImageView> starsList) {
        for (int i = 0; i < starsList.size(); i++) {
            starsList.get(i).setBackground(ctx.getResources().getDrawable(R.drawable.ic_star_yellow));
        }
    }

    /**
     * Opens this app's page through the market: URI. If no activity handles that scheme, it falls
     * back to the web store page. NO_HISTORY keeps the store out of the back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
     */
    public static void openStore(ViewShortVideoActivity activity) {
        Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, market);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.getPackageName();
        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=" + activity.getPackageName())));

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
     * Registers the current campaign's view at most once. If loadedCampaignId already equals the
     * campaign id, it skips the network and starts watching. Otherwise it needs a network
     * connection, calls startView, and records the id only on success, so a failed call is retried
     * on the next tap.
     */
    public final void loadCampaign() {
        if (!loadedCampaignId.equals(campaignInfo.getCampaignId())) {
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                return;
            }
            showProgressDialog(getString(R.string.loading));
            String thumbUrl = PrefUtils.getString("pref_thumb_url");
            String email = PrefUtils.getString("pref_user_email");
            // The same timestamp string is both signed and sent, so the signature matches the
            // value the server receives.
            String timestamp = "" + System.currentTimeMillis();
            ApiCallback<BaseResponse> callback = new ViewShortVideoActivityHolder(this) {
                @Override
                public final void onSuccess(BaseResponse response) {
                    loadedCampaignId = campaignInfo.getCampaignId();
                    dismissProgressDialog();
                    startWatching();
                }

                @Override
                public final void onError(int code, String message) {
                    dismissProgressDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(ViewShortVideoActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage(message);
                    // Code 605 gets a RetryClickListener on the OK button. Any other code gets a
                    // listener that only closes the dialog.
                    if (code == 605) {
                        builder.setPositiveButton(R.string.str_ok, new RetryClickListener(this));
                    } else {
                        builder.setPositiveButton(R.string.str_ok, new EmptyDialogClickListener());
                    }
                    builder.create().show();
                }
            };
            ApiClient
                .startView(AppUtils.sign(timestamp), timestamp, "", "", email,
                    thumbUrl, campaignInfo.getCampaignId(), S2Application.appToken, callback);
        } else {
            // The id was registered earlier, so no request is made. This only clears any progress
            // dialog still showing before watching starts.
            dismissProgressDialog();
            startWatching();
        }
    }

    @Override
        public void onClick(View view){
        int id = view.getId();
        switch (id) {
            case R.id.ivPlay:
            case R.id.btnGoto:
                if (AppUtils.isNetworkAvailable(this)) {
                    if (!dialogShown) {
                        dialogShown = true;
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View dialogView = inflater.inflate(R.layout.dialog_before_like_notice, null);

                        LinearLayout lnrAccount = dialogView.findViewById(R.id.lnrAccount);
                        ImageView ivAccountThumb = dialogView.findViewById(R.id.ivAccountThumb);
                        TextView tvAccountName = dialogView.findViewById(R.id.tvAccountName);
                        // The account row is hidden when no YouTube user is stored or when the
                        // user's thumbnail or name is empty.
                        if (S2Application.loadYoutubeUser() == null
                            || TextUtils.isEmpty(S2Application.loadYoutubeUser().getThumbUrl())
                            || TextUtils.isEmpty(S2Application.loadYoutubeUser().getAccountName())) {
                            lnrAccount.setVisibility(View.GONE);
                        } else {
                            Picasso.get()
                                .load(S2Application.loadYoutubeUser().getThumbUrl())
                                .into(ivAccountThumb);
                            tvAccountName.setText(S2Application.loadYoutubeUser().getAccountName());
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);
                        builder.setTitle(R.string.attention);
                        builder.setView(dialogView);
                        // Kind 1 takes the default branch of DialogClickHandler, which dismisses
                        // the dialog and calls loadCampaign.
                        builder.setPositiveButton(R.string.str_ok, new DialogClickHandler(this, 1));
                        builder.create().show();
                    } else {
                        loadCampaign();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnSkip:
                if (interstitialAd != null) {
                    AppUtils.showInterstitialAd(this, interstitialAd, S2Application.interstitialConfig);
                } else {
                    loadAds();
                }
                // Uses the current cursor, so the next fetch returns the campaign after the one
                // being skipped.
                fetchVideo(lastCampaignId, orderBy);
                break;
            default:
                break;
        }
    }

    /**
     * Requests one campaign (maxResult 1) after the given cursor, in the given order, for the
     * user's country. On success, the result is accepted only if the returned cursor is non-empty
     * and differs from the field lastCampaignId. For example, with a cursor of "2147483647", a
     * reply of "2147483647" or "" shows wait_new_video and leaves the screen unchanged.
     */
    public final void fetchVideo(String lastCampaignId, String orderBy) {
        showProgressDialog("");
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public final void onSuccess(BaseResponse response) {
                CampaignListResponse containerResponse = (CampaignListResponse) response;
                dismissProgressDialog();
                // Compares against the field and not the parameter of the same name, since the two
                // may differ when the method is called with other values.
                if (!ViewShortVideoActivity.this.lastCampaignId
                    .equals(containerResponse.lastCampaignId) && !TextUtils
                    .isEmpty(containerResponse.lastCampaignId)) {
                    ViewShortVideoActivity.this.lastCampaignId = containerResponse.lastCampaignId;
                    ArrayList<CampaignInfo> items = AppUtils
                        .parseCampaigns(containerResponse.campaigns);
                    // A new cursor with an empty campaign list still moves the cursor forward but
                    // shows only the wait message.
                    if (items.size() > 0) {
                        campaignInfo = items.get(0);
                        showCampaign(campaignInfo);
                    } else {
                        Toast.makeText(ViewShortVideoActivity.this,
                            R.string.wait_new_video, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ViewShortVideoActivity.this,
                        R.string.wait_new_video, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public final void onError(int code, String message) {
                dismissProgressDialog();
                Toast.makeText(ViewShortVideoActivity.this, message, Toast.LENGTH_LONG).show();
            }
        };
        HashMap<String, String> params = ApiClient.defaultParams();
        params.put("channelId", "");
        params.put("maxResult", "1");
        params.put("lastCampaignId", lastCampaignId);
        params.put("orderBy", orderBy);
        params.put("country", S2Application.country);
        ApiClient.service.getShortVideoCampaigns(params)
            .subscribe(new ApiObserver<>(callback));
    }

    /**
     * Fills the card from one campaign. The thumbnail URL is built from the video id. The country
     * emoji is looked up by the country code uppercased with Locale.ROOT, so "us" becomes "US"
     * whatever the device locale. The play controls are shown last, so the user can only tap play
     * once a campaign is displayed.
     */
    public final void showCampaign(CampaignInfo info) {
        tvVideoId.setText(info.getSourceId());
        String thumbUrl = "https://img.youtube.com/vi/" + info.getVideoId() + "/0.jpg";
        Picasso.get()
            .load(thumbUrl).into(ivThumb);
        if (!TextUtils.isEmpty(info.getCountry())) {
            countryEmo.setText(S2Application.countryEmojis.get(info.getCountry().toUpperCase(Locale.ROOT)));
            countryEmo.setVisibility(View.VISIBLE);
        } else {
            countryEmo.setVisibility(View.GONE);
        }
        btnGoto.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Android 5.1 and below need no overlay permission, so the service starts at once. On newer
     * versions, without the draw-over-other-apps permission the user is sent to the settings
     * screen with request 100 and nothing else happens, so play must be tapped again after the
     * permission is granted. When watching can start, it sets subscribed, resets startTime, and
     * opens the video.
     */
    public final void startWatching() {
        boolean canStartWatching = false;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            canStartWatching = true;

            Intent serviceIntent = new Intent(ViewShortVideoActivity.this,
                ResumeApplicationService.class);
            serviceIntent.putExtra("campaignInfo", campaignInfo);
            serviceIntent.putExtra("orderBy", orderBy);
            startService(serviceIntent);

        } else {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 100);
            } else {
                canStartWatching = true;

                Intent serviceIntent = new Intent(ViewShortVideoActivity.this,
                    ResumeApplicationService.class);
                serviceIntent.putExtra("campaignInfo", campaignInfo);
                serviceIntent.putExtra("orderBy", orderBy);
                startService(serviceIntent);

            }
        }

        if (canStartWatching) {
            subscribed = true;
            startTime = System.currentTimeMillis();
            final String url = String
                .format("http://www.youtube.com/video/%s", campaignInfo.getVideoId());

            Intent intent;
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                // Targets the YouTube app first. If it is missing, ActivityNotFoundException leads
                // to a plain VIEW intent for the same URL.
                intent.setPackage("com.google.android.youtube");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
    }

    @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
        public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used below, or those fields are still null.
        ButterKnife.bind(this);

        ivThumb.setImageResource(R.drawable.ic_launcher_background);
        btnGoto.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);

        Intent data = getIntent();
        // isSubscribe seeds both flags. An activity restarted after a watch therefore checks for a
        // reward in onResume and skips the notice dialog.
        boolean isLikedSubscribeClicked = data.getBooleanExtra("isSubscribe", false);
        subscribed = isLikedSubscribeClicked;
        dialogShown = isLikedSubscribeClicked;
        startTime = data.getLongExtra("startTime", startTime);
        firstStart = data.getBooleanExtra("isFirstStart", true);
        btnGoto.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnTutorial.setOnClickListener(this);
        ivPlay.setOnClickListener(this);

        findViewById(R.id.lnrAccount).setVisibility(View.GONE);

        String point = PrefUtils.getString("pref_user_point");
        // The pref_user_point preference must hold a decimal long. An empty or non-numeric value
        // makes Long.parseLong throw.
        tvCoin.setText(Formatters.formatCoins(BigInteger.valueOf(Long.parseLong(point))));
        if (firstStart) {
            showProgressDialog(getString(R.string.loading));

            // Randomly start from either end of the campaign list
            if (new Random().nextInt(2) == 0) {
                // Starts from the high end of the list with orderBy "1". The other branch starts
                // from "-1" with orderBy "0".
                lastCampaignId = String.valueOf(Integer.MAX_VALUE);
                orderBy = "1";
            } else {
                lastCampaignId = "-1";
                orderBy = "0";
            }
            fetchVideo(lastCampaignId, orderBy);
        } else {
            Intent intent = getIntent();
            // When firstStart is false, the intent must carry a campaignInfo extra, because its id
            // is read at once.
            campaignInfo = (CampaignInfo) intent.getSerializableExtra("campaignInfo");
            lastCampaignId = campaignInfo.getCampaignId();
            orderBy = intent.getStringExtra("orderBy");
            campaignInfo.getCampaignId();
            showCampaign(campaignInfo);
        }
        AppUtils.loadBannerAd(this, container);

    }

    @Override
        public final void onResume() {
        super.onResume();

        stopService(new Intent(this, ResumeApplicationService.class));

        stopService(new Intent(this, ResumeApplicationService.class));
        if (subscribed) {
            subscribed = false;

            String endTimeValue = PrefUtils.getString("endTime");
            long endTime = endTimeValue.isEmpty() ? System.currentTimeMillis()
                : Long.valueOf(endTimeValue);
            PrefUtils.putString("endTime", "");
            // A non-empty minWatchSeconds must be numeric, or Integer.valueOf throws. An empty
            // value disables the time check.
            int min = S2Application.minWatchSeconds.isEmpty() ? 0 : Integer.valueOf(S2Application.minWatchSeconds);
            int msTime = min * 1000;
            // Reward only when the video was watched long enough
            boolean allowRwd = S2Application.minWatchSeconds.length() <= 0 || (endTime - startTime >= msTime);
            // For example, with minWatchSeconds "30", startTime 1000 and endTime 25000, 24000 ms
            // is less than 30000 ms, so the rewatch dialog is shown instead of a reward.
            if (allowRwd) {
                showProgressDialog("");
                String thumbUrl = PrefUtils.getString("pref_thumb_url");
                String email = PrefUtils.getString("pref_user_email");
                String timestamp = "" + System.currentTimeMillis();
                ApiClient.claimReward("", "", timestamp,
                    AppUtils.sign(timestamp), campaignInfo.getCampaignId(),
                    email, thumbUrl,
                    S2Application.appToken, new ViewShortVideoRewardCallback(this));
                // The controls are hidden so the same campaign cannot be started again while the
                // reward request is in progress.
                btnGoto.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.dialog_create_campaign, null);
                Button ok = dialogView.findViewById(R.id.btnAgree);
                ok.setText(R.string.watch);
                Button cancel = dialogView.findViewById(R.id.btnCancel);
                TextView content = dialogView.findViewById(R.id.tvContent);
                content.setText(R.string.view_like_watch_time_not_enough);

                builder.setTitle(R.string.attention);

                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();

                // The Watch button gets a WatchClickListener, and Cancel closes the dialog through
                // CancelDialogListener.
                ok.setOnClickListener(new WatchClickListener(this, dialog));
                cancel.setOnClickListener(new CancelDialogListener(dialog));
            }
        }

    }
}
