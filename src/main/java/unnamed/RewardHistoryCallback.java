/*
 * Shows the past reward winners, or the server's error, on the reward history fragment.
 */
package unnamed;

import java.util.List;

import dev.brasano.sub4subpaid.user_reward.Reward_HistoryFragment;

/**
 * Fills the reward history tab with the past winners.
 */
public final class RewardHistoryCallback implements ApiCallback<RewardHistoryResponse> {
    public final Reward_HistoryFragment fragment;

    public RewardHistoryCallback(Reward_HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(RewardHistoryResponse response) {
        fragment.dismissProgressDialog();
        List<RewardHistoryItem> items = response.items;
        if (items != null && !items.isEmpty()) {
            // A null or empty list leaves the adapter's current rows in place; the progress dialog
            // is closed either way.
            fragment.historyAdapter.setItems(items);
        }
    }

    @Override
    public final void onError(int code, String message) {
        fragment.dismissProgressDialog();
        fragment.showMessage(message);
    }
}
