/*
 * Shows the reward bonus list. It reads the reward type from its arguments, attaches an empty
 * RewardBonusAdapter, shows a loading dialog, and requests the bonus data through ApiClient. The
 * response is handed to a RewardCallback built around this fragment.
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
import unnamed.RewardCallback;
import unnamed.SpacingItemDecoration;

public class Reward_BonusFragment extends BaseFragment {

    public static final int INITIAL_INDEX = 0;
    // region # View
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    // endregion # View
    // region # field
    public RewardBonusAdapter adapter;

    public RewardType rewardType = RewardType.Sub;
    // endregion # field

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_reward_bonus, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Retrieve params
        rewardType = (RewardType) getArguments().get("rewardType");

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        // The spacing decoration gets the application context rather than the fragment's.
        recyclerView.addItemDecoration(new SpacingItemDecoration(S2Application.appContext));
        ArrayList items = new ArrayList();
        // Arguments must be set. A missing rewardType argument leaves the type null, which the
        // adapter treats like View. The list starts empty.
        adapter = new RewardBonusAdapter(items, rewardType);
        recyclerView.setAdapter(adapter);


        showProgressDialog(getString(R.string.loading));
        RewardCallback apiCallback = new RewardCallback(Reward_BonusFragment.this);
        HashMap params = ApiClient.defaultParams();
        // The request sends the default parameter map, and its result goes to an ApiObserver that
        // wraps the callback holding this fragment.
        ApiClient.service.getRewardBonus(params)
                .subscribe(new ApiObserver<>(apiCallback));
    }

}
