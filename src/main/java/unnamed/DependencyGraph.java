/*
 * Builds the provider graph for signal collection. The context and the clock are wrapped as fixed
 * instances. The indexed, flags and state providers are each wrapped in CachingProvider, and the
 * signal provider takes those three plus the app component's config and app-info providers. The
 * signal provider is built last because it needs the three cached providers.
 */
package unnamed;

import android.content.Context;

public final class DependencyGraph {

    public final ValueProvider indexedProvider;
    public final ValueProvider flagsProvider;
    public final ValueProvider stateProvider;
    public final ValueProvider signalProvider;

    public DependencyGraph(AppComponent appComponent, Context context, String appId, TimeSource clock) {

        final InstanceProvider contextProvider = InstanceProvider.of(context);
        final InstanceProvider clockProvider = InstanceProvider.of(clock);
        ValueProvider executorProvider = appComponent.executorProvider;
        // The factory receives the app component's executor provider together with the number 3.
        indexedProvider = CachingProvider.of(new IndexedFactory(executorProvider, 3));
        flagsProvider = CachingProvider.of(FlagsFactory.INSTANCE);
        stateProvider = CachingProvider.of(StateFactory.INSTANCE);
        ValueProvider configProvider = appComponent.configProvider;
        InstanceProvider appInfoProvider = appComponent.appInfoProvider;
        // The signal factory receives the same cached instances that are exposed as fields, so
        // every consumer shares them.
        signalProvider = CachingProvider.of(new SignalFactory(contextProvider, configProvider,
                clockProvider, appInfoProvider, indexedProvider, flagsProvider, stateProvider));
    }
}
