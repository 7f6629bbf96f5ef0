/*
 * On class load, the static block runs register once and wraps any GeneralSecurityException in
 * ExceptionInInitializerError. register first adds the ld5 and qd5 entries to the yb5.b and zb5.b
 * registries, then adds the bd5 and gd5 entries only when hb5.a() is false.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

public final class SecurityConfigInitializer {

    static {
        new ld5();
        int preloadedValue = com.google.android.gms.internal.ads.r4.s;
        try {
            register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Registers the ld5 entries, and the bd5 entries as well unless hb5.a() returns true.
     */
    public static void register() throws GeneralSecurityException {
        vd5 entry = vd5.c;
        AtomicReference preloadedReference = m75.a;
        yb5 registry;
        // The lock on m75.class covers only the first registry.d call.
        synchronized (m75.class) {
            registry = yb5.b;
            registry.d(entry);
        }
        m75.c(id5.a);
        m75.b(new ld5());
        dc5 preloadedEntry = qd5.a;
        zb5 typeRegistry = zb5.b;
        typeRegistry.e(qd5.a);
        typeRegistry.d(qd5.b);
        typeRegistry.c(qd5.c);
        typeRegistry.b(qd5.d);
        registry.c(ld5.d);
        // Returning here leaves the bd5 and gd5 entries unregistered.
        if (hb5.a()) {
            return;
        }
        m75.b(new bd5());
        typeRegistry.e(gd5.a);
        typeRegistry.d(gd5.b);
        typeRegistry.c(gd5.c);
        typeRegistry.b(gd5.d);
        registry.c(bd5.d);
    }
}
