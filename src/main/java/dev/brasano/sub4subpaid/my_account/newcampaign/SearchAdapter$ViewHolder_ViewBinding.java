/*
 * Binds a SearchAdapter row's views by id into its ViewHolder fields and clears them again on
 * unbind.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SearchAdapter.ViewHolder holder;

    public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws if the layout lacks the id or if the view is not of the given type.
        holder.ivThumb = Utils.findRequiredViewAsType(view, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        holder.tvSourceId = Utils.findRequiredViewAsType(view, R.id.tvSourceId, "field 'tvSourceId'", TextView.class);
        holder.ivDelete = Utils.findRequiredViewAsType(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    public final void unbind() {
        SearchAdapter.ViewHolder holder = this.holder;
        // A second unbind finds holder already null and throws, so each binding can be cleared
        // only once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.ivThumb = null;
            holder.tvSourceId = null;
            holder.ivDelete = null;
        }
    }
}
