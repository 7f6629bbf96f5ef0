package unnamed;

import android.webkit.WebView;

import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;

/**
 * Runs once a page of the subscribe screen's hidden check WebView has loaded: hands the page's
 * HTML to the HTMLOUT bridge (SubscribeActivity.HtmlOutputInterface.processHTML). Kind 1 is the
 * page-loaded task, the only one the screen posts.
 */
public final class WebViewTask implements Runnable {
    public final SubscribeActivity.PageClient client;
    public final int kind;
    public final WebView view;

    public WebViewTask(SubscribeActivity.PageClient client, int kind, WebView view) {
        this.client = client;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }
}
