/*
 * Reposts an empty message 1000 ms after handling each one, so a single initial message keeps it
 * firing once a second on the looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DelayedTickHandler extends Handler {
    public DelayedTickHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        sendMessageDelayed(obtainMessage(), 1000L);
    }
}
