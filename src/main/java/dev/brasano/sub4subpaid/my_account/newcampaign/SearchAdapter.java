/*
 * Shows search items as RecyclerView rows from the item_search layout, each with a thumbnail,
 * source id text and an optional delete icon. Rows bound with type "2" get the primary colour and
 * a 60 dp thumbnail; all other types get the accent colour and 97 dp. Taps on a row go to
 * SearchResultClickListener and taps on its delete icon go to DeleteClickListener; both reach the
 * screen through the adapter's listener field.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.SearchItem;
import unnamed.SearchItemListener;

public final class SearchAdapter extends BaseRecyclerAdapter<SearchItem> {
    /**
     * Must be set before any row is tapped, since both click listeners read its activity.
     */
    public SearchItemListener listener;
    public final Context context;
    public String type = "1";
    /**
     * Read on every bind, so a change shows only after the rows are rebound.
     */
    public boolean showDelete;

    /**
     * type must not be null, since bind calls type.equals on it.
     */
    public SearchAdapter(ArrayList list, Context context, String type) {
        this.showDelete = false;
        this.type = type;
        setItems(list);
        this.context = context;
    }

    @Override
    public final BaseRecyclerAdapter.BaseViewHolder<SearchItem> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_search;
    }

    public class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder<SearchItem> {
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.tvSourceId)
        TextView tvSourceId;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // Gives the click listeners of this row access to the owning adapter.
        SearchAdapter getSearchAdapter() {
            return SearchAdapter.this;
        }

        @Override
        public final void bind(int position, SearchItem item) {
            this.ivDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // Listeners are created anew on each bind and hold this holder, so they use its
            // current adapter position when tapped.
            this.ivDelete.setOnClickListener(new DeleteClickListener(this));
            // An empty sourceId clears the text, and an empty thumbUrl cancels a pending load and
            // clears the image, so a recycled row shows nothing of the item it held before.
            if (!TextUtils.isEmpty(item.sourceId)) {
                this.tvSourceId.setText(item.sourceId);
            } else {
                this.tvSourceId.setText("");
            }
            String thumbUrl = item.thumbUrl;
            if (!TextUtils.isEmpty(thumbUrl)) {
                Picasso.get().load(thumbUrl).into(this.ivThumb);
            } else {
                Picasso.get().cancelRequest(this.ivThumb);
                this.ivThumb.setImageDrawable(null);
            }
            // Any type other than "2", including the default "1", takes the accent branch.
            if (type.equals("2")) {
                tvSourceId.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((RelativeLayout.LayoutParams) this.ivThumb.getLayoutParams()).height = AppUtils.dpToPx(context, 60);
            } else {
                tvSourceId.setTextColor(context.getResources().getColor(R.color.colorAccent));
                ((RelativeLayout.LayoutParams) this.ivThumb.getLayoutParams()).height = AppUtils.dpToPx(context, 97);
            }
            this.itemView.setOnClickListener(new SearchResultClickListener(this));
        }
    }
}
