/*
 * Runs the sign-in screen: it gets a Google account, then logs that account in to the app's own
 * server and stores the settings the server sends back. A saved email from an earlier run skips
 * the Google step and goes straight to authenticate; otherwise the sign-in button starts a Play
 * services check, then a network check, then the Google sign-in activity, whose result comes back
 * through onActivityResult. authenticate builds a checksum from the app's signing signature, a
 * timestamp and the email. It then calls ApiService.login. Success runs saveUserData and shows a
 * reward dialog or moves on; an error or a blocked account signs out and shows the sign-in
 * controls again.
 */
package dev.brasano.sub4subpaid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import dev.brasano.sub4subpaid.helper.NativeCodeHelper;

import java.security.MessageDigest;

import unnamed.ApiCallback;
import unnamed.ApiService;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.LoginClickListener;
import unnamed.PrefUtils;
import unnamed.RewardClaimCallback;
import unnamed.SessionHelper;
import unnamed.ShowSignInRunnable;
import unnamed.UserInfo;
import unnamed.WeeklyReward;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate with a standard size. It is made visible again after a failed or blocked
     * login.
     */
    public SignInButton signInButton;
    /**
     * Client built once in onCreate from the default options plus email and profile; onClick uses
     * it to get the sign-in intent.
     */
    public GoogleSignInClient signInHelper;
    /**
     * Copied from the launching intent's extras in onCreate; each is null when the intent does not
     * carry that key.
     */
    public String notiTitle, notiContent, notiExtraContent, notiType, notiPackageId;
    /**
     * Set to this activity in onCreate so the anonymous callbacks can build toasts and dialogs
     * without naming LoginActivity.this.
     */
    public Context context;
    /**
     * Hidden or shown together with signInButton; rootLayout is the scene passed to
     * TransitionManager so the change is animated.
     */
    public LinearLayout textContainer;
    public RelativeLayout rootLayout;

    @Override
    public int getLayoutId() {
        // Layout resource handed to BaseActivity instead of a direct setContentView call here.
        return R.layout.activity_login;
    }

    @Override
    public boolean hasHomeButton() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any toast or dialog, since those read context; all findViewById calls
        // below also depend on super.onCreate having set the layout.
        context = this;
        notiTitle = getIntent().getStringExtra("noti_title");
        notiContent = getIntent().getStringExtra("noti_content");
        notiExtraContent = getIntent().getStringExtra("noti_extra_content");
        notiType = getIntent().getStringExtra("noti_type");
        notiPackageId = getIntent().getStringExtra("noti_package_id");
        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setOnClickListener(this);

        // Sign-in options derived from the default options with extra scopes
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestProfile().build();
        signInHelper = GoogleSignIn.getClient(this, gso);
        textContainer = findViewById(R.id.lnrTextContainer);
        rootLayout = findViewById(R.id.activity_main);
        // A stored email means an earlier Google sign-in already succeeded on this device. The
        // stored email and thumbnail URL are reused, so the user is logged in again without
        // opening the Google picker.
        String savedEmail = PrefUtils.getString("pref_user_email");
        if (!TextUtils.isEmpty(savedEmail)) {
            authenticate(savedEmail, PrefUtils.getString("pref_thumb_url"));
        } else {
            // With no stored email, ShowSignInRunnable is posted on this thread's Handler and runs
            // 2000 ms later.
            new Handler().postDelayed(new ShowSignInRunnable(LoginActivity.this), 2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                // Play services must report SUCCESS before anything else runs. For any other code,
                // a user-resolvable error shows Google's dialog with request code 1002, and
                // onActivityResult reads that code back. A non-resolvable error does nothing at
                // all.
                boolean available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
                if (!available) {
                    int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
                    if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
                        Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, 1002);
                        errorDialog.show();
                    }
                } else {
                    // getActiveNetworkInfo returns null when no network is active, so the null
                    // check comes before isConnected. Only a connected network reaches the sign-in
                    // intent.
                    final NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (!isConnected) {
                        Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show();

                    } else {
                        Intent signInIntent = signInHelper.getSignInIntent();
                        // Request code 1004 is the key onActivityResult uses to tell the Google
                        // sign-in result apart from the 1002 Play services result.
                        startActivityForResult(signInIntent, 1004);
                    }

                }
                break;
        }

    }

    /**
     * Used both as the reward dialog's button handler and as a plain method. It starts the reward
     * claim request, opens HomeActivity and finishes this screen, so Back does not return to
     * login.
     */
    public void goHome(View view) {
        ApiService.claimReward(new RewardClaimCallback(this));
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Calls showProgressDialog first, and every path below dismisses it. The early checksum
     * failure dismisses it before returning, and both login callbacks dismiss it too.
     */
    public final void authenticate(final String mail, final String thumbUrl) {
        showProgressDialog("");
        long timestamp = System.currentTimeMillis();
        // One timestamp string feeds both the native checksum and the login request, so both carry
        // the same value. For example, 12345 ms becomes "12345".
        final String tStr = timestamp + "";
        String checkSumKey = "";
        String rtt = "";
        try {
            final PackageInfo packageInfo = S2Application.appContext.getPackageManager().getPackageInfo(S2Application.appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;
            // First and last 10 characters of the first non-empty signature
            String signatureKey = "";
            // Only the first signature with non-empty text is used. It keeps its first 10 and last
            // 10 characters, for example "0123456789AAAAAAAAAA9876543210" gives
            // "01234567899876543210". A signature shorter than 10 characters makes substring
            // throw, and the catch below leaves checkSumKey empty.
            for (final Signature sign : sigs) {
                final String signature = sign.toCharsString();
                if (!TextUtils.isEmpty(signature)) {
                    signatureKey = signature.substring(0, 10)
                            + signature.substring(signature.length() - 10);
                    break;
                }
            }
            if (!TextUtils.isEmpty(signatureKey)) {
                NativeCodeHelper nativeCodeHelper = new NativeCodeHelper();
                // If the native helper returns an empty string, no hash is computed, so
                // checkSumKey stays empty and login stops before the network call.
                rtt = nativeCodeHelper.getCheckSumKey(tStr, signatureKey);
                if (!TextUtils.isEmpty(rtt)) {
                    // The MD5 input is rtt followed by the email; an empty email still hashes rtt
                    // alone.
                    String need2Hash = rtt + mail;
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(need2Hash.getBytes());
                    byte[] digest = md.digest();
                    StringBuilder hex = new StringBuilder();
                    // Each of the 16 digest bytes becomes two hex digits, giving 32 characters.
                    // Masking with 0xFF turns byte -1 into 255, so it prints "ff" rather than a
                    // negative number, and %02x pads 10 to "0a".
                    for (byte b : digest) {
                        hex.append(String.format("%02x", b & 0xFF));
                    }
                    checkSumKey = hex.toString().toLowerCase();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Any failure above, whether it is a missing signature, an empty native result or an
        // exception, ends here with an empty key. The user sees create_secure_email_err and no
        // login request is sent.
        if (checkSumKey.isEmpty()) {
            showToastRes(R.string.create_secure_email_err);
            dismissProgressDialog();
            return;
        }

        ApiService.login(mail, thumbUrl, tStr, checkSumKey, new ApiCallback<AppSettings>() {
            @Override
            public void onError(int code, String message) {
                // Sign out of Google with options derived from the default options
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().requestProfile().build();
                GoogleSignInClient signInClient = GoogleSignIn.getClient(LoginActivity.this, gso);
                Task<Void> task = signInClient.signOut();
                // The complete listener runs whether sign-out succeeds or fails, and it then
                // clears the default SharedPreferences. Because that is where the saved email may
                // live, the next onCreate goes back to waiting for a button press. The failure
                // listener also adds an err_unknown toast.
                task.addOnCompleteListener(LoginActivity.this, completedTask -> {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(S2Application.appContext).edit();
                    editor.clear();
                    editor.apply();
                });
                task.addOnFailureListener(LoginActivity.this, this::onSignOutFailure);
                // These UI changes run right away and do not wait for sign-out. The button comes
                // back at once and the server's message is shown as a toast.
                TransitionManager.beginDelayedTransition(rootLayout);
                textContainer.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.VISIBLE);
                dismissProgressDialog();
                showToast(message);

            }

            @Override
            public void onSuccess(AppSettings response) {
                dismissProgressDialog();
                final String bannedCode = response.userInfo.blockStatus;
                // A null blockStatus or "0" counts as not blocked. Any other value, such as "1",
                // takes the else branch: it logs out, shows the sign-in controls again and opens
                // the blocked dialog.
                if (bannedCode == null || bannedCode.equals("0")) {
                    // Settings are saved before any reward dialog or navigation, so the next
                    // screen can read them from PrefUtils and S2Application.
                    saveUserData(LoginActivity.this, response);
                    final WeeklyReward rewardSub = response.weeklyRewarded;
                    // Only status 1 shows the reward dialog. It cannot be cancelled, so its agree
                    // button, which calls goHome, is the only way forward. The coin text is built
                    // as, for example, coin "20" shown as " + 20".
                    if (rewardSub.status == 1) {
                        AlertDialog.Builder rewardBuilder = new AlertDialog.Builder(context);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.dialog_rewared, null);
                        Button btn = view.findViewById(R.id.agree);
                        TextView content = view.findViewById(R.id.content);
                        content.setText(getString(R.string.sub_rewarded_content_dialog));
                        TextView rankNumber = view.findViewById(R.id.tvRankNumber);
                        rankNumber.setText(rewardSub.rank);
                        TextView coin = view.findViewById(R.id.coin);
                        coin.setText(String.format(" + %s", rewardSub.coin));
                        rewardBuilder.setView(view);
                        final Dialog dialog = rewardBuilder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goHome(v);
                            }
                        });
                    } else {
                        // Without a reward, LoginClickListener is called directly with a null view
                        // instead of waiting for a real click.
                        new LoginClickListener(LoginActivity.this).onClick(null);
                    }
                } else {
                    SessionHelper.logout(LoginActivity.this);
                    TransitionManager.beginDelayedTransition(rootLayout);
                    textContainer.setVisibility(View.VISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    showBlockedDialog();
                }
            }

            // Receives the sign-out failure through the method reference above and shows a generic
            // error toast.
            public void onSignOutFailure(Exception error) {
                error.getMessage();
                showToastRes(R.string.err_unknown);
            }
        });
    }

    /**
     * Copies the login response into PrefUtils, into S2Application fields, or into both. Almost
     * every value falls back to a fixed default when TextUtils.isEmpty sees null or "". Values
     * written to both places use the same expression, so they match; for example, a null
     * campaignMax stores "1000" in both.
     */
    public static void saveUserData(final LoginActivity activity, AppSettings response) {
        final UserInfo user = response.userInfo;
        PrefUtils.putString("pref_timer", response.timer);
        PrefUtils.putString("pref_app_token", response.accessToken);
        // The token goes into the in-memory field as well as prefs, so requests made in this
        // process can use it without reading prefs again.
        S2Application.appToken = response.accessToken;
        PrefUtils.putString("pref_user_id", user.id);
        PrefUtils.putString("pref_user_email", user.email);
        PrefUtils.putString("pref_user_point", user.point);
        PrefUtils.putString("pref_user_joint_at", user.joinAt);
        PrefUtils.putString("pref_app_user_is_updated", user.isUpdated);
        // Each default applies only to null or empty text. A server value such as "0" is kept as
        // it is.
        PrefUtils.putString("pref_search_mode", TextUtils.isEmpty(response.searchMode) ? "1" : response.searchMode);
        PrefUtils.putString("pref_config_campaign_min", TextUtils.isEmpty(response.campaignMin) ? "1" : response.campaignMin);
        S2Application.campaignMin = TextUtils.isEmpty(response.campaignMin) ? "1" : response.campaignMin;
        PrefUtils.putString("pref_config_campaign_max", TextUtils.isEmpty(response.campaignMax) ? "1000" : response.campaignMax);
        S2Application.campaignMax = TextUtils.isEmpty(response.campaignMax) ? "1000" : response.campaignMax;
        PrefUtils.putString("pref_config_coin_create_campaign_sub", TextUtils.isEmpty(response.coinCreateCampaignSub) ? "10" : response.coinCreateCampaignSub);
        PrefUtils.putString("pref_config_coin_receive_campaign_sub", TextUtils.isEmpty(response.coinReceiveCampaignSub) ? "10" : response.coinReceiveCampaignSub);
        PrefUtils.putString("pref_config_coin_create_campaign_view", TextUtils.isEmpty(response.coinCreateCampaignView) ? "10" : response.coinCreateCampaignView);
        PrefUtils.putString("pref_config_coin_receive_campaign_view", TextUtils.isEmpty(response.coinReceiveCampaignView) ? "10" : response.coinReceiveCampaignView);
        PrefUtils.putString("pref_config_time_watch_video", TextUtils.isEmpty(response.timeWatchVideo) ? "30" : response.timeWatchVideo);
        S2Application.timeWatchVideo = TextUtils.isEmpty(response.timeWatchVideo) ? "30" : response.timeWatchVideo;
        PrefUtils.putString("pref_config_coin_receive_watch_ads", TextUtils.isEmpty(response.watchVideoAdsCoin) ? "5" : response.watchVideoAdsCoin);
        PrefUtils.putString("pref_config_referapp", TextUtils.isEmpty(response.isReferApp) ? "0" : response.isReferApp);
        PrefUtils.putString("pref_config_time_wait_sub", TextUtils.isEmpty(response.timeWaitSub2) ? "60" : response.timeWaitSub2);
        S2Application.timeWaitSub = TextUtils.isEmpty(response.timeWaitSub2) ? "60" : response.timeWaitSub2;
        PrefUtils.putString("pref_config_quickmode", TextUtils.isEmpty(response.quickMode) ? "1" : response.quickMode);
        PrefUtils.putString("pref_config_boostquota", TextUtils.isEmpty(response.boostQuota) ? "1" : response.boostQuota);
        PrefUtils.putString("pref_config_update_app", TextUtils.isEmpty(response.updateApp) ? "androidx.multidex" : response.updateApp);
        PrefUtils.putString("pref_config_today_sub", TextUtils.isEmpty(response.todaySub) ? "50" : response.todaySub);
        S2Application.todaySub = TextUtils.isEmpty(response.todaySub) ? "50" : response.todaySub;
        PrefUtils.putString("pref_config_check_sub_like", TextUtils.isEmpty(response.checkSubType) ? "3" : response.checkSubType);
        S2Application.checkSubLike = TextUtils.isEmpty(response.checkSubType) ? "3" : response.checkSubType;
        PrefUtils.putString("pref_config_check_sub_second_mode", TextUtils.isEmpty(response.checkSecondMode) ? "1" : response.checkSecondMode);
        S2Application.checkSubSecondMode = TextUtils.isEmpty(response.checkSecondMode) ? "1" : response.checkSecondMode;
        PrefUtils.putString("pref_config_webview_trial_mode", TextUtils.isEmpty(response.userTrial) ? "0" : response.userTrial);
        PrefUtils.putString("PREF_ENABLE_VIEW_MODE", TextUtils.isEmpty(response.enableViewMode) ? "0" : response.enableViewMode);
        S2Application.enableViewMode = TextUtils.isEmpty(response.enableViewMode) ? "0" : response.enableViewMode;
        PrefUtils.putString("PREF_CONFIG_CHECK_LIKE", TextUtils.isEmpty(response.checkLikeType) ? "0" : response.checkLikeType);
        S2Application.checkLike = TextUtils.isEmpty(response.checkLikeType) ? "0" : response.checkLikeType;
        S2Application.vipFlag = TextUtils.isEmpty(user.vipFlag) ? "0" : user.vipFlag;
        S2Application.checkAutoClick = TextUtils.isEmpty(response.isCheckAutoClick) ? "0" : response.isCheckAutoClick;
        // Only an empty value falls back to 0; any other text goes through Integer.parseInt to
        // become the int counter.
        S2Application.adCounter = TextUtils.isEmpty(response.maxClickAds) ? 0 : Integer.parseInt(response.maxClickAds);
        S2Application.viewDuration = TextUtils.isEmpty(response.timeWatchVideoOnly) ? "60" : response.timeWatchVideoOnly;
        // Unlike most fields, an empty value here stays empty rather than taking a number default.
        S2Application.minWatchSeconds = TextUtils.isEmpty(response.timeWatchShortVid) ? "" : response.timeWatchShortVid;
        // True only for the exact string "1". Null, empty or any other value gives false.
        S2Application.useWebViewSubscribe = "1".equals(response.subByWebView);
        S2Application.saveCoinPercent = TextUtils.isEmpty(response.specialDiscount) ? "0" : response.specialDiscount;
        S2Application.vipAddOn = TextUtils.isEmpty(response.vipAddOn) ? "0" : response.vipAddOn;
        S2Application.coinReceiveShortVid = TextUtils.isEmpty(response.coinReceiveShortVid) ? "0" : response.coinReceiveShortVid;
        S2Application.coinCreateCampaignComment = TextUtils.isEmpty(response.coinCreateCampaignComment) ? "10" : response.coinCreateCampaignComment;
        S2Application.coinCreateShortVid = TextUtils.isEmpty(response.coinCreateShortVid) ? "10" : response.coinCreateShortVid;
        S2Application.interstitialConfig = TextUtils.isEmpty(response.showAdAfter) ? "0" : response.showAdAfter;
        PrefUtils.putString("pref_config_coin_create_cp_view_only", TextUtils.isEmpty(response.coinCreateCampaignViewOnly) ? "10" : response.coinCreateCampaignViewOnly);
        PrefUtils.putString("pref_config_coin_receive_cp_view_only", TextUtils.isEmpty(response.coinReceiveCampaignViewOnly) ? "10" : response.coinReceiveCampaignViewOnly);
        // Empty string is the default here, so readers of this preference get "" rather than null
        // when the server sent nothing.
        PrefUtils.putString("pref_config_check_comment_js", TextUtils.isEmpty(response.checkCommentJS) ? "" : response.checkCommentJS);
        PrefUtils.putString("pref_config_must_check_comment", TextUtils.isEmpty(response.mustCheckComment) ? "1" : response.mustCheckComment);
        PrefUtils.putString("pref_config_quickmode_comment", TextUtils.isEmpty(response.quickModeComment) ? "0" : response.quickModeComment);
        PrefUtils.putString("pref_config_time_watch_video_comment", TextUtils.isEmpty(response.timeWatchVideoComment) ? "60" : response.timeWatchVideoComment);
        PrefUtils.putString("pref_config_coin_receive_comment", TextUtils.isEmpty(response.coinReceiveComment) ? "10" : response.coinReceiveComment);
        PrefUtils.putString("pref_config_get_profile_js", TextUtils.isEmpty(response.getProfileJS) ? "" : response.getProfileJS);

    }

    /**
     * Simple notice with one close button. It can also be dismissed by touching outside, since
     * nothing else happens after the blocked branch.
     */
    public final void showBlockedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.blocked_title);
        builder.setMessage(R.string.blocked_content);
        builder.setPositiveButton(R.string.close, new EmptyDialogClickListener());
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of Google's Play services error dialog from onClick. Anything other than
            // RESULT_OK only shows a toast; the user must press the sign-in button again to retry.
            case 1002:
                if (resultCode != RESULT_OK) {
                    Toast.makeText(context, getString(R.string.playservice_not_vailable), Toast.LENGTH_LONG).show();
                }
                break;
            case 1004:
                try {
                    final Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    // getResult throws ApiException when the user cancels or sign-in fails, which
                    // leads to the auth_fail toast. The email and photo are then not saved and
                    // authenticate is not called.
                    final GoogleSignInAccount account = task.getResult(ApiException.class);
                    String email = account.getEmail();
                    // A null email is stored as "" so PrefUtils and the checksum never see null.
                    // The same goes for a missing photo URL.
                    email = email == null ? "" : account.getEmail();
                    // The email and photo URL are saved before the server login. A later onCreate
                    // uses them to log in again automatically unless the error path clears
                    // preferences.
                    PrefUtils.putString("pref_user_email", email);
                    final String photoUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
                    PrefUtils.putString("pref_thumb_url", photoUrl);
                    authenticate(email, photoUrl);

                } catch (final ApiException e) {
                    e.getStatusCode();
                    showToastRes(R.string.auth_fail);
                }

                break;
        }
    }
}
