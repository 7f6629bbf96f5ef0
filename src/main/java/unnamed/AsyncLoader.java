/*
 * Keeps a loader's id and lifecycle flags, and cancels its pending background load. cancelLoad
 * casts this to TaskLoader, so it works only on instances of that subclass; on any other instance
 * it throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.loader.content.ModernAsyncTask;

public class AsyncLoader<D> {
    public int mId;
    public LoadCompleteListener<D> mListener;
    public boolean mStarted = false;
    public boolean mAbandoned = false;
    public boolean mReset = true;
    public boolean mContentChanged = false;

    public AsyncLoader(Context context) {
        context.getApplicationContext();
    }

    /**
     * Does nothing when no task is set. A load that is not started marks the content as changed.
     * If an earlier cancel is still pending, the current task is just dropped. Otherwise the
     * task's cancel flag is set and its future is cancelled without interrupting, and only a
     * successful cancel is kept in cancellingTask.
     */
    public final void cancelLoad() {
        TaskLoader loader = (TaskLoader) this;
        if (loader.task != null) {
            if (!loader.mStarted) {
                loader.mContentChanged = true;
            }
            if (loader.cancellingTask != null) {
                loader.task.getClass();
                loader.task = null;
                return;
            }
            loader.task.getClass();
            ModernAsyncTask modernAsyncTask = loader.task;
            modernAsyncTask.v.set(true);
            if (modernAsyncTask.t.cancel(false)) {
                loader.cancellingTask = loader.task;
            }
            loader.task = null;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        ClassTags.appendShortTag(this, sb);
        // Produces the short class tag, then " id=" followed by mId, closed with "}".
        return BuilderUtil.appendAndBuild(sb.append(" id="), this.mId, "}");
    }

    public interface LoadCompleteListener<D> {}
}
