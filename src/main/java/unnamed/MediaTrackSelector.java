/*
 * Selects media tracks. It holds the selection parameters, the audio attributes and, on SDK 32 or
 * later without tunneling, a spatializer state, all guarded by lock. Changes to parameters or
 * attributes are compared with the old values under the lock. Only when they differ, and outside
 * the lock, is message 10 sent through the base class's listener. Static helpers score language
 * matches, test support bits and choose the best candidate track selection for a track type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.zzfsc;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MediaTrackSelector extends com.google.android.gms.internal.ads.n6 {
    /**
     * Both orderings are built once from comparator singletons and shared by every instance.
     */
    public static final com.google.android.gms.internal.ads.o2 AUDIO_CONSTRAINTS = com.google.android.gms.internal.ads.o2.zzb(AudioConstraintComparator.INSTANCE);
    public static final com.google.android.gms.internal.ads.o2 TEXT_CONSTRAINTS = com.google.android.gms.internal.ads.o2.zzb(TextConstraintComparator.INSTANCE);
    public PlaybackAttributes audioAttributes;
    public final Context context;
    /**
     * Guards parameters, audioAttributes and spatializer. Every listener notification happens
     * after the lock is released.
     */
    public final Object lock = new Object();
    public SelectorParameters parameters;
    public final TrackSelectionFactory pool;
    /**
     * Created only when tunneling is unsupported and SDK_INT is at least 32; otherwise it stays
     * null, which each reader checks.
     */
    public SpatializerState spatializer;
    public final boolean tunnelingSupported;

    public MediaTrackSelector(Context context) {
        TrackSelectionFactory selectionFactory = new TrackSelectionFactory(9);
        int defaultFlags = SelectorParameters.DEFAULT_FLAGS;
        SelectorParametersBuilder builder = new SelectorParametersBuilder(context);
        SelectorParameters initialParameters = new SelectorParameters(builder);
        this.context = context.getApplicationContext();
        this.pool = selectionFactory;
        this.parameters = initialParameters;
        this.audioAttributes = PlaybackAttributes.DEFAULT;
        // The assignment inside the condition sets tunnelingSupported first. The spatializer is
        // built from the constructor's context argument, not the stored application context.
        if (!(this.tunnelingSupported = PlatformUtil.isTunnelingDevice(context)) && PlatformUtil.SDK_INT >= 32) {
            this.spatializer = SpatializerState.create(context);
        }
        boolean constrainChannels = this.parameters.constrainAudioChannels;
    }

    /**
     * Scores a format's language against a requested one. An exact non-empty match scores 4. After
     * normalization, if either language is missing, the score is 1 only when undetermined is
     * allowed and the format's language is the missing one; otherwise it is 0. A plain string
     * prefix in either direction scores 3, and equal text before the first hyphen scores 2. For
     * example, "en" against "en-US" scores 3, "en-GB" against "en-US" scores 2, and "fr" against
     * "en" scores 0.
     */
    public static int getLanguageMatchScore(TrackFormat format, String language, boolean allowUndetermined) {
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            return 4;
        }
        String queryLanguage = normalizeLanguage(language);
        String formatLanguage = normalizeLanguage(format.language);
        if (formatLanguage == null || queryLanguage == null) {
            return (allowUndetermined && formatLanguage == null) ? 1 : 0;
        } else if (formatLanguage.startsWith(queryLanguage) || queryLanguage.startsWith(formatLanguage)) {
            return 3;
        } else {
            int sdkInt = PlatformUtil.SDK_INT;
            return formatLanguage.split("-", 2)[0].equals(queryLanguage.split("-", 2)[0]) ? 2 : 0;
        }
    }

    /**
     * Empty strings and "und" both become null. Any other value is returned unchanged, so case
     * differences still count as mismatches.
     */
    public static String normalizeLanguage(String str) {
        if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, "und")) {
            return str;
        }
        return null;
    }

    /**
     * Only the low three bits are checked. A value of 4 passes, and 3 passes only when the flag is
     * set. For example, 0x14 masks to 4 and passes, while 0x13 masks to 3 and needs the flag.
     */
    public static boolean isFormatSupported(int formatSupport, boolean allowExceedRendererCapabilities) {
        int support = formatSupport & 7;
        return support == 4 || (allowExceedRendererCapabilities && support == 3);
    }

    /**
     * Builds candidate selections for the given track type and returns the maximum under
     * comparator, or null when none qualifies. The result pairs a SelectionDefinition with the
     * renderer index of the winner's first candidate. Only renderers 0 and 1 are scanned, so
     * trackMap and formatSupport need at least two entries. Eligibility 0 skips a candidate, 1
     * makes a single-track selection, and any other value starts a group.
     */
    public static final Pair selectOverride(int trackType, RendererTrackMap trackMap, int[][][] formatSupport, TrackInfoFactory factory, Comparator comparator) {
        ArrayList arrayList = new ArrayList();
        for (int renderer = 0; renderer < 2; renderer++) {
            if (trackType == trackMap.rendererTypes[renderer]) {
                TrackGroupList groups = trackMap.trackGroups[renderer];
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroupInfo group = groups.get(groupIndex);
                    List candidates = factory.create(renderer, group, formatSupport[renderer][groupIndex]);
                    group.getClass();
                    boolean[] taken = new boolean[candidates.size()];
                    // Every candidate of the group is considered, unless an earlier adaptive
                    // selection of the group has taken it.
                    for (int index = 0; index < candidates.size(); index++) {
                        TrackCandidate candidate = (TrackCandidate) candidates.get(index);
                        int eligibility = candidate.getEligibility();
                        if (!taken[index] && eligibility != 0) {
                            AbstractCollection selection;
                            if (eligibility == 1) {
                                selection = zzfsc.zzm(candidate);
                            } else {
                                ArrayList compatible = new ArrayList();
                                compatible.add(candidate);
                                // Only later candidates with eligibility 2 that the starting
                                // candidate accepts join its group. For example, eligibilities
                                // [2,2,1] with the first two compatible give one group of indices
                                // 0 and 1, then a single selection for index 2.
                                for (int other = index + 1; other < candidates.size(); other++) {
                                    TrackCandidate otherCandidate = (TrackCandidate) candidates.get(other);
                                    if (otherCandidate.getEligibility() == 2 && candidate.isCompatible(otherCandidate)) {
                                        compatible.add(otherCandidate);
                                        taken[other] = true;
                                    }
                                }
                                selection = compatible;
                            }
                            arrayList.add(selection);
                        }
                    }
                }
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        List list = (List) Collections.max(arrayList, comparator);
        int[] trackIndices = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            trackIndices[i] = ((TrackCandidate) list.get(i)).trackIndex;
        }
        // All candidates in one selection come from the same group's candidate list, so taking the
        // group and renderer from the first one covers every track index.
        TrackCandidate best = (TrackCandidate) list.get(0);
        return Pair.create(new SelectionDefinition(best.group, trackIndices), best.rendererIndex);
    }

    @Override // com.google.android.gms.internal.ads.n6
    public final void a() {
    }

    @Override // com.google.android.gms.internal.ads.n6
    public final void b() {
        // Releases the spatializer under the lock, then runs the base class release.
        synchronized (this.lock) {
            if (PlatformUtil.SDK_INT >= 32) {
                SpatializerState state = this.spatializer;
                if (state != null) {
                    state.release();
                }
            }
        }
        super.b();
    }

    @Override // com.google.android.gms.internal.ads.n6
    public final void c(PlaybackAttributes attributes) {
        boolean changed;
        synchronized (this.lock) {
            // The old value is compared before it is replaced, so setting equal attributes sends
            // nothing. The follow-up check takes the lock again itself.
            changed = !this.audioAttributes.equals(attributes);
            this.audioAttributes = attributes;
        }
        if (changed) {
            maybeNotifyChanged();
        }
    }

    @Override // com.google.android.gms.internal.ads.n6
    public final void d() {
    }

    public final void setParameters(SelectorParametersBuilder builder) {
        boolean changed;
        // The new parameters are built before the lock is taken, and equality alone decides
        // whether anyone is notified.
        SelectorParameters newParameters = new SelectorParameters(builder);
        synchronized (this.lock) {
            changed = !this.parameters.equals(newParameters);
            this.parameters = newParameters;
        }
        if (changed) {
            // This only logs. The new parameters are already stored, and the listener is still
            // notified below.
            if (newParameters.constrainAudioChannels && this.context == null) {
                MediaLog.log("Audio channel count constraints cannot be applied without reference to Context. Build the track selector instance with one of the non-deprecated constructors that take a Context argument.");
            }
            // a is the listener field inherited from the base class; message 10 is sent only when
            // a listener is attached.
            InvalidationListener listener = this.a;
            if (listener != null) {
                ((MessageSender) ((com.google.android.gms.internal.ads.l6) listener).z).sendEmptyMessage(10);
            }
        }
    }

    /**
     * Notifies only when audio channels are constrained, tunneling is unsupported, SDK_INT is at
     * least 32, and an existing spatializer reports enabled. In every other case the call does
     * nothing.
     */
    public final void maybeNotifyChanged() {
        boolean changed;
        synchronized (this.lock) {
            changed = false;
            if (this.parameters.constrainAudioChannels && !this.tunnelingSupported && PlatformUtil.SDK_INT >= 32) {
                SpatializerState state = this.spatializer;
                if (state != null && state.enabled) {
                    changed = true;
                }
            }
        }
        if (changed) {
            InvalidationListener listener = this.a;
            if (listener != null) {
                ((MessageSender) ((com.google.android.gms.internal.ads.l6) listener).z).sendEmptyMessage(10);
            }
        }
    }
}
