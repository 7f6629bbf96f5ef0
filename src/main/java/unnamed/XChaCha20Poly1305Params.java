/*
 * A value class for XChaCha20Poly1305 parameters, identified by nothing but its variant.
 */
package unnamed;

import java.util.Arrays;

public final class XChaCha20Poly1305Params extends AeadParams {

    public final ChaChaVariant variant;

    public XChaCha20Poly1305Params(ChaChaVariant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof XChaCha20Poly1305Params)) {
            return false;
        }
        // Variants are compared by reference, so two instances are equal exactly when they hold
        // the same variant object. hashCode mixes in the class and the variant so it agrees with
        // this.
        return ((XChaCha20Poly1305Params) obj).variant == this.variant;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{XChaCha20Poly1305Params.class, this.variant});
    }

    @Override
    public final String toString() {
        // A variant whose name is "X" gives "XChaCha20Poly1305 Parameters (variant: X)"; a null
        // variant throws NullPointerException here.
        return StringConcat.concat("XChaCha20Poly1305 Parameters (variant: ", this.variant.name, ")");
    }
}
