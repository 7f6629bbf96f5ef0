/*
 * RecyclerView adapter for the country list. It holds a fixed master copy and a displayed copy,
 * which the activity's search watcher rewrites. Each bound row gets a CountryConfirmListener that
 * uses the holder to reach this adapter's listener.
 */
package dev.brasano.sub4subpaid.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;

import java.util.ArrayList;

import unnamed.Country;

public final class CountryAdapter extends RecyclerView.Adapter {
	/**
	 * Never changed after construction. It is the source the search filter reads from.
	 */
	public final ArrayList<Country> allCountries = new ArrayList<>();
	/**
	 * Drives getItemCount and onBindViewHolder, so it must stay in step with notifyDataSetChanged
	 * calls after edits.
	 */
	public final ArrayList<Country> filteredCountries = new ArrayList<>();
	public OnCountrySelectListener listener;

	public CountryAdapter(ArrayList<Country> countries) {
		this.allCountries.addAll(countries);
		this.filteredCountries.addAll(countries);
	}

	@Override
	public int getItemCount() {
		return filteredCountries.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		final CountryViewHolder holder = (CountryViewHolder) viewHolder;
		final Country country = filteredCountries.get(position);
		holder.countryEmo.setText(country.emoji);
		holder.countryName.setText(country.name);
		// A new listener is attached on every bind because holders are reused for other positions.
		// A listener kept from an earlier bind would confirm the wrong country.
		holder.countryItem.setOnClickListener(new CountryConfirmListener(holder, country));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_country, parent, false);
		return new CountryViewHolder(view);
	}

	/**
	 * Has no methods. CountryConfirmListener casts it to CountrySelectHandler to reach the owning
	 * activity.
	 */
	public interface OnCountrySelectListener {
	}

	public class CountryViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.countryName)
		public TextView countryName;

		@BindView(R.id.countryEmo)
		public TextView countryEmo;

		@BindView(R.id.countryItem)
		public RelativeLayout countryItem;

		public CountryViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		// The adapter this holder belongs to
		CountryAdapter getAdapter() {
			return CountryAdapter.this;
		}
	}
}
