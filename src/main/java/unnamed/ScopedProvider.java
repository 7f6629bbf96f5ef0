/*
 * A section whose get looks up key in the container's store at call time, not at construction.
 */
package unnamed;

public final class ScopedProvider implements GuardedRunner.Section {
    public final ScopedContainer container;
    public final ScopeKey key;

    public ScopedProvider(ScopedContainer container, ScopeKey key) {
        this.container = container;
        this.key = key;
    }

    @Override
    public final Object get() {
        return this.container.store.lookup(this.key);
    }
}
