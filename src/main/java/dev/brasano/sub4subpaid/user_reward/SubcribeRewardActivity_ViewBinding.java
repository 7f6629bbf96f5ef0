/*
 * Finds the required bottom_navi view in the given root and assigns it to the activity's
 * bottomNavigationView. unbind clears that field again.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dev.brasano.sub4subpaid.R;

public class SubcribeRewardActivity_ViewBinding implements Unbinder {
  public SubcribeRewardActivity target;

  public SubcribeRewardActivity_ViewBinding(SubcribeRewardActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navi, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public final void unbind() {
    SubcribeRewardActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws instead of clearing an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
  }
}
