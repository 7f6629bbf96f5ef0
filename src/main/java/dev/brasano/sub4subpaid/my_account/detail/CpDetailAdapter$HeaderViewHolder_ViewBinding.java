/*
 * Looks up the campaign header's eleven views from the header layout and stores them in the
 * holder's fields: thumbnail, source name and id, created and finished dates, state text and icon,
 * progress count, total, progress bar, and viewers label. On unbind it nulls all of them.
 */
package dev.brasano.sub4subpaid.my_account.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class CpDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public CpDetailAdapter.HeaderViewHolder target;

  public CpDetailAdapter$HeaderViewHolder_ViewBinding(CpDetailAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another class; the
    // quoted text names the field in that error.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tvSourceName, "field 'tvSourceName'", TextView.class);
    target.tvSourceId = Utils.findRequiredViewAsType(source, R.id.tvSourceId, "field 'tvSourceId'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tvCreatedAt, "field 'tvCreatedAt'", TextView.class);
    target.tvFinishedAt = Utils.findRequiredViewAsType(source, R.id.tvFinishedAt, "field 'tvFinishedAt'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.pbState = Utils.findRequiredViewAsType(source, R.id.pbState, "field 'pbState'", ProgressBar.class);
    target.tvViewers = Utils.findRequiredViewAsType(source, R.id.tvViewers, "field 'tvViewers'", TextView.class);
  }

  @Override
  public final void unbind() {
    // Reading and then clearing target first makes a second unbind throw instead of passing
    // silently.
    CpDetailAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the header views.
    target.ivThumb = null;
    target.tvSourceName = null;
    target.tvSourceId = null;
    target.tvCreatedAt = null;
    target.tvFinishedAt = null;
    target.tvState = null;
    target.ivState = null;
    target.tvProgress = null;
    target.tvTotal = null;
    target.pbState = null;
    target.tvViewers = null;
  }
}
