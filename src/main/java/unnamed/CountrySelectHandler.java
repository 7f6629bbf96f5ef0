package unnamed;

import dev.brasano.sub4subpaid.country.CountryActivity;
import dev.brasano.sub4subpaid.country.CountryAdapter;

/**
 * Ties the country list's rows to the screen that shows them (owner).
 */
public final class CountrySelectHandler implements CountryAdapter.OnCountrySelectListener {
    public final CountryActivity owner;

    public CountrySelectHandler(CountryActivity owner) {
        this.owner = owner;
    }
}
