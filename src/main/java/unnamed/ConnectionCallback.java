/*
 * Keeps a ServiceHolder's service field in step with its client connection. Both callbacks update
 * the field while holding owner.lock and then call notifyAll, so threads waiting on that lock wake
 * after a connect or a suspension. If fetching the service throws DeadObjectException, the holder
 * is disconnected instead.
 */
package unnamed;

import android.os.DeadObjectException;

/** Connection callbacks that update the service held by a {@link ServiceHolder}. */
public final class ConnectionCallback implements ServiceClient.ConnectionCallbacks {
  public final ServiceHolder owner;

  public ConnectionCallback(ServiceHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void onConnected() {
    synchronized (owner.lock) {
      try {
        ServiceClient client = owner.client;
        if (client != null) {
          owner.service = (RemoteService) client.getService();
        }
      } catch (DeadObjectException e) {
        SdkLogger logger = SdkLog.logger;
        ServiceHolder.disconnect(owner);
      }

      // Runs after the failure path as well, so a waiting thread is woken even when no service was
      // stored.
      owner.lock.notifyAll();
    }
  }

  @Override
  public final void onConnectionSuspended(int i) {
    synchronized (owner.lock) {
      // Clearing the field lets waiting threads see that no service is available.
      owner.service = null;
      owner.lock.notifyAll();
    }
  }
}
