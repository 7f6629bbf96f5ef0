/*
 * Pulls the current page's markup out of a WebView. run loads a javascript: URL that rebuilds the
 * document as a string and hands it to the page-side HTMLOUT object.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Runs once a page of an earn screen's hidden check WebView has loaded: hands the page's HTML to
 * the HTMLOUT bridge (SubscribeActivity.HtmlOutputInterface, ViewLikeActivity.HtmlInterface). Kind
 * 1 is the page-loaded task, the only one the screens post.
 */
public final class WebViewTask implements Runnable {
    public final WebViewClient client;
    public final int kind;
    public final WebView view;

    public WebViewTask(WebViewClient client, int kind, WebView view) {
        this.client = client;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // This needs a JavaScript interface named HTMLOUT already added to the view. innerHTML of
        // the html element leaves out the tag itself, so the script wraps it in html tags again.
        view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }
}
