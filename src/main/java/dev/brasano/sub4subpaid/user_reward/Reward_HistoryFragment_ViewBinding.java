/*
 * Finds the required recyclerView in the given root view and assigns it to the history fragment.
 * unbind sets that field back to null.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class Reward_HistoryFragment_ViewBinding implements Unbinder {
  public Reward_HistoryFragment target;

  public Reward_HistoryFragment_ViewBinding(Reward_HistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    Reward_HistoryFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
