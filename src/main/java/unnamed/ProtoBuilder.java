/*
 * A builder that starts from the message returned by w.y() and offers one setter that stores an
 * entry built by an EntryBuilder.
 */
package unnamed;

public final class ProtoBuilder extends com.google.android.gms.internal.ads.d5 implements ProtoMessageSource {
    public ProtoBuilder() {
        super(com.google.android.gms.internal.ads.w.y());
    }

    public final void setEntry(EntryBuilder entry) {
        h();
        com.google.android.gms.internal.ads.w.z((com.google.android.gms.internal.ads.w) this.t_2, (com.google.android.gms.internal.ads.t) entry.f());
    }

    /**
     * The int argument is ignored; both constructors start from the same w.y() message.
     */
    public ProtoBuilder(int ignored) {
        super(com.google.android.gms.internal.ads.w.y());
    }
}
