/*
 * Wires the seven view fields of MyCpAdapter.ViewHolder to views found by id in the row layout,
 * and clears them again on unbind. The constructor does the lookups once per holder, and it is
 * reached through ButterKnife.bind in the ViewHolder constructor. The field-name strings appear in
 * the error raised when a required view is absent or has the wrong type. unbind works once per
 * binding: it clears target before nulling the fields.
 */
package dev.brasano.sub4subpaid.my_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class MyCpAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyCpAdapter.ViewHolder target;

    public MyCpAdapter$ViewHolder_ViewBinding(MyCpAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tvSourceName, "field 'tvSourceName'", TextView.class);
        target.tvSourceId = Utils.findRequiredViewAsType(source, R.id.tvSourceId, "field 'tvSourceId'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.pbState = Utils.findRequiredViewAsType(source, R.id.pbState, "field 'pbState'", ProgressBar.class);
        target.ivOptions = Utils.findRequiredViewAsType(source, R.id.ivOptions, "field 'ivOptions'", ImageView.class);
    }

    @Override
    public final void unbind() {
        MyCpAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared before the fields are nulled, a second unbind fails at the
        // check above instead of touching the holder again.
        this.target = null;

        target.ivThumb = null;
        target.tvSourceName = null;
        target.tvSourceId = null;
        target.ivState = null;
        target.tvState = null;
        target.pbState = null;
        target.ivOptions = null;
    }
}
