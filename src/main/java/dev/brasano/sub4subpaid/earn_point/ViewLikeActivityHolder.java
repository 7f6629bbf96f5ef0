/*
 * Keeps the view-and-like screen in a final field, so a subclass answering ApiCallback can act on
 * that screen when the reward call returns.
 */
package dev.brasano.sub4subpaid.earn_point;

import unnamed.ApiCallback;

/**
 * ViewLikeActivity's answer to a server call (the view reward's callback), which hands its screen
 * to the success dialog's close handler.
 */
public abstract class ViewLikeActivityHolder implements ApiCallback {
    public final ViewLikeActivity activity;

    public ViewLikeActivityHolder(ViewLikeActivity activity) {
        this.activity = activity;
    }
}
