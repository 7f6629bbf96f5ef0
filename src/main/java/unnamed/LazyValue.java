/*
 * Holds a value either as a parsed source or in zzba form. getValue returns the cached zzba. When
 * none is cached, it fills the cache under the object lock from the source, or with zzba.zzb if
 * there is no source. setSource takes effect only while no source is set, and it resets the cache
 * to zzba.zzb. equals compares sources when both sides have one and cached values when neither
 * does. When only one side has a source, it first gives the other side that source's default
 * instance. hashCode is the constant 1, so any two equal instances share a hash code.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzba;

public class LazyValue {

    /**
     * Both fields are volatile so the unlocked first reads in getValue and setSource see writes
     * made under the lock.
     */
    public volatile zzba cached;
    public volatile ParsedValue source;

    static {
        ExtensionLookup registry = ExtensionLookup.EMPTY;
    }

    public LazyValue() {
    }

    public final zzba getValue() {
        if (this.cached != null) {
            return this.cached;
        } else {
            synchronized (this) {
                // Checked again under the lock because another thread may have filled the cache
                // between the first check and acquiring the lock.
                if (this.cached != null) {
                    return this.cached;
                }

                if (this.source == null) {
                    this.cached = zzba.zzb;
                } else {
                    this.cached = this.source.toByteString();
                }

                return this.cached;
            }
        }
    }

    public final void setSource(ParsedValue source) {
        if (this.source != null) {
            return;
        }
        synchronized (this) {
            if (this.source == null) {
                this.source = source;
                this.cached = zzba.zzb;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LazyValue)) {
            return false;
        } else {
            LazyValue LazyValue = (LazyValue) o;
            ValueBase sourceValue = this.source;
            ValueBase otherValue = LazyValue.source;
            if (sourceValue == null && otherValue == null) {
                return this.getValue().equals(LazyValue.getValue());
            } else if (sourceValue != null && otherValue != null) {
                return sourceValue.equals(otherValue);
            } else {
                if (sourceValue != null) {
                    // This changes the argument as a side effect: it receives a default-instance
                    // source before the comparison.
                    LazyValue.setSource(sourceValue.getDefaultInstance());
                    return sourceValue.equals(LazyValue.source);
                } else {
                    this.setSource(otherValue.getDefaultInstance());
                    return this.source.equals(otherValue);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        return 1;
    }

}
