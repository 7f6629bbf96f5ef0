/*
 * Receives the reward ranking response for a Reward_RankFragment and writes it into that
 * fragment's views. On success it closes the progress dialog, hands the items to rankAdapter and
 * fills tvGuide with the days until the next reward. On error it closes the dialog and shows the
 * message.
 */
package dev.brasano.sub4subpaid.user_reward;

import dev.brasano.sub4subpaid.R;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.BaseResponse;
import unnamed.RewardRankItem;
import unnamed.RewardRankResponse;

public final class RewardRankCallback implements ApiCallback {
    public final Reward_RankFragment fragment;

    public RewardRankCallback(Reward_RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        RewardRankResponse rankResponse = (RewardRankResponse) response;
        fragment.dismissProgressDialog();
        List<RewardRankItem> items = rankResponse.items;
        // A null or empty list leaves the adapter's current items in place, but the guide text is
        // still updated.
        if (items != null && !items.isEmpty()) {
            fragment.rankAdapter.setItems(items);
        }
        // The localized day_to_next_reward string is used as a format pattern, with
        // daysToNextReward as its single argument.
        fragment.tvGuide.setText(String.format(fragment.getString(R.string.day_to_next_reward), rankResponse.daysToNextReward));
    }

    @Override
    public final void onError(int code, String errorMessage) {
        fragment.dismissProgressDialog();
        fragment.showMessage(errorMessage);
    }
}
