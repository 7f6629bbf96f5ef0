/*
 * Holds the providers for every qd4 dependency. Each a() call resolves all of them and builds a
 * new qd4. The context comes from z93.b(), not a(), and the clock passed on is c1.a, which goes
 * through xr1.i first. Whether the resolved objects are shared between qd4 instances depends on
 * the providers themselves.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory implements ol5 {

	public final wl5 contextProvider;

	public final wl5 hv4Provider;
	public final wl5 md4Provider;

	public final wl5 yl3Provider;

	public final wl5 rw4Provider;

	public final wl5 uw4Provider;

	public final wl5 fi3Provider;

	public final wl5 clock;

	public final wl5 scheduledExecutorProvider;

	public final wl5 vaProvider;

	public final wl5 gwProvider;

	public ProviderFactory(z93 contextProvider, wl5 hv4Provider, wl5 md4Provider, wl5 yl3Provider, wl5 rw4Provider, wl5 uw4Provider, wl5 fi3Provider,
						   wl5 scheduledExecutorProvider, wl5 vaProvider, wl5 gwProvider)  {
		bd3 defaultClock = l30.A;
		this.contextProvider = contextProvider;
		this.hv4Provider = hv4Provider;
		this.md4Provider = md4Provider;
		this.yl3Provider = yl3Provider;
		this.rw4Provider = rw4Provider;
		this.uw4Provider = uw4Provider;
		this.fi3Provider = fi3Provider;
		this.clock = defaultClock;
		this.scheduledExecutorProvider = scheduledExecutorProvider;
		this.vaProvider = vaProvider;
		this.gwProvider = gwProvider;
	}

	@Override
	public final qd4 a() {

		// contextProvider is stored as wl5, but the constructor only accepts a z93, so this cast
		// holds.
		Context context = ((z93)contextProvider).b();
		hv4 hv = (hv4)hv4Provider.a();
		md4 md= (md4)md4Provider.a();
		yl3 yl = (yl3)yl3Provider.a();
		rw4 rw = (rw4)rw4Provider.a();
		uw4 uw = (uw4)uw4Provider.a();
		fi3 fi = (fi3)fi3Provider.a();
		o33 currentClock = com.google.android.gms.internal.ads.c1.a;
		xr1.i(currentClock);
		ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService)scheduledExecutorProvider.a();
		va4 va = (va4)vaProvider.a();
		gw4 gw = (gw4)gwProvider.a();

		// The argument order must match qd4's constructor.
		return new qd4(context, hv, md, yl, rw, uw, fi,

				currentClock, scheduledExecutor, va,
				gw);
	}
}
