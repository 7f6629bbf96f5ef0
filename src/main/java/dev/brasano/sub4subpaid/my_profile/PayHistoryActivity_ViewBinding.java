/*
 * Connects PayHistoryActivity's list, load-more progress bar and refresh layout to their views by
 * id, failing if any is missing or has another class. unbind nulls those three fields and the
 * activity reference, and a second call throws IllegalStateException.
 */
package dev.brasano.sub4subpaid.my_profile;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class PayHistoryActivity_ViewBinding implements Unbinder {
  public PayHistoryActivity target;

  public PayHistoryActivity_ViewBinding(PayHistoryActivity target, View source) {
    this.target = target;

    target.rcvViewers = Utils.findRequiredViewAsType(source, R.id.rcvViewers, "field 'rcvViewers'", RecyclerView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
    // The refresh layout's id is swipe_refresh_layout, unlike its field name.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public final void unbind() {
    PayHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvViewers = null;
    target.pbLoadMore = null;
    target.swipeRefreshLayout = null;
  }
}
