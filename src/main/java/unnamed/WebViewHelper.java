/*
 * Prepares a WebView for pages that need scripts and stored state. configure turns on JavaScript
 * and DOM storage in that view's settings, then sets the process-wide CookieManager to accept
 * cookies, including third-party cookies for this one view.
 */
package unnamed;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The one setup of the app's WebViews that open YouTube pages: JavaScript and DOM storage on, and
 * the shared cookie store, so that the YouTube account signed in through LoginYoutubeActivity is
 * the one every WebView sees.
 */
public final class WebViewHelper {

    public static void configure(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }
}
