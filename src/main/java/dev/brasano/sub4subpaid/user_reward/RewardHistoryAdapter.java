/*
 * Feeds a RecyclerView with reward history rows. Each row shows a two-digit index, a thumbnail
 * loaded by Picasso, the channel name, and a coin line and a count line. The fixed rewardType
 * decides whether the sub or the view fields of each item appear. Each row is read from items at
 * the bound position.
 */
package dev.brasano.sub4subpaid.user_reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dev.brasano.sub4subpaid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.RewardHistoryItem;

public final class RewardHistoryAdapter extends RecyclerView.Adapter {

    public final RewardType rewardType;
    public List<RewardHistoryItem> items;

    public RewardHistoryAdapter(ArrayList<RewardHistoryItem> rewardHistoryItems, RewardType type) {
        setItems(rewardHistoryItems);
        // This replaces the copy setItems just made with the caller's list. From then on the
        // adapter reads that same list, and setItems clears and refills it.
        this.items = rewardHistoryItems;
        rewardType = type;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RewardHistoryItem item = items.get(position);

        // The index is zero-padded to two digits: position 0 shows 01, position 11 shows 12, and
        // position 99 shows 100.
        holder.tvIndex.setText(String.format(Locale.getDefault(), "%02d", holder.getAdapterPosition() + 1));
        RequestCreator request = Picasso.get().load(item.thumbnailUrl);
        // noFade shows the loaded image at once rather than fading it in.
        request.noFade();
        request.into(holder.ivThumb);
        // Sub shows subCoins, and View shows viewCoins.
        holder.tvCoin.setText(String.format("Received: %s coins", rewardType == RewardType.Sub ? item.subCoins : item.viewCoins));
        holder.tvChannelName.setText(item.channelName);

        String subsText = String.format("Subscribed: %s times", item.subscribedTimes);
        String viewText = String.format("Viewed: %s times", item.viewedTimes);
        // Both strings are built, but only the one matching rewardType is shown.
        String text = rewardType == RewardType.Sub ? subsText : viewText;
        holder.tvSubView.setText(text);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_history, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Empties items, reports the removed range, adds the new rows and asks for a full refresh. On
     * the constructor's call items is still null, so the list is only created.
     */
    public final void setItems(List<RewardHistoryItem> rewardHistoryItems) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            int oldSize = items.size();
            items.clear();
            notifyItemRangeRemoved(0, oldSize);
        }
        items.addAll(rewardHistoryItems);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCoin)
        TextView tvCoin;
        @BindView(R.id.tvChannelName)
        TextView tvChannelName;
        @BindView(R.id.tvSubView)
        TextView tvSubView;
        @BindView(R.id.tvIndex)
        TextView tvIndex;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
