/*
 * Fills and clears the five view fields of a RewardHistoryAdapter row holder: index, thumbnail,
 * channel name, sub or view text, and coin text. The constructor finds each view by id in the row
 * and throws if one is missing or has another type. unbind nulls them all.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class RewardHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RewardHistoryAdapter.ViewHolder target;

    public RewardHistoryAdapter$ViewHolder_ViewBinding(RewardHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
        target.tvSubView = Utils.findRequiredViewAsType(source, R.id.tvSubView, "field 'tvSubView'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    }

    @Override
    public final void unbind() {
        RewardHistoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so only the first unbind succeeds and any later
        // call throws on the check above.
        this.target = null;

        target.tvIndex = null;
        target.ivThumb = null;
        target.tvChannelName = null;
        target.tvSubView = null;
        target.tvCoin = null;
    }
}
