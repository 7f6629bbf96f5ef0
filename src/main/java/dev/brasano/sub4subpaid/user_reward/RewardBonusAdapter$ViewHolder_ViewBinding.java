/*
 * Fills and clears the medal image, count and index fields of a RewardBonusAdapter row holder. The
 * constructor finds each view by id in the row and throws if one is missing or has another type.
 * unbind nulls them once.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class RewardBonusAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RewardBonusAdapter.ViewHolder target;

    public RewardBonusAdapter$ViewHolder_ViewBinding(RewardBonusAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    }

    @Override
    public final void unbind() {
        RewardBonusAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target already null and throws.
        this.target = null;

        target.ivThumb = null;
        target.tvCount = null;
        target.tvIndex = null;
    }
}
