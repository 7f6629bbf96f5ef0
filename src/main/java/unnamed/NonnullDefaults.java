package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Empty class whose parameters are treated as non-null by default.
 */
@ParametersAreNonnullByDefault
public class NonnullDefaults {}
