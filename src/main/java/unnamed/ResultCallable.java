/*
 * Runs a three-string query against the owner's runtime store. The runtime must pass checkReady
 * and the store must pass requireInitialized first, and any exception from these steps or from the
 * query propagates to the caller of call.
 */
package unnamed;

import java.util.concurrent.Callable;

/** A {@link Callable} that returns the result of {@link DataStore#query}. */
public final class ResultCallable implements Callable {
  public final String first;
  public final String second;
  public final String third;

  public final ServiceStub owner;

  public ResultCallable(ServiceStub owner, String first, String second, String third) {
    this.owner = owner;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object call() throws Exception {
    ServiceStub owner = this.owner;
    // The readiness check runs before the store is read, so the store is never used on a runtime
    // that fails it.
    owner.runtime.checkReady();
    DataStore store = owner.runtime.store;
    ServiceRuntime.requireInitialized(store);
    return store.query(first, second, third);
  }
}
