/*
 * Binds a viewer row's five views into CpDetailAdapter.ViewHolder: channel name, view time,
 * thumbnail, options icon and VIP badge. It releases them on unbind.
 */
package dev.brasano.sub4subpaid.my_account.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class CpDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CpDetailAdapter.ViewHolder target;

  public CpDetailAdapter$ViewHolder_ViewBinding(CpDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // These lookups throw when an id is missing, so the row layout must contain all five views.
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.tvViewAt = Utils.findRequiredViewAsType(source, R.id.tvViewAt, "field 'tvViewAt'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.ivOptions, "field 'ivOptions'", ImageView.class);
    target.lrVip = Utils.findRequiredViewAsType(source, R.id.lrVip, "field 'lrVip'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    CpDetailAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChannelName = null;
    target.tvViewAt = null;
    target.ivThumb = null;
    target.ivOptions = null;
    target.lrVip = null;
  }
}
