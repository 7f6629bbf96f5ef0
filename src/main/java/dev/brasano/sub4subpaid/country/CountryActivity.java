/*
 * Screen for choosing a country from a searchable list. onCreate builds the Country objects from
 * three parallel string-array resources and hands them to a CountryAdapter. It wires searchWatcher
 * to the edit box, and the watcher rebuilds the adapter's filteredCountries in place on each edit.
 * Taps on a row go through the adapter's listener, which is this activity's CountrySelectHandler.
 */
package dev.brasano.sub4subpaid.country;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseActivity;
import unnamed.Country;
import unnamed.CountrySelectHandler;
import unnamed.SpacingItemDecoration;

public class CountryActivity extends BaseActivity{

	public static final int DEFAULT_POSITION = 0;
	public CountryAdapter adapter;

	/**
	 * Full list built in onCreate, kept to restore the adapter when the search box is emptied.
	 */
	public ArrayList<Country> countries;

	//Listener
	public final CountrySelectHandler selectionListener = new CountrySelectHandler(this);
	public final TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		@Override
		public void afterTextChanged(Editable s) {
			// An empty box restores the full list. Any other text filters by prefix: typing "in"
			// becomes "IN", which matches "INDIA" but not "SPAIN".
			if (s.toString().length() > 0) {
				// Keep only countries whose name starts with the typed text, ignoring case
				String query = s.toString();
				// This is the adapter's own list, changed in place, so notifyDataSetChanged is
				// needed for the RecyclerView to redraw.
				ArrayList<Country> filtered = adapter.filteredCountries;
				filtered.clear();
				for (Country country : adapter.allCountries) {
					if (country.name.toUpperCase().startsWith(query.toUpperCase())) {
						filtered.add(country);
					}
				}
				adapter.notifyDataSetChanged();
			} else {
				ArrayList<Country> filtered = adapter.filteredCountries;
				filtered.clear();
				filtered.addAll(countries);
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public final int getLayoutId() {
		return R.layout.activity_country;
	}

	@Override
	public final boolean hasHomeButton() {
		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		active = false;
		super.onCreate(savedInstanceState);
		EditText edt = findViewById(R.id.edt);
		edt.addTextChangedListener(searchWatcher);
		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.addItemDecoration(new SpacingItemDecoration(S2Application.appContext));
		ArrayList<String> countryNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.country_arrays)));
		ArrayList<String> countryCodes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.country_code_arrays)));
		ArrayList<String> countryEmojis = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.country_emoji_arrays)));
		countries = new ArrayList<>();
		// Starts at index 1, so the first entry of each array is skipped: 200 names give 199
		// countries. The code and emoji arrays must be at least as long as the names array and in
		// the same order, or get throws.
		for (int i = 1; i < countryNames.size(); i ++) {
			countries.add(new Country(countryNames.get(i), countryCodes.get(i), countryEmojis.get(i)));
		}
		// The adapter copies the entries into its own two lists, so later changes to countries do
		// not reach it.
		adapter = new CountryAdapter(countries);
		adapter.listener = selectionListener;
		recyclerView.setAdapter(adapter);
	}
}
