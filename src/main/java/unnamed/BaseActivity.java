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
import androidx.appcompat.widget.Toolbar;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.popup.BaseDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's screens. Subclasses supply the layout and whether an up button is shown. Each
 * activity owns its own toolbar, progress dialog, toast, interstitial ad and event subscription.
 */
public abstract class BaseActivity extends CompatActivity {
    public final String tag = getClass().getSimpleName();

    public LoadedInterstitial interstitialAd;
    public boolean active = true;

    public ProgressDialog progressDialog;
    public Toast toast;
    public Toolbar toolbar;

    public ConsentState consentInfo;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup below, or findViewById finds nothing.
        setContentView(getLayoutId());

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) getActivityDelegate().setSupportActionBar(toolbar);
        // When hasHomeButton is true and an action bar exists, the layout needs a view with id
        // toolbar, because the navigation listener is set on it directly.
        if (hasHomeButton()) {
            ActionBarCompat ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
            }
        }

        // Every creation starts a consent update on the loader's executor. Results come back
        // through the two listeners bound to this activity.
        ConsentRequest.Builder builder = new ConsentRequest.Builder();
        final ConsentRequest config = new ConsentRequest(builder);
        consentInfo = ConsentSdk.get(this).getConsentState();
        ConsentUpdateListener successListener = new ConsentUpdateListener(this);
        ConsentErrorListener failureListener = new ConsentErrorListener(this);
        // mark the consent update as requested before the loader runs it
        synchronized (consentInfo.lock) {
            consentInfo.updateRequested = true;
        }
        ConsentLoader loader = consentInfo.loader;
        ConsentUpdateTask task = new ConsentUpdateTask(loader, this, config, successListener, failureListener);
        loader.executor.execute(task);
    }

    private final static String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final static String INTERSTITIAL_FALLBACK_UNIT_ID = "YOUR_FALLBACK_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Does nothing if no dialog was ever created, if it is already hidden, or if the activity is
     * finishing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public abstract int getLayoutId();

    public abstract boolean hasHomeButton();

    @Override
    public void onDestroy() {
        // When nothing has focus, a new View is created so there is still a view to take a window
        // token from.
        View view = getCurrentFocus();
        if (view == null) view = new View(this);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        super.onDestroy();
    }

    /**
     * Loads the primary interstitial. If that fails, one more load is made against the fallback
     * unit. A loaded ad gets adListener, which reloads after each dismissal so a new ad is ready
     * for the next showing.
     */
    public final void loadAds() {
        final AdRequestConfig.Builder builder = new AdRequestConfig.Builder();

        LoadedInterstitial.load(this, INTERSTITIAL_UNIT_ID, new AdRequestConfig(builder),
                new InterstitialLoadCallback() {
                    @Override
                    public void onAdLoaded(Object loaded) {
                        LoadedInterstitial ad = (LoadedInterstitial) loaded;
                        interstitialAd = ad;
                        ad.setContentCallback(adListener);
                    }

                    @Override
                    public void onAdFailedToLoad(AdLoadError error) {
                        // fall back to the second ad unit
                        AdRequestConfig.Builder fallbackBuilder = new AdRequestConfig.Builder();
                        LoadedInterstitial.load(BaseActivity.this, INTERSTITIAL_FALLBACK_UNIT_ID,
                                new AdRequestConfig(fallbackBuilder), new FallbackAdLoadCallback(BaseActivity.this));
                    }
                });
    }

    /**
     * Only clicks and dismissals have an effect. A click lowers the shared S2Application.adCounter
     * by one.
     */
    public final AdContentCallback adListener = new AdContentCallback() {
        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdDismissed() {
            loadAds();
        }

        @Override
        public void onAdClicked() {
            S2Application.adCounter--;
        }

        @Override
        public void onAdFailedToShow() {
        }

        @Override
        public void onAdImpression() {
        }
    };


    public final AtomicBoolean adsLoaded = new AtomicBoolean(false);

    /**
     * Returns false on any lookup failure, which includes a package that is not installed.
     */
    public final boolean isPackageInstalled(String packagename) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(packagename, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Does nothing if the activity is finishing. The dialog is not cancelable, so the back key
     * does not close it and closing is left to its two buttons. The update target is read from
     * pref_config_update_app each time the dialog is shown.
     */
    public static void showUpdateDialog(BaseActivity activity) {
        if (!activity.isFinishing()) {
            UpdateDialog holder = new UpdateDialog();
            holder.activity = activity;

            holder.dialog = new Dialog(holder.activity);

            final String packageUrl = PrefUtils.getString("pref_config_update_app");

            holder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            holder.dialog.setCancelable(false);
            holder.dialog.setContentView(R.layout.dialog_update);
            ((Button) holder.dialog.findViewById(R.id.buttonUpdate)).setOnClickListener(new UpdateButtonListener(holder, packageUrl));

            ((Button) holder.dialog.findViewById(R.id.buttonCancel)).setOnClickListener(new CancelButtonListener(holder));

            holder.dialog.show();
        }
    }


    /**
     * One ProgressDialog is reused per activity. A call made while it is showing keeps the current
     * message. A null or empty message becomes the loading string.
     */
    public final void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.AppTheme_CustomDialog);
        }

        if (!progressDialog.isShowing() && !isFinishing()) {
            String msg = TextUtils.isEmpty(message) ? getString(R.string.loading) : message;

            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public final void showToastRes(@StringRes int resId) {
        showToast(getString(resId));
    }

    /**
     * A single Toast is built from the application context and reused. A new message replaces the
     * current toast's text instead of queuing another toast.
     */
    public final void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        }

        toast.setText(message);
        toast.show();
    }

    /**
     * Runs on the main thread because it creates dialogs. It always closes the progress dialog
     * first. 601 shows a non-cancelable maintenance dialog. 602 shows progress and requests a
     * session restore. 401 shows a non-cancelable invalid-token dialog. 607 toggles quick mode.
     * 608 flips S2Application.isLoggedOut. Any other code only closes the progress dialog.
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    public void onApiErrorEvent(ApiErrorEvent event) {
        dismissProgressDialog();
        int code = event.code;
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
            showProgressDialog(getString(R.string.loading));
            SessionRestoreCallback callback = new SessionRestoreCallback(this);
            HttpClientHolder client = ApiClient.httpClient;
            HashMap<String, String> params = new HashMap<>();
            ApiClient.service.restoreSession(params).enqueue(new ApiCallback<>(callback));
        } else if (code == 401) {
            if (!isFinishing()) {
                BaseDialog baseDialog = new BaseDialog(this, getString(R.string.error), getString(R.string.invalid_token_content), new DialogCallbackAdapter(this));
                baseDialog.setCancelable(false);
                baseDialog.setCanceledOnTouchOutside(false);
                baseDialog.show();
            }
        } else if (code == 607) {
            // reverse two modes
            PrefUtils.putString("pref_config_quickmode", PrefUtils.getString("pref_config_quickmode").equals("0") ? "1" : "0");
        } else if (code == 608) {
            if (S2Application.isLoggedOut) S2Application.isLoggedOut = false;
            else S2Application.isLoggedOut = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // check for installed auto click apps
        if (S2Application.lastError.equals("1")) {
            boolean isInstalled = isPackageInstalled("com.autoclicker.clicker") || isPackageInstalled("com.truedevelopersstudio.automatictap.autoclicker") ||
                    isPackageInstalled("simplehat.clicker") || isPackageInstalled("com.autoclicker.automatic.tap") ||
                    isPackageInstalled("com.auto.easytouch") || isPackageInstalled("com.prohiro.macro") || isPackageInstalled("com.khpark.autoclicker") ||
                    isPackageInstalled("com.autoclickrepeater.free") || isPackageInstalled("bluepoint.galeps") || isPackageInstalled("com.gpaddy.hungdh.floatingwidget") ||
                    isPackageInstalled("com.phonephreak.clicker");

            if (isInstalled) {
                if (!isFinishing()) {
                    BaseDialog baseDialog = new BaseDialog(this, getString(R.string.information), getString(R.string.detect_auto_click_content),
                            new AutoClickDialogCallback(this));
                    baseDialog.setCancelable(false);
                    baseDialog.setCanceledOnTouchOutside(false);
                    baseDialog.show();
                }
            }
        }
    }

    /**
     * Final, so subclasses cannot skip registration. Registering here and unregistering in onStop
     * means events are delivered only while the activity is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // register this activity's subscriber methods with the event dispatcher
        EventDispatcher dispatcher = EventDispatcher.getDefault();
        Class subscriberClass = getClass();
        ConcurrentHashMap cache = SubscriberMethodScanner.cache;
        // Results are cached per class in SubscriberMethodScanner.cache, so the reflection scan
        // runs once for each activity class.
        List subscriberMethods = (List) cache.get(subscriberClass);
        if (subscriberMethods == null) {
            SubscriberMethodScanner.ScanState state = SubscriberMethodScanner.obtainState();
            state.currentClass = subscriberClass;
            state.skipSuperclasses = false;
            while (state.currentClass != null) {
                Method[] declaredMethods;
                try {
                    // If getDeclaredMethods fails, getMethods is used instead. Because getMethods
                    // already includes inherited public methods, the superclass walk is then
                    // skipped.
                    declaredMethods = state.currentClass.getDeclaredMethods();
                } catch (Throwable th) {
                    try {
                        declaredMethods = state.currentClass.getMethods();
                    } catch (LinkageError error) {
                        String message = StringHelper.concat("Could not inspect methods of ".concat(state.currentClass.getName()),
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.");
                        throw new EventBusException(message, error);
                    }
                    state.skipSuperclasses = true;
                }
                for (Method method : declaredMethods) {
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        // Only methods that take exactly one parameter and carry @SubscribeEvent
                        // qualify. The parameter type is the event type.
                        if (parameterTypes.length == 1) {
                            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap methodsByEventType = state.methodsByEventType;
                                // The first method for an event type is stored directly. When a
                                // second one appears, the map entry becomes the scan state, and
                                // checkAdd decides for both methods whether each is kept.
                                Object existing = methodsByEventType.put(eventType, method);
                                boolean added;
                                if (existing == null) {
                                    added = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!state.checkAdd((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        methodsByEventType.put(eventType, state);
                                    }
                                    added = state.checkAdd(method, eventType);
                                }
                                if (added) {
                                    ThreadMode threadMode = annotation.threadMode();
                                    state.methods.add(new SubscriberMethod(method, eventType, threadMode,
                                            annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (state.skipSuperclasses) {
                    state.currentClass = null;
                    continue;
                }
                // After moving up one level, the walk ends at the first java., javax., android. or
                // androidx. class.
                state.currentClass = state.currentClass.getSuperclass();
                String name = state.currentClass.getName();
                // stop at framework classes
                if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                        || name.startsWith("androidx.")) {
                    state.currentClass = null;
                }
            }
            ArrayList foundMethods = SubscriberMethodScanner.collectMethods(state);
            subscriberMethods = foundMethods;
            // A class with no @SubscribeEvent method throws here. onApiErrorEvent is declared in
            // this class, so every subclass has at least one.
            if (foundMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            cache.put(subscriberClass, subscriberMethods);
        }
        // Holding the dispatcher lock adds all of this activity's methods together relative to
        // other registrations.
        synchronized (dispatcher) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                dispatcher.subscribe(this, subscriberMethod);
            }
        }
    }

    /**
     * Unregisters before super.onStop.
     */
    @Override
    public final void onStop() {
        // unregister this activity from the event dispatcher
        EventDispatcher dispatcher = EventDispatcher.getDefault();
        synchronized (dispatcher) {
            List eventTypes = (List) dispatcher.typesBySubscriber.get(this);
            if (eventTypes != null) {
                for (Class eventType : (List<Class>) eventTypes) {
                    List subscriptions = (List) dispatcher.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        // Each matching subscription is marked inactive and then removed. Stepping
                        // i back keeps the element that shifts into slot i from being skipped.
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = (Subscription) subscriptions.get(i);
                            if (subscription.subscriber == this) {
                                subscription.active = false;
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                dispatcher.typesBySubscriber.remove(this);
            } else {
                // Unregistering an activity that is not registered only logs a warning.
                dispatcher.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
        super.onStop();
    }
}
