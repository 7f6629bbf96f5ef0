/*
 * Shows the reward history for one reward type as a vertical list. onCreateView inflates the
 * layout and binds recyclerView. onViewCreated then reads the type from the arguments, attaches an
 * empty RewardHistoryAdapter, shows a loading dialog and requests the history from the API.
 * RewardHistoryCallback receives the response with this fragment as its target.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.BaseFragment;
import unnamed.RewardHistoryCallback;
import unnamed.SpacingItemDecoration;

public class Reward_HistoryFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public static final int DEFAULT_POSITION = 0;
    public RewardHistoryAdapter historyAdapter;
    /**
     * Holds the default only until onViewCreated replaces it with the value from the arguments.
     */
    public RewardType rewardType = RewardType.Sub;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_history, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires arguments holding a RewardType under "rewardType", as SubcribeRewardActivity
        // supplies.
        rewardType = (RewardType) getArguments().getSerializable("rewardType");

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacingItemDecoration(S2Application.appContext));
        // The adapter starts empty and is filled only when the API call answers.
        ArrayList historyItems = new ArrayList<>();
        historyAdapter = new RewardHistoryAdapter(historyItems, rewardType);
        recyclerView.setAdapter(historyAdapter);

        showProgressDialog(getString(R.string.loading));

        String type;
        // Sub becomes type "1" and every other RewardType becomes "2".
        if (rewardType == RewardType.Sub) {
            type = "1";
        } else {
            type = "2";
        }

        RewardHistoryCallback callback = new RewardHistoryCallback(this);

        // Request parameters start from ApiClient's defaults, with the type added on top.
        HashMap map = ApiClient.defaultParams();

        map.put("type", type);

        ApiClient.service.getRewardHistory(map).subscribe(new ApiObserver<>(callback));
    }
}
