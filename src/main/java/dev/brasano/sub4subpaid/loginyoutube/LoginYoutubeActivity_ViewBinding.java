/*
 * Sets the activity's three view fields from a root view and clears them again. The constructor
 * keeps the target and assigns webView, webViewCheck and confirmBtn through
 * Utils.findRequiredViewAsType, each with a description naming the field. unbind sets the stored
 * target and those fields to null.
 */
package dev.brasano.sub4subpaid.loginyoutube;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class LoginYoutubeActivity_ViewBinding implements Unbinder {
    public LoginYoutubeActivity target;

    public LoginYoutubeActivity_ViewBinding(LoginYoutubeActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.webViewCheck = Utils.findRequiredViewAsType(source, R.id.secondWebView, "field 'webViewCheck'", WebView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    }

    @Override
    public final void unbind() {
        LoginYoutubeActivity target = this.target;
        // The target reference doubles as the bound flag: after the first unbind it is null, so a
        // second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so the state already reads as unbound while they are
            // being nulled.
            this.target = null;
            target.webView = null;
            target.webViewCheck = null;
            target.confirmBtn = null;
        }
    }
}
