/*
 * A validator whose constructor reads the format kind's ordinal; a null format or null kind throws
 * NullPointerException there.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyFormatValidator extends FormatValidatorBase {
    public KeyFormatValidator(KeyFormat format) throws GeneralSecurityException {
        format.kind.ordinal();
    }
}
