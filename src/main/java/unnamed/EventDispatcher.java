/*
 * Keeps the media source and event listener it was built with, and marks the listener as belonging
 * to the window; the constructor sets up nothing else.
 */
package unnamed;

import android.os.Handler;
import android.util.Pair;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    /**
     * eventHandler, listenerAndHandlers and mediaSourceListenerAndAdapter stay null until they are
     * assigned from outside.
     */
    public Handler eventHandler;
    public final SourceEventListener eventListener;
    public boolean eventListenerBelongsToWindow;
    public CopyOnWriteArrayList listenerAndHandlers;
    public final SourceBase mediaSource;
    public Pair mediaSourceListenerAndAdapter;

    public EventDispatcher(PeriodSource source, SourceEventListener listener) {
        this.mediaSource = source;
        this.eventListener = listener;
        new ArrayDeque<>();
        new ArrayDeque<>();
        this.eventListenerBelongsToWindow = true;
        SystemTimer timer = SystemTimer.DEFAULT;
    }
}
