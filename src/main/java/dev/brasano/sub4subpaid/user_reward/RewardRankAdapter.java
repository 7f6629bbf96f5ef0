/*
 * Feeds a RecyclerView with ranking rows. Each row shows a thumbnail, the channel name, a
 * zero-padded one-based rank, and a count with its unit. The fixed rewardType decides whether a
 * row shows the sub count with the sub unit string or the view count with the view unit string.
 * The constructor copies the caller's list into items through setItems.
 */
package dev.brasano.sub4subpaid.user_reward;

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
import com.squareup.picasso.RequestCreator;

import dev.brasano.sub4subpaid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.RewardRankItem;

public final class RewardRankAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final RewardType rewardType;
    public List<RewardRankItem> items;

    /**
     * context is kept for the unit strings set while binding rows. After construction, items is
     * the adapter's own copy of the caller's list.
     */
    public RewardRankAdapter(ArrayList<RewardRankItem> rewardRankItems, Context context, RewardType type) {
        setItems(rewardRankItems);
        this.context = context;
        rewardType = type;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RewardRankItem item = items.get(position);

        // Load image
        RequestCreator request = Picasso.get().load(item.thumbnailUrl);
        // noFade sets the image at once, with no fade-in animation.
        request.noFade();
        request.into(holder.ivThumb);

        holder.tvChannelName.setText(item.channelName);
        // Position 0 shows 01 and position 9 shows 10. Past position 98 the number grows to three
        // digits.
        holder.tvIndex.setText(String.format(Locale.getDefault(), "%02d", holder.getAdapterPosition() + 1));
        // Count and unit use the same test, so they always match. Sub gives subCount with
        // R.string.sub, and View or null gives viewCount with R.string.view.
        holder.tvCount.setText(rewardType == RewardType.Sub ? item.subCount : item.viewCount);
        holder.tvUnit.setText(context.getString(rewardType == RewardType.Sub ? R.string.sub : R.string.view));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_rank, parent, false);
        return new ViewHolder(view);
    }

    /**
     * On the constructor's call items is null and is only created. Later calls clear it, report
     * the old range removed, then add the new rows and refresh everything.
     */
    public final void setItems(List<RewardRankItem> rewardRankItems) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            int oldSize = items.size();
            items.clear();
            notifyItemRangeRemoved(0, oldSize);
        }
        items.addAll(rewardRankItems);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvChannelName)
        TextView tvChannelName;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.tvIndex)
        TextView tvIndex;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
