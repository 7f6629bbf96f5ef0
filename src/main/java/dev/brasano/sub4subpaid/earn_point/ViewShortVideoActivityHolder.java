/*
 * Keeps the short-video screen for a subclass's callback; unlike the other holders it is typed to
 * BaseResponse, so onSuccess receives a BaseResponse directly.
 */
package dev.brasano.sub4subpaid.earn_point;

import unnamed.ApiCallback;
import unnamed.BaseResponse;

/**
 * ViewShortVideoActivity's answer to a server call (the start callback), which hands its screen to
 * the error dialog's retry listener.
 */
public abstract class ViewShortVideoActivityHolder implements ApiCallback<BaseResponse> {
    public final ViewShortVideoActivity activity;

    public ViewShortVideoActivityHolder(ViewShortVideoActivity activity) {
        this.activity = activity;
    }
}
