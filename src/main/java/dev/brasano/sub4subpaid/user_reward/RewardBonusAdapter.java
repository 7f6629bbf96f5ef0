/*
 * Feeds a RecyclerView with bonus rows. The top three positions get medal images, every row shows
 * a one-based index, and the count column shows either the sub or the view count depending on
 * rewardType. The rows live in items, which setItems empties and refills, and each bind reads the
 * item at the given position.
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

import dev.brasano.sub4subpaid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.RewardBonusItem;

public final class RewardBonusAdapter extends RecyclerView.Adapter {

    /**
     * Starts as Sub, but the constructor always overwrites it with its type argument.
     */
    public RewardType rewardType = RewardType.Sub;
    public List<RewardBonusItem> items;

    /**
     * After construction, items is the adapter's own copy of the caller's list, so setItems never
     * clears the caller's list.
     */
    public RewardBonusAdapter(ArrayList<RewardBonusItem> rewardBonusItems, RewardType type) {
        setItems(rewardBonusItems);

        rewardType = type;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RewardBonusItem item = items.get(position);

        // Positions 0, 1 and 2 pick the first, second and third medal. Every branch
        // sets visibility, so a recycled row never keeps an earlier medal.
        if (holder.getAdapterPosition() == 0) {
            holder.ivThumb.setVisibility(View.VISIBLE);
            Picasso.get().load(R.mipmap.ic_reward_1st).into(holder.ivThumb);
        } else if (holder.getAdapterPosition() == 1) {
            holder.ivThumb.setVisibility(View.VISIBLE);
            Picasso.get().load(R.mipmap.ic_reward_2nd).into(holder.ivThumb);
        } else if (holder.getAdapterPosition() == 2) {
            holder.ivThumb.setVisibility(View.VISIBLE);
            Picasso.get().load(R.mipmap.ic_reward_3rd).into(holder.ivThumb);
        } else {
            holder.ivThumb.setVisibility(View.GONE);
        }

        // Only Sub selects subCount. View, or a null type, falls through to viewCount.
        if (rewardType == RewardType.Sub) {
            holder.tvCount.setText(item.subCount);
        } else {
            holder.tvCount.setText(item.viewCount);
        }
        // The shown number is the position plus one, so 0 shows "1".
        holder.tvIndex.setText(String.format(Locale.getDefault(), "%d", holder.getAdapterPosition() + 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_bonus, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The constructor's call finds items null and only creates the list. Later calls report the
     * old rows as removed, then copy in the new ones and request a full refresh. For example, with
     * 5 old rows and 3 new, positions 0 to 4 are reported removed before the 3 are added.
     */
    public final void setItems(List<RewardBonusItem> rewardBonusItems) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            int oldSize = items.size();
            items.clear();
            notifyItemRangeRemoved(0, oldSize);
        }
        items.addAll(rewardBonusItems);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvIndex)
        TextView tvIndex;

        public ViewHolder(View view) {
            super(view);
            // Binding once per holder means each bind only sets values on views already found.
            ButterKnife.bind(this, view);
        }
    }

}
