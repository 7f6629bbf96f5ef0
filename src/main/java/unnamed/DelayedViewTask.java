package unnamed;

import android.webkit.WebView;

/**
 * Runs on the subscribe WebView screen shortly after the video page has loaded: starts the video,
 * so that the watch counts while the user subscribes. Kind 4 is that task, the only one posted.
 */
public final class DelayedViewTask implements Runnable {
    public final int kind;
    public final WebView view;

    public DelayedViewTask(int kind, WebView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.loadUrl("javascript:(function(){var v=document.querySelector('video');if(v){v.play();}})();");
    }
}
