/*
 * Finds the required recyclerView in the given root view and assigns it to the bonus fragment's
 * field. unbind clears that field again.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class Reward_BonusFragment_ViewBinding implements Unbinder {
  public Reward_BonusFragment target;

  public Reward_BonusFragment_ViewBinding(Reward_BonusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    Reward_BonusFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
