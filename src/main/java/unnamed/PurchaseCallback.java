package unnamed;

import android.os.RemoteException;

/** Forwards a received result to the callback held by a {@link CallbackTarget}. */
public final class PurchaseCallback extends ResultReceiverStub {
  public final CallbackTarget handler;

  public PurchaseCallback(CallbackTarget handler) {
    this.handler = handler;
  }

  @Override
  public final void onReceive(ReceivedResult result) throws RemoteException {
    ((ResultCallback) handler.callback).handleResult(result);
  }
}
