/*
 * Options listener that holds the detail activity, so a report click can reach it from the
 * adapter.
 */
package dev.brasano.sub4subpaid.my_account.detail;

public final class ActivityCallback implements CpDetailAdapter.OnOptionsListener {
    public final CpDetailActivity activity;

    public ActivityCallback(CpDetailActivity activity) {
        this.activity = activity;
    }
}
