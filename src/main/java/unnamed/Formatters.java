package unnamed;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How the screens show coins (grouped digits, e.g. 12,500) and dates (day/month/year).
 */
public final class Formatters {
    public static String formatCoins(BigInteger coins) {
        return NumberFormat.getIntegerInstance(Locale.US).format(coins);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(millis));
    }
}
