/*
 * The Context constructor schedules ConnectTask on the shared BACKGROUND executor and returns
 * before that task runs; the no-argument constructor schedules nothing. Neither constructor sets
 * session or ready.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ServiceConnector {
    public ServiceSession session;
    public final ExecutorService executor = SharedExecutors.BACKGROUND;
    public boolean ready;

    public ServiceConnector(final Context context) {
        executor.execute(new ConnectTask(this, 0, context));
    }

    public ServiceConnector() {

    }
}
