/*
 * Hosts three reward screens (rank, history and bonus), switched by a bottom navigation bar.
 * onCreate binds the bar and installs the listener, then selects the reward item, which makes the
 * listener create and show the rank fragment right away. The listener builds each fragment lazily,
 * and switchFragment hides the others and adds or shows the chosen one in frame_container. The
 * three fragment fields and fragmentManager are shared state between the listener and
 * switchFragment.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import dev.brasano.sub4subpaid.R;

import unnamed.BaseActivity;
import unnamed.BaseFragment;

public class SubcribeRewardActivity extends BaseActivity {

    @BindView(R.id.bottom_navi)
    BottomNavigationView bottomNavigationView;

    public FragmentManager fragmentManager;
    public Reward_BonusFragment bonusFragment;
    public Reward_HistoryFragment historyFragment;
    public Reward_RankFragment rankFragment;

    /**
     * Hides every reward fragment that is added and has a view, then adds the chosen one to the
     * container the first time and shows it later on, all in one committed transaction. The
     * manager is fetched here if it is still null.
     */
    public static void switchFragment(SubcribeRewardActivity activity, BaseFragment showFragment) {
        if (activity.fragmentManager == null)
            activity.fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();

        // Hide every fragment that is currently added
        if (activity.rankFragment != null && activity.rankFragment.getView() != null && activity.rankFragment.isAdded()) {
            transaction.hide(activity.rankFragment);
        }
        if (activity.historyFragment != null && activity.historyFragment.getView() != null && activity.historyFragment.isAdded()) {
            transaction.hide(activity.historyFragment);
        }
        if (activity.bonusFragment != null && activity.bonusFragment.getView() != null && activity.bonusFragment.isAdded()) {
            transaction.hide(activity.bonusFragment);
        }

        // isAdded decides between show and add, so a fragment is added to frame_container only
        // while it is not already attached.
        if (showFragment.isAdded()) transaction.show(showFragment);
        else transaction.add(R.id.frame_container, showFragment);
        // commit schedules the transaction rather than running it at once, so the switch is
        // visible only after the main thread processes it.
        transaction.commit();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sub_reward;
    }

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        active = false;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // The listener must be in place before setSelectedItemId, because selecting the item is
        // what runs the listener and shows the first fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        bottomNavigationView.setSelectedItemId(R.id.action_reward);

        // Labels are shown for every item, not only for the selected one.
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        getSupportActionBar().setTitle(getString(R.string.sub_reward));
    }

    /**
     * Each fragment is built on first selection and then reused. Each gets RewardType.Sub as its
     * argument. Unknown ids return false, so the item is not selected.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        switch (item.getItemId()) {
            case R.id.action_reward:
                if (rankFragment == null) {
                    rankFragment = new Reward_RankFragment();
                    rankFragment.setArguments(new Bundle());
                    rankFragment.getArguments().putSerializable("rewardType", RewardType.Sub);
                }
                switchFragment(this, rankFragment);
                return true;
            case R.id.action_history:
                if (historyFragment == null) {
                    historyFragment = new Reward_HistoryFragment();
                    historyFragment.setArguments(new Bundle());
                    historyFragment.getArguments().putSerializable("rewardType", RewardType.Sub);
                }

                switchFragment(this, historyFragment);
                return true;
            case R.id.action_bonus:
                if (bonusFragment == null) {
                    bonusFragment = new Reward_BonusFragment();
                    bonusFragment.setArguments(new Bundle());
                    bonusFragment.getArguments().putSerializable("rewardType", RewardType.Sub);
                }
                switchFragment(this, bonusFragment);
                return true;
        }
        return false;
    };
}
