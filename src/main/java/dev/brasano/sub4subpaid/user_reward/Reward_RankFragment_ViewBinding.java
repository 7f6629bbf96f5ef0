/*
 * Looks up recyclerView and tvGuide in the given root view and assigns them to the rank fragment.
 * unbind sets both fields back to null.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class Reward_RankFragment_ViewBinding implements Unbinder {
  public Reward_RankFragment target;

  public Reward_RankFragment_ViewBinding(Reward_RankFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both views are required, and findRequiredViewAsType fails if either id is missing from the
    // layout.
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
  }

  @Override
  public final void unbind() {
    Reward_RankFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvGuide = null;
  }
}
