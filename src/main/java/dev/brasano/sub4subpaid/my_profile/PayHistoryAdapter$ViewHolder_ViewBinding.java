/*
 * Connects one payment-history row holder's coin, date and status text views and its status image
 * to the views in the row layout, looking each up by id and casting it. unbind clears the four
 * fields and the holder reference. It may run once; a second call throws IllegalStateException.
 */
package dev.brasano.sub4subpaid.my_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class PayHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PayHistoryAdapter.ViewHolder target;

  public PayHistoryAdapter$ViewHolder_ViewBinding(PayHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public final void unbind() {
    PayHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.ivStatus = null;
  }
}
