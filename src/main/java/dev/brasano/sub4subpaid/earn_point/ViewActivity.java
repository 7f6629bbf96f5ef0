/*
 * Lets the user earn points by watching YouTube videos from view campaigns, one campaign at a
 * time. onCreate randomly picks a paging cursor and sort order, starts the billing client, shows
 * the stored points, and on a first start calls loadCampaign. loadCampaign fetches a single
 * campaign after the cursor and displays its thumbnail and country. Tapping play either asks the
 * server to start a view or goes straight to startWatching. startWatching launches
 * ResumeApplicationService and the YouTube app and records the start time. When the user returns,
 * onResume compares the elapsed time against the required duration, then either submits the view
 * for a reward or shows a dialog offering to watch again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.squareup.picasso.Picasso;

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
import unnamed.Formatters;
import unnamed.PrefUtils;
import unnamed.ViewBillingStateListener;
import unnamed.ViewPurchasesListener;
import unnamed.ViewStartCallback;
import unnamed.WatchClickListener;

/**
 * view activity
 */
public class ViewActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_FLAG = 0;
    /**
     * Holds the ids of videos submitted for a reward by this activity instance. onClick refuses to
     * play these again. The list is not saved anywhere in this class, so a new instance starts
     * empty.
     */
    public final ArrayList<String> viewedVideoIds = new ArrayList<>();
    /**
     * Passed to the billing client builder in onCreate, so it receives purchase updates.
     */
    public final ViewPurchasesListener purchaseListener = new ViewPurchasesListener(this);
    @BindView(R.id.btnSkip)
    Button btnSkip;
    @BindView(R.id.autoPlay)
    SwitchCompat swAutoPlay;
    @BindView(R.id.rlv_video_container)
    RelativeLayout rlvVideoContainer;

    @BindView(R.id.tvEmptyState)
    TextView tvEmptyState;
    @BindView(R.id.countryEmo)
    TextView countryEmo;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.ivVideoThumb)
    ImageView ivVideoThumb;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    public boolean isFirstStart;
    public boolean autoPlay;
    /**
     * orderBy and lastCampaignId form the paging state sent to the server. onCreate overwrites
     * both with one of two random pairings, and each new campaign moves lastCampaignId to the id
     * the response returns.
     */
    public String orderBy = "1";
    public String lastCampaignId = String.valueOf(Integer.MAX_VALUE);
    /**
     * This class only reads this field. While it differs from the current campaign id, each play
     * tap calls the start-view endpoint first.
     */
    public String viewedCampaignId = "";
    public long watchStartTime = System.currentTimeMillis();
    /**
     * True from startWatching until the next onResume, which resets it so that the duration check
     * runs once per watch.
     */
    public boolean isWatching = false;
    public CampaignInfo campaignInfo;
    public BillingClient billingClient;
    public SkuDetails skuDetails;
    /** The rating prompt is offered once, after the first reward. */
    public boolean showVoteDialog = true;

    /**
     * Requests one campaign after campaignId in sortOrder and shows it. Passing suppressAutoPlay
     * as true, as onCreate and the skip button do, keeps autoplay from firing on this load.
     */
    public final void loadCampaign(String campaignId, String sortOrder, Boolean suppressAutoPlay) {
        showProgressDialog(getString(R.string.loading));
        ApiCallback callback = new ApiCallback() {

            @Override
            public final void onSuccess(BaseResponse result) {
                CampaignListResponse response = (CampaignListResponse) result;
                dismissProgressDialog();
                // A response counts as new only if its lastCampaignId is non-empty, differs from
                // the cursor already held, and comes with at least one campaign. For example,
                // getting back the same id again leaves the cursor as it is and shows the empty
                // state with a wait message.
                if (!lastCampaignId.equals(response.lastCampaignId) && !TextUtils.isEmpty(response.lastCampaignId) && response.campaigns.size() > 0) {
                    lastCampaignId = response.lastCampaignId;
                    // Only the first parsed campaign is used, which matches the maxResult of "1"
                    // sent below.
                    campaignInfo = AppUtils.parseCampaigns(response.campaigns).get(0);
                    rlvVideoContainer.setVisibility(View.VISIBLE);
                    tvEmptyState.setVisibility(View.GONE);
                    String videoThumb = "https://img.youtube.com/vi/" + campaignInfo.getVideoId() + "/0.jpg";
                    if (!TextUtils.isEmpty(videoThumb)) {
                        Picasso.get().load(videoThumb).into(ivVideoThumb);
                    }
                    if (!TextUtils.isEmpty(campaignInfo.getCountry())) {
                        // Upper-casing with Locale.ROOT makes the emoji map lookup independent of
                        // the device language's case rules.
                        countryEmo.setText(S2Application.countryEmojis.get(campaignInfo.getCountry().toUpperCase(Locale.ROOT)));
                        countryEmo.setVisibility(View.VISIBLE);
                    } else
                        countryEmo.setVisibility(View.GONE);
                    // Autoplay goes through the play button's click path, so the viewed-video and
                    // network checks in onClick still apply.
                    if (!suppressAutoPlay && autoPlay) {
                        ivPlay.performClick();
                    }
                } else {
                    showToastRes(R.string.wait_new_video);
                    rlvVideoContainer.setVisibility(View.GONE);
                    tvEmptyState.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onError(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }
        };

        String channelId = "";
        String maxResulted = "1";
        // The parameters start from ApiClient's defaults. The campaignId argument is sent as the
        // lastCampaignId cursor, and the app-wide country filters the results.
        HashMap params = ApiClient.defaultParams();
        params.put("channelId", channelId);
        params.put("maxResult", maxResulted);
        params.put("lastCampaignId", campaignId);
        params.put("orderBy", sortOrder);
        params.put("country", S2Application.country);
        // The request runs asynchronously. The callback above handles both outcomes and dismisses
        // the progress dialog opened at the top.
        ApiClient.service.getViewCampaigns(params).enqueue(new ApiObserver<>(callback));
    }


    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The field is set before super.onCreate runs, so BaseActivity's own onCreate already sees
        // it as false.
        active = false;
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields, so it must run before any bound view is
        // touched below.
        ButterKnife.bind(this);
        rlvVideoContainer.setVisibility(View.GONE);
        tvEmptyState.setVisibility(View.VISIBLE);
        isFirstStart = getIntent().getBooleanExtra("isFirstStart", true);
        autoPlay = false;
        isWatching = false;

        // A coin flip picks the starting state: either cursor Integer.MAX_VALUE with orderBy "1",
        // or cursor -1 with orderBy "0".
        Random r = new Random();
        int ri = r.nextInt(2);
        if (ri == 0) {
            lastCampaignId = String.valueOf(Integer.MAX_VALUE);
            orderBy = "1";
        } else {
            lastCampaignId = "-1";
            orderBy = "0";
        }

        ViewPurchasesListener listener = this.purchaseListener;
        // The client connects asynchronously, and ViewBillingStateListener receives the connection
        // result.
        this.billingClient = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build();
        this.billingClient.startConnection(new ViewBillingStateListener(this));

        btnSkip.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        String point = PrefUtils.getString("pref_user_point");
        // The stored point string must hold a whole number. For example, "1500" becomes BigInteger
        // 1500 before formatting. A non-numeric value makes parseLong throw.
        tvCoin.setText(Formatters.formatCoins(new BigInteger(String.valueOf(Long.parseLong(point)))));

        swAutoPlay.setOnCheckedChangeListener(new AutoPlayToggleListener(this));

        // When isFirstStart is false, nothing loads here, and the empty state set above stays
        // until skip is pressed.
        if (isFirstStart)
            loadCampaign(lastCampaignId, orderBy, true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The helper service is stopped on every return to this screen, whether or not a watch was
        // in progress.
        stopService(new Intent(ViewActivity.this, ResumeApplicationService.class));
        if (isWatching) {
            isWatching = false;
            String endTimetxt = PrefUtils.getString("endTime");
            Long endTime;
            // If no end time was stored, the current time is used as the end of the watch.
            if (endTimetxt.isEmpty())
                endTime = System.currentTimeMillis();
            else {
                endTime = Long.valueOf(endTimetxt);
            }

            // Clearing the stored value keeps one watch's end time from being reused by the next.
            PrefUtils.putString("endTime", "");
            boolean isValidTime;
            String viewDuration;
            // The required watch length in seconds comes from the application and defaults to 60
            // when it is empty.
            if (TextUtils.isEmpty(S2Application.viewDuration)) {
                viewDuration = "60";
            } else {
                viewDuration = S2Application.viewDuration;
            }

            int viewDura = Integer.parseInt(viewDuration);
            if (viewDuration.length() > 0) {

                // Worked example with viewDuration "60": a watch from 10,000 ms to 75,000 ms lasts
                // 65,000 ms, which is at least 60,000, so it earns the reward. Ending at 65,000 ms
                // gives 55,000 and shows the dialog instead.
                if (endTime - watchStartTime >= viewDura * 1000L) {
                    isValidTime = true;
                } else {

                    isValidTime = false;
                }
            } else {
                isValidTime = true;
            }

            if (isValidTime) {
                showProgressDialog(getString(R.string.loading));
                String thumbUrl = PrefUtils.getString("pref_thumb_url");
                String email = PrefUtils.getString("pref_user_email");
                String time = "" + System.currentTimeMillis();
                // The timestamp and its signature from AppUtils.sign are computed together and
                // sent in the same request.
                String vCode = AppUtils.sign(time);
                ApiClient.submitView("", "", time, vCode,
                        campaignInfo.getCampaignId(), email, thumbUrl, S2Application.appToken, new ViewRewardCallback(this));
                // The video is marked as viewed as soon as the submit call is sent, before
                // ViewRewardCallback receives its result.
                viewedVideoIds.add(campaignInfo.getVideoId());
            } else {
                // Too short a watch shows a dialog. WatchClickListener handles the Watch button
                // and CancelDialogListener handles Cancel.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The campaign-creation dialog layout is reused, with its agree button relabelled
                // and its text replaced.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_create_campaign, null);
                final Button watchButton = dialogView.findViewById(R.id.btnAgree);
                watchButton.setText(R.string.watch);
                final Button cancelButton = dialogView.findViewById(R.id.btnCancel);
                TextView tvContent = dialogView.findViewById(R.id.tvContent);
                tvContent.setText(R.string.no_watch_video);
                builder.setTitle(R.string.attention);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                dialog.show();
                watchButton.setOnClickListener(new WatchClickListener(this, dialog));
                cancelButton.setOnClickListener(new CancelDialogListener(dialog));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only btnSkip and ivPlay have this listener set in onCreate. Skip loads the next campaign
        // without autoplay.
        int id = v.getId();
        if (id == R.id.btnSkip)
            loadCampaign(lastCampaignId, orderBy, true);
        else if (id == R.id.ivPlay) {
            // The play icon sits inside the video container, which stays hidden until loadCampaign
            // has set campaignInfo.
            if (viewedVideoIds.contains(campaignInfo.getVideoId())) {
                showToast("This video is already viewed, please select another video!");
            } else {
                // For a campaign other than viewedCampaignId, the server is told that a view is
                // starting, and ViewStartCallback continues from there. For the same campaign,
                // that call is skipped and watching starts straight away.
                if (!viewedCampaignId.equals(campaignInfo.getCampaignId())) {
                    if (!AppUtils.isNetworkAvailable(this)) {
                        showToastRes(R.string.no_internet);
                        return;
                    }
                    showProgressDialog(getString(R.string.loading));
                    String thumbUrl = PrefUtils.getString("pref_thumb_url");
                    String email = PrefUtils.getString("pref_user_email");

                    String time = "" + System.currentTimeMillis();
                    String vCode = AppUtils.sign(time);

                    ApiClient.startView(vCode, time, "", "", email, thumbUrl, campaignInfo.getCampaignId(), S2Application.appToken, new ViewStartCallback(this));

                } else {

                    startWatching();
                }
            }
        }
    }

    /**
     * On API levels above LOLLIPOP_MR1, the helper service needs the draw-over-other-apps
     * permission. Without it, the settings screen opens with request code 100, and this method
     * does nothing further.
     */
    public final void startWatching() {

        boolean canWatch = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (!Settings.canDrawOverlays(ViewActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 100);
            } else {
                Intent serviceIntent = new Intent(ViewActivity.this, ResumeApplicationService.class);
                serviceIntent.putExtra("campaignInfo", campaignInfo);
                serviceIntent.putExtra("orderBy", orderBy);
                serviceIntent.putExtra("autoplay", autoPlay);

                startService(serviceIntent);
                canWatch = true;
            }
        } else {
            Intent serviceIntent = new Intent(ViewActivity.this, ResumeApplicationService.class);
            serviceIntent.putExtra("campaignInfo", campaignInfo);
            serviceIntent.putExtra("orderBy", orderBy);
            serviceIntent.putExtra("autoplay", autoPlay);

            startService(serviceIntent);
            canWatch = true;
        }

        if (canWatch) {
            isWatching = true;
            watchStartTime = System.currentTimeMillis();
            // A video id that is empty or "-1" stops here with a toast, after the service has
            // started and isWatching and the start time have been set.
            if (TextUtils.isEmpty(campaignInfo.getVideoId()) || campaignInfo.getVideoId().equalsIgnoreCase("-1")) {
                showToastRes(R.string.invalid_video_url);
                dismissProgressDialog();
                return;
            }

            // The YouTube app is tried first by package name. If no activity handles that intent,
            // the same URL opens in any app that handles the view action.
            try {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setPackage("com.google.android.youtube");
                myIntent.setData(Uri.parse(String.format("http://www.youtube.com/video/%s", campaignInfo.getVideoId())));
                startActivity(myIntent);
            } catch (ActivityNotFoundException e) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);

                myIntent.setData(Uri.parse(String.format("http://www.youtube.com/video/%s", campaignInfo.getVideoId())));
                startActivity(myIntent);
            }
        }
    }

    /**
     * Sets all five given stars to the gray drawable, as a reset before setStarsYellow colours a
     * subset.
     */
    public static void setStarsGray(ViewActivity viewActivity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {

        star1.setBackground(viewActivity.getResources().getDrawable(R.drawable.ic_star_gray));

        star2.setBackground(viewActivity.getResources().getDrawable(R.drawable.ic_star_gray));

        star3.setBackground(viewActivity.getResources().getDrawable(R.drawable.ic_star_gray));

        star4.setBackground(viewActivity.getResources().getDrawable(R.drawable.ic_star_gray));

        star5.setBackground(viewActivity.getResources().getDrawable(R.drawable.ic_star_gray));
    }

    /**
     * Colours every star in the list yellow and leaves the others unchanged. For example, a list
     * holding the first three stars lights exactly those three. An empty list changes nothing.
     */
    public static void setStarsYellow(ViewActivity viewActivity, ArrayList<ImageView> list) {

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setBackground(viewActivity.getResources().getDrawable(R.drawable.ic_star_yellow));
        }
    }

    /**
     * Opens this app's store page through the market: scheme, and falls back to the web store URL
     * when no app handles market links. The flags open the store as a separate document task that
     * is kept out of history.
     */
    public static void openPlayStore(ViewActivity viewActivity) {

        Uri marketUri = Uri.parse("market://details?id=" + viewActivity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        intent.addFlags((Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY) | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        viewActivity.getPackageName();
        try {

            viewActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {

            viewActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + viewActivity.getPackageName())));
        }
    }
}
