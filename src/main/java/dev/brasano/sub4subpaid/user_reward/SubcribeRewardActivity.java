package dev.brasano.sub4subpaid.user_reward;

import android.os.Bundle;

import androidx.fragment.app.n;
import androidx.fragment.app.q;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dev.brasano.sub4subpaid.R;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BottomNavMenuView;
import unnamed.NavBarMenuView;
import unnamed.SupportFragmentManager;

public class SubcribeRewardActivity extends BaseActivity {

    @BindView(R.id.bottom_navi)
    BottomNavigationView bottomNavigationView;

    public SupportFragmentManager fragmentManager;
    public Reward_BonusFragment bonusFragment;
    public Reward_HistoryFragment historyFragment;
    public Reward_RankFragment rankFragment;

    /**
     * Hides every reward fragment that is added and has a view, then shows the chosen one, all in
     * one committed transaction. The manager is fetched here if it is still null.
     */
    public static void switchFragment(SubcribeRewardActivity activity, BaseFragment showFragment) {
        if (activity.fragmentManager == null)
            activity.fragmentManager = activity.C();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(activity.fragmentManager);

        // Hide every fragment that is currently added
        if (activity.rankFragment != null && activity.rankFragment.L != null && activity.rankFragment.D) {
            transaction.j(activity.rankFragment);
        }
        if (activity.historyFragment != null && activity.historyFragment.L != null && activity.historyFragment.D) {
            transaction.j(activity.historyFragment);
        }
        if (activity.bonusFragment != null && activity.bonusFragment.L != null && activity.bonusFragment.D) {
            transaction.j(activity.bonusFragment);
        }

        n attachedManager = showFragment.K;
        // This throws before commit, so nothing is hidden when the check fails.
        if (attachedManager != null && attachedManager != transaction.p) {
            throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                    + showFragment.toString() + " is already attached to a FragmentManager.");
        }
        // Operation 5 shows the fragment
        transaction.b(new q.a(5, showFragment));
        transaction.d();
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
        fragmentManager = C();
        // The listener must be set before setSelectedItemId, so the first selection builds and
        // shows the rank fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        bottomNavigationView.setSelectedItemId(R.id.action_reward);

        NavBarMenuView menuView = (BottomNavMenuView) bottomNavigationView.getChildAt(0);
        menuView.setLabelVisibilityMode(1);
        menuView.refresh();

        G().q(getString(R.string.sub_reward));
    }

    /**
     * Each fragment is built on first selection and then reused. Rank and history get
     * RewardType.Sub as their argument, while bonus gets none. Unknown ids return false, so the
     * item is not selected.
     */
    public final BottomNavigationView.b navigationListener = item -> {
        switch (item.getItemId()) {
            case R.id.action_reward:
                if (rankFragment == null) {
                    rankFragment = new Reward_RankFragment();
                    rankFragment.y = new Bundle();
                    rankFragment.y.putSerializable("rewardType", RewardType.Sub);
                }
                switchFragment(this, rankFragment);
                return true;
            case R.id.action_history:
                if (historyFragment == null) {
                    historyFragment = new Reward_HistoryFragment();
                    historyFragment.y = new Bundle();
                    historyFragment.y.putSerializable("rewardType", RewardType.Sub);
                }

                switchFragment(this, historyFragment);
                return true;
            case R.id.action_bonus:
                if (bonusFragment == null) {
                    bonusFragment = new Reward_BonusFragment();
                }
                switchFragment(this, bonusFragment);
                return true;
        }
        return false;
    };
}
