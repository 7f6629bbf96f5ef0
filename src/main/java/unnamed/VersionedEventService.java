/*
 * Binder interface that reports a version and logs an event with a time, a bundle and two strings;
 * both calls can throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface VersionedEventService extends IInterface {
    int getVersion() throws RemoteException;

    void logEvent(long time, Bundle bundle, String ns, String origin) throws RemoteException;
}
