package dev.brasano.sub4subpaid.my_account;

import android.widget.Toast;

import androidx.annotation.NonNull;

import unnamed.ApiCallback;
import unnamed.BaseResponse;

/**
 * Handles the deleteCampaign reply. The row is removed by the position captured when delete was
 * requested, not by campaign id.
 */
final class DeleteCallback implements ApiCallback<BaseResponse> {

    private final DeleteClickListener clickListener;

    /*package*/ DeleteCallback(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(@NonNull BaseResponse response) {
        clickListener.fragment.dismissProgressDialog();
        MyCpAdapter adapter = clickListener.fragment.adapter;
        if (adapter.items != null) {
            // An int argument picks List.remove(int), so this removes by index.
            adapter.items.remove(clickListener.position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        clickListener.fragment.dismissProgressDialog();
        // On failure the list is left as it was.
        Toast.makeText(clickListener.fragment.requireContext(), "Remove campaign fail. Try again.", Toast.LENGTH_LONG).show();
    }
}
