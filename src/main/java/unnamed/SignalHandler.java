/*
 * Request processor that accepts an ad request only when the previous attempt already carries
 * signal data. process passes f3.B(null), a new SignalTask built from this handler and its
 * arguments, and the stored executor to f3.E, and returns the result.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.f3;

import java.util.concurrent.Executor;

/** Processes an {@link AdRequestInfo}. */
public final class SignalHandler implements RequestProcessor {
    public final AppInfoSource appInfo;
    public final Context context;
    public final Executor executor;
    public final SettingsSource settings;
    public final DeviceInfoSource deviceInfo;
    public final ClockSource clock;

    public SignalHandler(
            AppInfoSource appInfo,
            Context context,
            Executor executor,
            SettingsSource settings,
            DeviceInfoSource deviceInfo,
            ClockSource clock) {
        this.context = context;
        this.appInfo = appInfo;
        this.executor = executor;
        this.settings = settings;
        this.deviceInfo = deviceInfo;
        this.clock = clock;
    }

    @Override
    public final PendingResult process(AdRequestInfo requestInfo, AttemptContext previousAttemptContext) {
        return f3.E(f3.B(null), new SignalTask(this, requestInfo, previousAttemptContext), executor);
    }

    @Override
    public final boolean canProcess(AdRequestInfo requestInfo, AttemptContext previousAttemptContext) {
        // Both levels are checked; for example, signals that are present but have null data still
        // give false.
        return previousAttemptContext.signals != null && previousAttemptContext.signals.data != null;
    }
}
