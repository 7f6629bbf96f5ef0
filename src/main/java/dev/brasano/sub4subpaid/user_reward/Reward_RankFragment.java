/*
 * Shows the reward ranking for one reward type, with a guide line for the next reward.
 * onCreateView inflates the layout and binds recyclerView and tvGuide. onViewCreated reads the
 * type from the arguments, attaches an empty RewardRankAdapter, shows a loading dialog and
 * requests the ranking. RewardRankCallback then reads rankAdapter and tvGuide from this fragment,
 * so both must be set before the response arrives.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.BaseFragment;
import unnamed.RewardRankItem;
import unnamed.SpacingItemDecoration;

public class Reward_RankFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvGuide)
    TextView tvGuide;

    public static final int DEFAULT_POSITION = 0;
    /**
     * Read by RewardRankCallback, which passes it the received items.
     */
    public RewardRankAdapter rankAdapter;
    public RewardType rewardType = RewardType.Sub;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_rank, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Requires arguments holding a RewardType under "rewardType", which SubcribeRewardActivity
        // always puts there.
        rewardType = (RewardType) getArguments().getSerializable("rewardType");

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacingItemDecoration(S2Application.appContext));
        // The list starts empty and is replaced when the ranking response arrives with items.
        ArrayList<RewardRankItem> items = new ArrayList<>();
        rankAdapter = new RewardRankAdapter(items, requireContext(), rewardType);
        recyclerView.setAdapter(rankAdapter);

        showProgressDialog(getString(R.string.loading));
        showProgressDialog(getString(R.string.loading));
        String type;

        // Sub is sent as type "1" and any other RewardType as "2".
        if (rewardType == RewardType.Sub) {
            type = "1";
        } else {
            type = "2";
        }

        // The callback keeps this fragment so it can close the dialog and write into its adapter
        // and guide text.
        RewardRankCallback callback = new RewardRankCallback(this);


        HashMap map = ApiClient.defaultParams();

        map.put("type", type);

        ApiClient.service.getRewardRank(map).subscribe(new ApiObserver<>(callback));
    }

}
