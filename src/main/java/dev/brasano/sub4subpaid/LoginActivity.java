package dev.brasano.sub4subpaid;

import android.accounts.Account;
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;

import dev.brasano.sub4subpaid.helper.NativeCodeHelper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ApiCallback;
import unnamed.ApiService;
import unnamed.AppAlertDialog;
import unnamed.AuthClient;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.BlockedDialogClickListener;
import unnamed.GoogleSignInSupport;
import unnamed.LoginResponse;
import unnamed.PendingTask;
import unnamed.PlayServicesAvailability;
import unnamed.PlayServicesErrors;
import unnamed.PlayServicesInfo;
import unnamed.RewardClaimCallback;
import unnamed.RewardSub;
import unnamed.SessionHelper;
import unnamed.ShowSignInRunnable;
import unnamed.SignInModeMap;
import unnamed.SignInOptionsExtension;
import unnamed.SignInResult;
import unnamed.SignInUtils;
import unnamed.TaskCompletion;
import unnamed.User;
import unnamed.Utils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public SignInButton signInButton;
    public AuthClient signInHelper;
    public Context context;
    public LinearLayout textContainer;
    public RelativeLayout rootLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setOnClickListener(this);

        // Sign-in options derived from the default options with extra scopes
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
        new HashSet<>();
        new HashMap<>();
        Utils.checkNotNull(defaultOptions);
        Set scopes = new HashSet<>(defaultOptions.c);
        boolean serverAuthCodeRequested = defaultOptions.f;
        boolean forceCodeForRefreshToken = defaultOptions.g;
        boolean idTokenRequested = defaultOptions.e;
        String serverClientId = defaultOptions.h;
        Account account = defaultOptions.d;
        String hostedDomain = defaultOptions.i;
        Map<Integer, SignInOptionsExtension> extensions = GoogleSignInOptions.g(defaultOptions.j);
        String logSessionId = defaultOptions.k;
        scopes.add(GoogleSignInOptions.m);
        scopes.add(GoogleSignInOptions.l);
        if (scopes.contains(GoogleSignInOptions.p) && scopes.contains(GoogleSignInOptions.o)) {
            scopes.remove(GoogleSignInOptions.o);
        }
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.n);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions,
                logSessionId);
        signInHelper = SignInUtils.getClient(this, gso);
        textContainer = findViewById(R.id.lnrTextContainer);
        rootLayout = findViewById(R.id.activity_main);
        String savedEmail = Utils.getPref("pref_user_email");
        if (!TextUtils.isEmpty(savedEmail)) {
            authenticate(savedEmail, Utils.getPref("pref_thumb_url"));
        } else {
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
                boolean available = PlayServicesAvailability.instance.isGooglePlayServicesAvailable(this,
                        PlayServicesInfo.versionCode) == 0;
                if (!available) {
                    int errorCode = PlayServicesAvailability.instance.isGooglePlayServicesAvailable(this,
                            PlayServicesInfo.versionCode);
                    if (PlayServicesErrors.isUserRecoverableError(errorCode)) {
                        Dialog errorDialog = PlayServicesAvailability.instance.getErrorDialog(this, errorCode, 1002);
                        errorDialog.show();
                    }
                } else {
                    final NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (!isConnected) {
                        Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show();

                    } else {
                        AuthClient client = signInHelper;
                        Context clientContext = client.context;
                        Intent signInIntent;
                        // Build the sign-in intent that matches the client's sign-in mode
                        switch (SignInModeMap.modes[client.getSignInMode() - 1]) {
                            case 1: {
                                GoogleSignInOptions options = (GoogleSignInOptions) client.apiOptions;
                                GoogleSignInSupport.logger.debug("getFallbackSignInIntent()");
                                signInIntent = GoogleSignInSupport.createSignInIntent(clientContext, options);
                                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                                break;
                            }
                            case 2:
                                signInIntent = GoogleSignInSupport.createSignInIntent(clientContext,
                                        (GoogleSignInOptions) client.apiOptions);
                                break;
                            default: {
                                GoogleSignInOptions options = (GoogleSignInOptions) client.apiOptions;
                                GoogleSignInSupport.logger.debug("getNoImplementationSignInIntent()");
                                signInIntent = GoogleSignInSupport.createSignInIntent(clientContext, options);
                                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                                break;
                            }
                        }
                        startActivityForResult(signInIntent, 1004);
                    }

                }
                break;
        }

    }

    public void goHome(View view) {
        ApiService.claimReward(new RewardClaimCallback(this));
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    public final void authenticate(final String mail, final String thumbUrl) {
        showLoading("", false);
        long timestamp = System.currentTimeMillis();
        final String tStr = timestamp + "";
        String checkSumKey = "";
        String rtt = "";
        try {
            final PackageInfo packageInfo = S2Application.appContext.getPackageManager().getPackageInfo(S2Application.appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;
            // First and last 10 characters of the first non-empty signature
            String signatureKey = "";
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
                rtt = nativeCodeHelper.getCheckSumKey(tStr, signatureKey);
                if (!TextUtils.isEmpty(rtt)) {
                    String need2Hash = rtt + mail;
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(need2Hash.getBytes());
                    byte[] digest = md.digest();
                    StringBuilder hex = new StringBuilder();
                    for (byte b : digest) {
                        hex.append(String.format("%02x", b & 0xFF));
                    }
                    checkSumKey = hex.toString().toLowerCase();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (checkSumKey.isEmpty()) {
            showError(R.string.create_secure_email_err);
            hideLoading();
            return;
        }

        ApiService.login(mail, thumbUrl, tStr, checkSumKey, new ApiCallback() {
            @Override
            public void onError(String message, int code) {
                // Sign out of Google with options derived from the default options
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
                new HashSet<>();
                new HashMap<>();
                Utils.checkNotNull(defaultOptions);
                Set scopes = new HashSet<>(defaultOptions.c);
                boolean serverAuthCodeRequested = defaultOptions.f;
                boolean forceCodeForRefreshToken = defaultOptions.g;
                boolean idTokenRequested = defaultOptions.e;
                String serverClientId = defaultOptions.h;
                Account account = defaultOptions.d;
                String hostedDomain = defaultOptions.i;
                Map<Integer, SignInOptionsExtension> extensions = GoogleSignInOptions.g(defaultOptions.j);
                String logSessionId = defaultOptions.k;
                scopes.add(GoogleSignInOptions.m);
                scopes.add(GoogleSignInOptions.l);
                if (scopes.contains(GoogleSignInOptions.p) && scopes.contains(GoogleSignInOptions.o)) {
                    scopes.remove(GoogleSignInOptions.o);
                }
                if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.n);
                }
                GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
                        idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
                        hostedDomain, extensions, logSessionId);
                AuthClient signInClient = SignInUtils.getClient(LoginActivity.this, gso);
                PendingTask task = signInClient.signOut();
                task.addOnCompleteListener(LoginActivity.this, completedTask -> {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(S2Application.appContext).edit();
                    editor.clear();
                    editor.apply();
                });
                task.addOnFailureListener(LoginActivity.this, this::onSignOutFailure);
                TransitionManager.beginDelayedTransition(rootLayout);
                textContainer.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.VISIBLE);
                hideLoading();
                showErrorMessage(message);

            }

            @Override
            public void onSuccess(BaseResponse responses) {
                LoginResponse response = (LoginResponse) responses;
                hideLoading();
                final String bannedCode = response.user.blockStatus;
                if (bannedCode == null || bannedCode.equals("0")) {
                    saveUserData(LoginActivity.this, response);
                    final RewardSub rewardSub = response.rewardSub;
                    if (rewardSub.status == 1) {
                        AppAlertDialog.Builder rewardBuilder = new AppAlertDialog.Builder(context);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.dialog_rewared, null);
                        Button btn = view.findViewById(R.id.agree);
                        TextView content = view.findViewById(R.id.content);
                        content.setText(getString(R.string.sub_rewarded_content_dialog));
                        TextView rankNumber = view.findViewById(R.id.tvRankNumber);
                        rankNumber.setText(rewardSub.rank);
                        TextView coin = view.findViewById(R.id.coin);
                        coin.setText(String.format(" + %s", rewardSub.coin));
                        rewardBuilder.params.view = view;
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
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    SessionHelper.logout(LoginActivity.this);
                    TransitionManager.beginDelayedTransition(rootLayout);
                    textContainer.setVisibility(View.VISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                    final String blockedEmail = response.user.email;
                    showBlockedDialog();
                }
            }

            public void onSignOutFailure(Exception error) {
                String tag = LoginActivity.this.tag;
                error.getMessage();
                showError(R.string.err_unknown);
            }
        });
    }

    public static void saveUserData(final LoginActivity activity, LoginResponse response) {
        final User user = response.user;
        Utils.putPref("pref_timer", response.timer);
        Utils.putPref("pref_app_token", response.appToken);
        Utils.putPref("pref_user_id", user.id);
        Utils.putPref("pref_user_email", user.email);
        Utils.putPref("pref_user_point", user.point);
        Utils.putPref("pref_user_joint_at", user.joinAt);
        Utils.putPref("pref_app_user_is_updated", user.isUpdated);
        Utils.putPref("pref_search_mode", TextUtils.isEmpty(response.searchMode) ? "1" : response.searchMode);
        Utils.putPref("pref_config_campaign_min", TextUtils.isEmpty(response.campaignMin) ? "1" : response.campaignMin);
        S2Application.campaignMin = TextUtils.isEmpty(response.campaignMin) ? "1" : response.campaignMin;
        Utils.putPref("pref_config_campaign_max", TextUtils.isEmpty(response.campaignMax) ? "1000" : response.campaignMax);
        S2Application.campaignMax = TextUtils.isEmpty(response.campaignMax) ? "1000" : response.campaignMax;
        Utils.putPref("pref_config_coin_create_campaign_sub", TextUtils.isEmpty(response.coinCreateCampaignSub) ? "10" : response.coinCreateCampaignSub);
        Utils.putPref("pref_config_coin_receive_campaign_sub", TextUtils.isEmpty(response.coinReceiveCampaignSub) ? "10" : response.coinReceiveCampaignSub);
        Utils.putPref("pref_config_coin_create_campaign_view", TextUtils.isEmpty(response.coinCreateCampaignView) ? "10" : response.coinCreateCampaignView);
        Utils.putPref("pref_config_coin_receive_campaign_view", TextUtils.isEmpty(response.coinReceiveCampaignView) ? "10" : response.coinReceiveCampaignView);
        Utils.putPref("pref_config_time_watch_video", TextUtils.isEmpty(response.timeWatchVideo) ? "30" : response.timeWatchVideo);
        S2Application.timeWatchVideo = TextUtils.isEmpty(response.timeWatchVideo) ? "30" : response.timeWatchVideo;
        Utils.putPref("pref_config_coin_receive_watch_ads", TextUtils.isEmpty(response.coinReceiveWatchAds) ? "5" : response.coinReceiveWatchAds);
        Utils.putPref("pref_config_referapp", TextUtils.isEmpty(response.referApp) ? "0" : response.referApp);
        Utils.putPref("pref_config_time_wait_sub", TextUtils.isEmpty(response.timeWaitSub) ? "60" : response.timeWaitSub);
        S2Application.timeWaitSub = TextUtils.isEmpty(response.timeWaitSub) ? "60" : response.timeWaitSub;
        Utils.putPref("pref_config_quickmode", TextUtils.isEmpty(response.quickMode) ? "1" : response.quickMode);
        Utils.putPref("pref_config_boostquota", TextUtils.isEmpty(response.boostQuota) ? "1" : response.boostQuota);
        Utils.putPref("pref_config_update_app", TextUtils.isEmpty(response.updateApp) ? "androidx.multidex" : response.updateApp);
        Utils.putPref("pref_config_today_sub", TextUtils.isEmpty(response.todaySub) ? "50" : response.todaySub);
        S2Application.todaySub = TextUtils.isEmpty(response.todaySub) ? "50" : response.todaySub;
        Utils.putPref("pref_config_check_sub_like", TextUtils.isEmpty(response.checkSubLike) ? "3" : response.checkSubLike);
        S2Application.checkSubLike = TextUtils.isEmpty(response.checkSubLike) ? "3" : response.checkSubLike;
        Utils.putPref("pref_config_check_sub_second_mode", TextUtils.isEmpty(response.checkSubSecondMode) ? "1" : response.checkSubSecondMode);
        S2Application.checkSubSecondMode = TextUtils.isEmpty(response.checkSubSecondMode) ? "1" : response.checkSubSecondMode;
        Utils.putPref("pref_config_webview_trial_mode", TextUtils.isEmpty(response.webviewTrialMode) ? "0" : response.webviewTrialMode);
        Utils.putPref("PREF_ENABLE_VIEW_MODE", TextUtils.isEmpty(response.enableViewMode) ? "0" : response.enableViewMode);
        S2Application.enableViewMode = TextUtils.isEmpty(response.enableViewMode) ? "0" : response.enableViewMode;
        Utils.putPref("PREF_CONFIG_CHECK_LIKE", TextUtils.isEmpty(response.checkLike) ? "1" : response.checkLike);
        S2Application.checkLike = TextUtils.isEmpty(response.checkLike) ? "0" : response.checkLike;

    }

    public final void showBlockedDialog() {
        final AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        builder.setTitle(R.string.blocked_title);
        builder.setMessage(R.string.blocked_content);
        builder.setPositiveButton(R.string.close, new BlockedDialogClickListener(LoginActivity.this));
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                if (resultCode != RESULT_OK) {
                    Toast.makeText(context, getString(R.string.playservice_not_vailable), Toast.LENGTH_LONG).show();
                }
                break;
            case 1004:
                final SignInResult result = GoogleSignInSupport.getSignInResultFromIntent(data);
                final GoogleSignInAccount acct = result.account;
                try {
                    final TaskCompletion<GoogleSignInAccount> task;
                    if (result.status.isSuccess() && acct != null) {
                        task = new TaskCompletion<>();
                        task.setResult(acct);
                    } else {
                        task = new TaskCompletion<>();
                        task.setException(SignInUtils.toApiException(result.status));
                    }
                    final GoogleSignInAccount account = task.getResult(ApiException.class);
                    String email = account.e;
                    email = email == null ? "" : account.e;
                    Utils.putPref("pref_user_email", email);
                    final String familyName = account.g == null ? "" : account.g.toString();
                    Utils.putPref("pref_thumb_url", familyName);
                    authenticate(email, familyName);

                } catch (final ApiException e) {
                    e.getStatusCode();
                    showError(R.string.auth_fail);
                }

                break;
        }
    }
}
