package unnamed;

import dev.brasano.sub4subpaid.earn_point.ViewLikeActivity;

/**
 * Carries the HTML that the page script handed to the bridge over to the main thread, where the
 * like is read from it (kind 2: the like check).
 */
public final class HtmlMessageRunnable implements Runnable {
    public final ViewLikeActivity.HtmlInterface bridge;
    public final int kind;
    public final String html;

    public HtmlMessageRunnable(ViewLikeActivity.HtmlInterface bridge, int kind, String html) {
        this.bridge = bridge;
        this.kind = kind;
        this.html = html;
    }

    @Override
    public void run() {
        ViewLikeActivity.HtmlInterface.checkLikeStatus(bridge, html);
    }
}
