/*
 * Base for the subscribe screen's server-call callbacks: it keeps the screen in a final field, so
 * a subclass's onSuccess and onError can act on that screen when the call returns.
 */
package dev.brasano.sub4subpaid.earn_point;

import unnamed.ApiCallback;

/**
 * A subscribe screen's answer to a server call (the completed subscribe's reward callback), which
 * hands its screen to the dialogs' listeners it creates.
 */
public abstract class SubscribeActivityHolder implements ApiCallback {
    public final SubscribeActivity activity;

    public SubscribeActivityHolder(SubscribeActivity activity) {
        this.activity = activity;
    }
}
