/*
 * Reveals the login screen's text block and sign-in button with an animated layout change. As a
 * Runnable it can be posted to run later.
 */
package unnamed;

import android.transition.TransitionManager;
import android.view.View;

import dev.brasano.sub4subpaid.LoginActivity;

/**
 * Shows the login screen's text and sign-in button.
 */
public final class ShowSignInRunnable implements Runnable {
    public final LoginActivity activity;

    public ShowSignInRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This must run before the visibility changes so the transition records the layout as it
        // was and animates to the new one.
        TransitionManager.beginDelayedTransition(activity.rootLayout);
        activity.textContainer.setVisibility(View.VISIBLE);
        activity.signInButton.setVisibility(View.VISIBLE);
    }
}
