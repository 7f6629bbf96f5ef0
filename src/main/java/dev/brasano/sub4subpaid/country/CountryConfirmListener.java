/*
 * Click handler for one country row. It opens a confirm dialog that shows the country's emoji and
 * name. OK is handed to ConfirmCountryListener and Cancel to CancelDialogListener, both given the
 * same dialog instance.
 */
package dev.brasano.sub4subpaid.country;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import unnamed.ConfirmCountryListener;
import unnamed.Country;
import unnamed.CountrySelectHandler;

public final class CountryConfirmListener implements View.OnClickListener {
	public final Country country;
	public final CountryAdapter.CountryViewHolder holder;

	public CountryConfirmListener(CountryAdapter.CountryViewHolder holder, Country country) {
		this.holder = holder;
		this.country = country;
	}

	@Override
	public final void onClick(View view) {
		CountryAdapter.OnCountrySelectListener selectListener = holder.getAdapter().listener;
		// With no listener set, a tap does nothing.
		if (selectListener != null) {
			// Assumes the listener is a CountrySelectHandler whose owner is a CountryActivity. Any
			// other type throws ClassCastException.
			CountryActivity activity = (CountryActivity) ((CountrySelectHandler) selectListener).owner;

			// Inflated with no parent because the AlertDialog hosts the view.
			View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_country, null);
			((TextView)dialogView.findViewById(R.id.tvCountryEmo)).setText(country.emoji);
			((TextView)dialogView.findViewById(R.id.tvCountryName)).setText(country.name);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(dialogView);
			AlertDialog dialog = builder.create();
			dialogView.findViewById(R.id.btnOk).setOnClickListener(new ConfirmCountryListener(activity, country, dialog));
			dialogView.findViewById(R.id.btnCancel).setOnClickListener(new CancelDialogListener(dialog));
			// Back presses and outside taps do not close the dialog, so it closes only through the
			// OK or Cancel handlers.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
}
