/*
 * Stores the balance that the weekly reward claim returns; errors are ignored.
 */
package unnamed;

import dev.brasano.sub4subpaid.LoginActivity;

/**
 * The weekly reward's claim: the new balance is stored.
 */
public final class RewardClaimCallback implements ApiCallback<UserPointResponse> {
    public final LoginActivity activity;

    public RewardClaimCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserPointResponse response) {
        // A null point keeps the stored balance instead of writing null over it.
        if (response.point != null) PrefUtils.putString("pref_user_point", response.point);
    }

    @Override
    public void onError(int code, String message) {
    }
}
