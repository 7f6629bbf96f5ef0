/*
 * Shows the list of bonus rewards, or the server's error, on the reward bonus fragment.
 */
package unnamed;

import java.util.List;

import dev.brasano.sub4subpaid.user_reward.Reward_BonusFragment;

/**
 * Fills the reward bonus tab with the reward of each rank position.
 */
public final class RewardCallback implements ApiCallback<RewardBonusResponse> {
    public final Reward_BonusFragment fragment;

    public RewardCallback(Reward_BonusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(RewardBonusResponse response) {
        fragment.dismissProgressDialog();
        List<RewardBonusItem> items = response.items;
        if (items != null && !items.isEmpty()) {
            // A null or empty list leaves whatever the adapter already shows; only the progress
            // dialog is closed.
            fragment.adapter.setItems(items);
        }
    }

    @Override
    public final void onError(int code, String message) {
        fragment.dismissProgressDialog();
        fragment.showMessage(message);
    }
}
