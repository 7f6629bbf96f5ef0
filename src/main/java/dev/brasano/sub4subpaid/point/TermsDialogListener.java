/*
 * Opens a terms-and-conditions dialog when a package in PurchaseCoinFragment is tapped. The
 * package is read from the adapter at the tapped position, and the dialog_terms layout is inflated
 * over the fragment's activity. The OK and cancel buttons get their listeners only after show().
 */
package dev.brasano.sub4subpaid.point;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.my_account.CancelDialogListener;

import unnamed.CoinPackage;
import unnamed.TermsAgreeClickListener;

public final class TermsDialogListener implements PurchaseCoinAdapter.OnItemClickListener {
    public final PurchaseCoinFragment fragment;

    public TermsDialogListener(PurchaseCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int pos) {
        // The position comes from getAdapterPosition at click time; a value outside the list makes
        // List.get throw IndexOutOfBoundsException.
        CoinPackage item = fragment.adapter.coins.get(pos);
        FragmentActivity activity = fragment.requireActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_terms, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.term_and_condition);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.buy_coin_notice);
        ((TextView) view.findViewById(R.id.tv_agree_term)).setText(R.string.agree_term);
        Button btnSubmit = view.findViewById(R.id.btnOk);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        CheckBox cb = view.findViewById(R.id.cbAgree);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // The checkbox, package and dialog go to TermsAgreeClickListener with OK; the dialog reads
        // nothing from cb here.
        btnSubmit.setOnClickListener(new TermsAgreeClickListener(fragment, cb, activity, item, dialog));
        btnCancel.setOnClickListener(new CancelDialogListener(dialog));
    }
}
