/*
 * Fills and clears the thumbnail, index, count, unit and channel name fields of a
 * RewardRankAdapter row holder. The constructor finds each view by id in the row and throws if one
 * is missing or has another type. unbind sets all five to null and can succeed only once.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class RewardRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RewardRankAdapter.ViewHolder target;

    public RewardRankAdapter$ViewHolder_ViewBinding(RewardRankAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    }

    @Override
    public final void unbind() {
        RewardRankAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target already null, any later unbind throws on the check above.
        this.target = null;

        target.ivThumb = null;
        target.tvIndex = null;
        target.tvCount = null;
        target.tvUnit = null;
        target.tvChannelName = null;
    }
}
