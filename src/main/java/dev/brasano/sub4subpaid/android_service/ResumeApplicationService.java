/*
 * Keeps a floating "back to app" button over other apps while a campaign video plays elsewhere.
 * onStartCommand builds the return intent from the extras the earn screen sent and keeps it in
 * screenIntent, which bringBack launches before the service stops itself. The overlay is added
 * once and removed in onDestroy. The handler holds at most one pending auto-return, which every
 * start command and onDestroy cancel.
 */
package dev.brasano.sub4subpaid.android_service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.app_utils.AppConstant;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;
import dev.brasano.sub4subpaid.earn_point.CommentActivity;
import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;
import dev.brasano.sub4subpaid.earn_point.ViewActivity;
import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;
import dev.brasano.sub4subpaid.earn_point.ViewShortVideoActivity;

import unnamed.AppUtils;

/**
 * Runs while the user watches a campaign's video outside the app. It keeps the campaign and order
 * of the earn screen that started it and shows a floating button (the overlay permission the
 * screens ask for) that brings that screen back: the same instance when it still exists, else a
 * new one told to go on with the campaign and timed from when this watch started. In auto-play it
 * brings the screen back by itself once the view time has passed. The screens stop it when they
 * come back.
 */
public class ResumeApplicationService extends Service {
    /**
     * Kept from showOverlay so that onDestroy removes the view through the same manager; it is
     * null until the overlay is first shown.
     */
    public WindowManager windowManager;
    public View overlayView;
    /**
     * Rebuilt on every start command, so a later start replaces the screen and campaign that
     * bringBack opens.
     */
    public Intent screenIntent;
    public final Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives a null campaign, which screenOf maps to SubscribeActivity.
        CampaignInfo campaignInfo = (CampaignInfo) intent.getSerializableExtra("campaignInfo");
        screenIntent = new Intent(this, screenOf(campaignInfo == null ? null : campaignInfo.getCampaignType()));
        // NEW_TASK is needed to start an activity from a service, and REORDER_TO_FRONT brings an
        // existing instance of the screen forward instead of stacking another one.
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // These extras make a newly created screen treat the launch as a return from watching.
        // isFirstStart false skips fetching a campaign, isSubscribe true marks a watch as pending,
        // and startTime records when this start command ran.
        screenIntent.putExtra("isSubscribe", true);
        screenIntent.putExtra("isFirstStart", false);
        screenIntent.putExtra("campaignInfo", campaignInfo);
        screenIntent.putExtra("orderBy", intent.getStringExtra("orderBy"));
        screenIntent.putExtra("startTime", System.currentTimeMillis());
        // A repeated start keeps the existing button instead of adding a second one.
        if (overlayView == null) showOverlay();
        // Cancels any auto-return from an earlier start, so at most one is pending, and a start
        // without autoplay leaves none.
        handler.removeCallbacksAndMessages(null);
        if (intent.getBooleanExtra("autoplay", false)) {
            // viewDuration is in seconds and is parsed with 60 as the default argument; with the
            // default "60" the screen comes back after 60 000 ms.
            handler.postDelayed(this::bringBack, AppUtils.parseIntOrDefault(60, S2Application.viewDuration) * 1000L);
        }
        // Not sticky: if the system kills the service it is not restarted, because the campaign
        // extras would be gone.
        return START_NOT_STICKY;
    }

    /** The earn screen of a campaign type. */
    public static Class<?> screenOf(String campaignType) {
        // Each check calls equals on the constant, so a null type passes every check without
        // throwing and ends at SubscribeActivity, as do "1" and any unknown code.
        if (AppConstant.CampaignType.VIEW_AND_LIKE.value.equals(campaignType)) return ViewLikeActivity.class;
        if (AppConstant.CampaignType.VIEW.value.equals(campaignType)) return ViewActivity.class;
        if (AppConstant.CampaignType.COMMENT.value.equals(campaignType)) return CommentActivity.class;
        if (AppConstant.CampaignType.SHORT_VIDEO.value.equals(campaignType)) return ViewShortVideoActivity.class;
        return SubscribeActivity.class;
    }

    public void showOverlay() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Button button = new Button(this);
        button.setText(R.string.back_to_app);
        button.setOnClickListener(v -> bringBack());
        // TYPE_APPLICATION_OVERLAY is required from API 26 and TYPE_PHONE is used below it. Both
        // need the draw-over-other-apps permission that CommentActivity checks before it starts
        // this service.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath, while the wrap-content button
        // still receives its own taps.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(button, params);
        overlayView = button;
    }

    /** Brings the earn screen back to the front and ends this service. */
    public void bringBack() {
        // The screen starts first; stopSelf then leads to onDestroy, which removes the overlay and
        // cancels any pending auto-return.
        startActivity(screenIntent);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Cancels the auto-return so that it cannot fire after the service is gone.
        handler.removeCallbacksAndMessages(null);
        if (overlayView != null) {
            // Removed only when it was added, and cleared so that a later call finds nothing to
            // remove.
            windowManager.removeView(overlayView);
            overlayView = null;
        }
        super.onDestroy();
    }
}
