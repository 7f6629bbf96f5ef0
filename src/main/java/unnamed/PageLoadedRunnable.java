package unnamed;

import android.webkit.WebView;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

/**
 * Runs once the hidden like-check page has loaded: hands the page's HTML to the HTMLOUT bridge
 * (ViewLikeActivity.HtmlInterface.processHTML).
 */
public final class PageLoadedRunnable implements Runnable {
    public final ViewLikeActivity.CheckWebViewClient client;
    public final WebView view;

    public PageLoadedRunnable(ViewLikeActivity.CheckWebViewClient client, WebView view) {
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }
}
