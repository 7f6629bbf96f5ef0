package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Manages a collection of registered {@link ChangeListener} entries. */
public final class ListenerRegistry {
  public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();

  /** Removes the given listener, if it is currently registered. */
  public final void removeListener(ChangeListener listener) {
    // Iteration runs over a copy-on-write snapshot, so removing entries inside the loop does not
    // throw. Every entry holding this listener is flagged as removed and dropped.
    for (ListenerEntry holder : listeners) {
      if (holder.listener == listener) {
        holder.removed = true;
        listeners.remove(holder);
      }
    }
  }

}
