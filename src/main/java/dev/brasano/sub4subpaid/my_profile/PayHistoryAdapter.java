/*
 * Supplies payment-history rows to the RecyclerView. Each row shows the item's coin amount and
 * purchase date, plus the same success label and completed icon for every item. The items list is
 * public and is changed in place by PayHistoryActivity and PayHistoryCallback, which also send the
 * change notices.
 */
package dev.brasano.sub4subpaid.my_profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Formatters;
import unnamed.PayHistoryItem;

public final class PayHistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<PayHistoryItem> items;

    /**
     * When construction finishes, items is the very list passed in, so the adapter and the caller
     * share one list from then on.
     */
    public PayHistoryAdapter(Context context, ArrayList<PayHistoryItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            int previousDataSize = this.items.size();
            this.items.clear();
            notifyItemRangeRemoved(0, previousDataSize);
        }
        this.items.addAll(items);
        notifyDataSetChanged();

        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder itemHolder = (ViewHolder) holder;
        final PayHistoryItem item = this.items.get(position);

        itemHolder.tvCoin.setText(item.coin);
        // The timestamp string is in seconds and is multiplied by 1000 before formatting; for
        // example "60" becomes 60000 ms. A non-numeric value throws NumberFormatException.
        itemHolder.tvDate.setText(String.format("%s: %s", context.getString(R.string.purchase_date),
                Formatters.formatDate(Long.parseLong(item.timestamp) * 1000)));

        itemHolder.tvStatus.setText(R.string.success);
        Picasso.get().load(R.mipmap.ic_completed).into(itemHolder.ivStatus);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_payment_history, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCoin)
        TextView tvCoin;

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        public ViewHolder(View view) {
            super(view);

            // Fills the four annotated fields from the row view; they are null until this call.
            ButterKnife.bind(this, view);
        }
    }
}
