/*
 * Binds the three views of a CountryViewHolder from its item layout and clears them again on
 * unbind.
 */
package dev.brasano.sub4subpaid.country;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class CountryAdapter$CountryViewHolder_ViewBinding implements Unbinder {
	public CountryAdapter.CountryViewHolder target;

	/**
	 * Each lookup throws if the id is missing from the layout or the view is of another type, so a
	 * layout change fails at bind time.
	 */
	public CountryAdapter$CountryViewHolder_ViewBinding(CountryAdapter.CountryViewHolder target,
														View source) {
		this.target = target;

		target.countryName = Utils.findRequiredViewAsType(source, R.id.countryName, "field 'countryName'", TextView.class);
		target.countryItem = Utils.findRequiredViewAsType(source, R.id.countryItem, "field 'countryItem'", RelativeLayout.class);
		target.countryEmo = Utils.findRequiredViewAsType(source, R.id.countryEmo, "field 'countryEmo'", TextView.class);
	}

	@Override
	public void unbind() {
		CountryAdapter.CountryViewHolder target = this.target;
		// A second unbind throws, because target was set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.countryName = null;
		target.countryItem = null;
		target.countryEmo = null;
	}
}
