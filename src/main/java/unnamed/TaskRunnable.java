/*
 * Runs one of three actions, chosen by taskType, on a target whose expected type depends on that
 * value. With 0, it loads a flag proxy binder through RemoteClassLoader and sends it a new
 * listener in transaction 1. With 1, it calls perform on a DeferredAction. Any other value resets
 * a period's sample buffers and clears its extractor state. A target of the wrong type makes the
 * cast throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbzu;

public final class TaskRunnable implements Runnable {

    public final int taskType;
    public final Object target;

    public TaskRunnable(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskType = this.taskType;
        Object obj = this.target;
        ProxyBase proxy = null;
        switch (taskType) {
            case 0: {
                AdClientState state = (AdClientState) obj;
                state.getClass();
                com.google.android.gms.internal.ads.b1 listener = new com.google.android.gms.internal.ads.b1();
                FlagContext flagContext = state.flagContext;
                flagContext.getClass();
                try {
                    Context context = flagContext.context;
                    try {
                        // Any loading failure, a missing binder too, is rethrown as zzbzu, so the
                        // catch below logs it and returns.
                        IBinder binder = RemoteClassLoader.forContext(context).loadBinder("com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                        if (binder != null) {
                            // A local interface of the proxy type is used directly; any other
                            // binder is wrapped in a new FlagSupplierProxy.
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            if (queryLocalInterface instanceof FlagSupplierProxy) {
                                proxy = (FlagSupplierProxy) queryLocalInterface;
                            } else {
                                proxy = new FlagSupplierProxy(binder);
                            }
                        } else {
                            throw new IllegalStateException("No binder for the flag proxy");
                        }
                    } catch (Exception e) {
                        throw new zzbzu(e);
                    }
                    // A single listener binder is written and sent as code 1 without waiting for a
                    // reply. A RemoteException is only logged, and no retry follows.
                    Parcel data = proxy.obtainData();
                    ParcelHelper.writeBinder(data, listener);
                    proxy.transactNoReply(data, 1);
                    return;
                } catch (zzbzu e) {
                    ClientLog.log("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:" + e.getMessage());
                    return;
                } catch (RemoteException e) {
                    ClientLog.log("Error calling setFlagsAccessedBeforeInitializedListener: " + e.getMessage());
                    return;
                }
            }
            case 1:
                ((DeferredAction) obj).perform();
                return;
            default: {
                // The target is cast through Releasable to ProgressivePeriod; any other type
                // throws ClassCastException.
                ProgressivePeriod period = (ProgressivePeriod) (Releasable) obj;
                for (SampleBuffer buffer : period.buffers) {
                    // Every buffer is reset with true. A buffer that holds a session also loses
                    // its session and format, while a buffer without one keeps its format.
                    buffer.reset(true);
                    if (buffer.session != null) {
                        buffer.session = null;
                        buffer.format = null;
                    }
                }
                ExtractorState extractorState = (ExtractorState) period.extractorHolder;
                // The extractor is cleared when present and the input always, so this branch
                // leaves neither set.
                if (extractorState.extractor != null) {
                    extractorState.extractor = null;
                }
                extractorState.input = null;
                return;
            }
        }
    }
}
