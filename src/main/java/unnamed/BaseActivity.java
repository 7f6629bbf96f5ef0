/*
 * Base class for the app's screens. In onCreate it inflates the layout the subclass names,
 * installs the toolbar as the support action bar when the layout has one, and asks the User
 * Messaging Platform for a consent update. Between onStart and onStop it is registered with the
 * default EventBus, so onApiErrorEvent receives API error events on the main thread. It clears the
 * progress dialog and then reacts by error code. Interstitials load from a primary unit, try a
 * second unit when that fails, and reload after each dismissal through adListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;
import dev.brasano.sub4subpaid.popup.BaseDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The simple name of the runtime subclass, so each screen gets its own label rather than
     * "BaseActivity".
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Written by the primary load callback in loadAds and stays null until a load there succeeds.
     */
    public InterstitialAd interstitialAd;
    public boolean active = true;

    /**
     * Created on the first showProgressDialog call and reused after that; dismissProgressDialog
     * works on this same instance.
     */
    public ProgressDialog progressDialog;
    /**
     * One Toast is kept for the whole activity, so each showToast call changes its text instead of
     * building a new one.
     */
    public Toast toast;
    public Toolbar toolbar;

    public ConsentInformation consentInfo;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById, or the toolbar lookup below finds nothing.
        setContentView(getLayoutId());

        // A layout without R.id.toolbar gives null here, and the support action bar is then left
        // as it is.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) getDelegate().setSupportActionBar(toolbar);
        if (hasHomeButton()) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
            }
        }

        // Default request parameters; the result reaches ConsentUpdateListener or
        // ConsentErrorListener, each of which is given this activity.
        final ConsentRequestParameters config = new ConsentRequestParameters.Builder().build();
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        ConsentUpdateListener successListener = new ConsentUpdateListener(this);
        ConsentErrorListener failureListener = new ConsentErrorListener(this);
        consentInfo.requestConsentInfoUpdate(this, config, successListener, failureListener);
    }

    /**
     * The primary unit is requested first; the fallback unit is only requested from
     * onAdFailedToLoad.
     */
    private final static String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final static String INTERSTITIAL_FALLBACK_UNIT_ID = "YOUR_FALLBACK_INTERSTITIAL_AD_UNIT_ID";

    public final void dismissProgressDialog() {
        // Does nothing when no dialog was ever created, when it is not showing, or when the
        // activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Subclasses return the layout resource that onCreate passes to setContentView.
     */
    public abstract int getLayoutId();

    /**
     * Returning true turns on the up arrow and attaches the navigation click listener in onCreate.
     */
    public abstract boolean hasHomeButton();

    @Override
    public void onDestroy() {
        View view = getCurrentFocus();
        // When no view has focus, a new View stands in so there is a view whose window token can
        // be passed to the keyboard call.
        if (view == null) view = new View(this);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        super.onDestroy();
    }

    /**
     * Each call starts a new request. On success the ad is stored and adListener is attached, so
     * dismissing the ad calls loadAds again.
     */
    public final void loadAds() {
        final AdRequest.Builder builder = new AdRequest.Builder();

        InterstitialAd.load(this, INTERSTITIAL_UNIT_ID, builder.build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(adListener);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // fall back to the second ad unit
                        AdRequest.Builder fallbackBuilder = new AdRequest.Builder();
                        // BaseActivity.this is needed because this code runs inside the anonymous
                        // load callback; the result goes to FallbackAdLoadCallback instead of this
                        // callback.
                        InterstitialAd.load(BaseActivity.this, INTERSTITIAL_FALLBACK_UNIT_ID,
                                fallbackBuilder.build(), new FallbackAdLoadCallback(BaseActivity.this));
                    }
                });
    }

    /**
     * Shared by every ad that loadAds stores: a dismissal starts the next load, a click decrements
     * the app-wide adCounter, and the other events do nothing.
     */
    public final FullScreenContentCallback adListener = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            loadAds();
        }

        @Override
        public void onAdClicked() {
            S2Application.adCounter--;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
        }

        @Override
        public void onAdImpression() {
        }
    };


    public final AtomicBoolean adsLoaded = new AtomicBoolean(false);

    public final boolean isPackageInstalled(String packagename) {
        try {
            // PackageManager throws when the package is not installed; the catch below turns that
            // into false.
            ApplicationInfo info = getPackageManager().getApplicationInfo(packagename, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void showUpdateDialog(BaseActivity activity) {
        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing()) {
            UpdateDialog holder = new UpdateDialog();
            holder.activity = activity;

            holder.dialog = new Dialog(holder.activity);

            // Read from preferences when the dialog is built and handed to the update button's
            // listener.
            final String packageUrl = PrefUtils.getString("pref_config_update_app");

            holder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the dialog only closes through its buttons.
            holder.dialog.setCancelable(false);
            holder.dialog.setContentView(R.layout.dialog_update);
            holder.dialog.findViewById(R.id.buttonUpdate).setOnClickListener(new UpdateButtonListener(holder, packageUrl));

            holder.dialog.findViewById(R.id.buttonCancel).setOnClickListener(new CancelDialogListener(holder.dialog));

            holder.dialog.show();
        }
    }


    public final void showProgressDialog(String message) {
        // Built once with the custom dialog style and reused on every later call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.AppTheme_CustomDialog);
        }

        // While the dialog is already showing, a second call changes nothing, so the first message
        // stays on screen.
        if (!progressDialog.isShowing() && !isFinishing()) {
            // A null or empty message falls back to R.string.loading; for example,
            // showProgressDialog("") shows the loading text.
            String msg = TextUtils.isEmpty(message) ? getString(R.string.loading) : message;

            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public final void showToastRes(@StringRes int resId) {
        showToast(getString(resId));
    }

    public final void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        }

        toast.setText(message);
        toast.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiErrorEvent(ApiErrorEvent event) {
        // Runs first for every event, including codes with no branch below; those only lose the
        // progress dialog.
        dismissProgressDialog();
        int code = event.code;
        // 601 shows a one-button maintenance dialog that cannot be cancelled, and its OK button is
        // handled by MaintenanceDialogListener.
        if (code == 601) {
            if (!isFinishing()) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_one_button);
                ((TextView) dialog.findViewById(R.id.tvTitle)).setText(getString(R.string.information));
                ((TextView) dialog.findViewById(R.id.tvContent)).setText(getString(R.string.server_maintain));
                Button btnOk = dialog.findViewById(R.id.btnOk);
                btnOk.setOnClickListener(new MaintenanceDialogListener(this, dialog));

                dialog.show();
            }
        } else if (code == 602) {
            // 602 shows the loading dialog and sends a restore-session request, whose result goes
            // to SessionRestoreCallback.
            showProgressDialog(getString(R.string.loading));
            SessionRestoreCallback callback = new SessionRestoreCallback(this);
            HashMap<String, String> params = ApiClient.defaultParams();
            ApiClient.service.restoreSession(params).enqueue(new ApiObserver<>(callback));
        } else if (code == 401) {
            if (!isFinishing()) {
                // 401 shows a dialog that cannot be cancelled, built from the error and
                // invalid-token strings.
                BaseDialog baseDialog = new BaseDialog(this, getString(R.string.error), getString(R.string.invalid_token_content), new DialogCallbackAdapter(this));
                baseDialog.setCancelable(false);
                baseDialog.setCanceledOnTouchOutside(false);
                baseDialog.show();
            }
        } else if (code == 607) {
            // reverse two modes
            PrefUtils.putString("pref_config_quickmode", PrefUtils.getString("pref_config_quickmode").equals("0") ? "1" : "0");
        } else if (code == 608) {
            // 608 flips the app-wide logged-out flag: true becomes false and false becomes true.
            if (S2Application.isLoggedOut) S2Application.isLoggedOut = false;
            else S2Application.isLoggedOut = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // check for installed auto click apps
        if (S2Application.checkAutoClick.equals("1")) {
            // The || chain stops at the first listed package that is installed.
            boolean isInstalled = isPackageInstalled("com.autoclicker.clicker") || isPackageInstalled("com.truedevelopersstudio.automatictap.autoclicker") ||
                    isPackageInstalled("simplehat.clicker") || isPackageInstalled("com.autoclicker.automatic.tap") ||
                    isPackageInstalled("com.auto.easytouch") || isPackageInstalled("com.prohiro.macro") || isPackageInstalled("com.khpark.autoclicker") ||
                    isPackageInstalled("com.autoclickrepeater.free") || isPackageInstalled("bluepoint.galeps") || isPackageInstalled("com.gpaddy.hungdh.floatingwidget") ||
                    isPackageInstalled("com.phonephreak.clicker");

            if (isInstalled) {
                if (!isFinishing()) {
                    // Shown on each resume for as long as a listed package stays installed, since
                    // nothing here records that the dialog was already shown.
                    BaseDialog baseDialog = new BaseDialog(this, getString(R.string.information), getString(R.string.detect_auto_click_content),
                            new AutoClickDialogCallback(this));
                    baseDialog.setCancelable(false);
                    baseDialog.setCanceledOnTouchOutside(false);
                    baseDialog.show();
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events arrive only between
        // onStart and onStop. Both methods are final, so subclasses cannot break the pairing.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
