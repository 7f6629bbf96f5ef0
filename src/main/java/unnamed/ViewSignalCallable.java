/*
 * An async step that ignores its input. On each apply it collects signals from the task's host,
 * the view and the params captured at construction, then returns them wrapped by f3.B as a future.
 */
package unnamed;

import android.view.View;

public final class ViewSignalCallable implements AsyncTransform {
    public final ViewSignalTask task;
    public final View view;
    public final RequestParams params;

    public ViewSignalCallable(ViewSignalTask task, View view, RequestParams params) {
        this.task = task;
        this.view = view;
        this.params = params;
    }

    @Override
    public final FutureResult apply(Object obj) {
        return com.google.android.gms.internal.ads.f3.B(ViewSignals.collect(this.task.host, this.view, this.params));
    }
}
