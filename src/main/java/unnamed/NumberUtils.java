package unnamed;

/**
 * Number parsing for the server's string values.
 */
public final class NumberUtils {
    /**
     * The decimal integer in the text, or the default when the text is null, empty or not a number.
     */
    public static int parseInt(int defaultValue, String text) {
        if (text == null) return defaultValue;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
