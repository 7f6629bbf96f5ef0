/*
 * Adapts a list of CampaignInfo into rows of a single layout. Each ViewHolder fills the thumbnail,
 * the source id and a progress line from its item, then attaches fresh listeners. A row click goes
 * to listener.onItemClick. The options icon opens a popup whose remove entry calls
 * listener.onDeleteRequested. MyCpFragment sets listener to itself right after constructing the
 * adapter.
 */
package dev.brasano.sub4subpaid.my_account;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.app_utils.AppConstant;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.CampaignAdapterListener;

public final class MyCpAdapter extends BaseRecyclerAdapter<CampaignInfo> {

    public final Context context;
    /**
     * Receives row clicks and delete requests through ItemClickListener and RemoveClickListener.
     * It must be set before any row can be clicked.
     */
    public CampaignAdapterListener listener;


    /**
     * The list given here is the adapter's starting content. MyCpFragment passes an empty one and
     * fills it later through addItems.
     */
    public MyCpAdapter(Context context, ArrayList items) {
        setItems(items);
        this.context = context;
    }


    @Override
    public final int getLayoutId() {
        // One layout serves every campaign type; the differences between types are applied in
        // bind.
        return R.layout.item_video_campaign;
    }

    @NonNull
    @Override
    public final BaseViewHolder<CampaignInfo> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<CampaignInfo> {

        @BindView(R.id.ivThumb)
        ImageView ivThumb;

        @BindView(R.id.tvSourceName)
        TextView tvSourceName;

        @BindView(R.id.tvSourceId)
        TextView tvSourceId;

        @BindView(R.id.ivState)
        ImageView ivState;

        @BindView(R.id.tvState)
        TextView tvState;

        @BindView(R.id.pbState)
        ProgressBar pbState;

        @BindView(R.id.ivOptions)
        ImageView ivOptions;

        // Owning adapter, read by the click listeners
        MyCpAdapter adapter = MyCpAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding once per holder fills the @BindView fields before bind first runs, and bind
            // reads them without null checks.
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is the adapter index at bind time. OptionsClickListener keeps it, while the row
         * click reads the holder's live position instead.
         */
        @Override
        public void bind(final int position, @NonNull CampaignInfo item) {

            // TextUtils.isEmpty counts null as empty, so a missing thumb shows the launcher
            // background, and a load still pending for this recycled row is cancelled.
            if (!TextUtils.isEmpty(item.getThumb())) {
                Picasso.get().load(item.getThumb()).into(ivThumb);
            } else {
                Picasso.get().cancelRequest(ivThumb);
                ivThumb.setImageResource(R.drawable.ic_launcher_background);
            }

            // A null or empty source id blanks the text explicitly, so a reused row does not show
            // the previous item's id.
            if (!TextUtils.isEmpty(item.getSourceId())) {
                tvSourceId.setText(item.getSourceId());
            } else {
                tvSourceId.setText("");
            }

            // Progress is drawn only when both counts are present; otherwise the else branch hides
            // the bar.
            if (!TextUtils.isEmpty(item.getTotal()) && !TextUtils.isEmpty(item.getProgress())) {
                int total = AppUtils.parseIntOrDefault(0, item.getTotal());
                int progress = AppUtils.parseIntOrDefault(0, item.getProgress());
                // Progress at or above total counts as complete. For example, 120 of 100 shows the
                // completed icon and 99 of 100 the working one. Total 0 with progress 0 also
                // counts as complete.
                if (progress >= total) {
                    ivState.setImageResource(R.mipmap.ic_completed);
                } else {
                    ivState.setImageResource(R.mipmap.ic_working);
                }
                // Max is set before progress because ProgressBar clamps progress to the current
                // max; this way the clamp uses the new total and not the previous row's.
                pbState.setMax(total);
                pbState.setProgress(progress);
                pbState.setVisibility(View.VISIBLE);

                // getCampaignType() is dereferenced directly, so a null type throws here. A type
                // matching no branch leaves tvState, the colours and the thumb height unchanged.
                if (item.getCampaignType().equals(AppConstant.CampaignType.VIEW_AND_LIKE.value)) {
                    // The text reads progress/total followed by the type label, for example 40/100
                    // and then the view-and-like string, with digits formatted for the default
                    // locale.
                    tvState.setText(String.format(Locale.getDefault(), "%d/%d %s", progress, total,
                            context.getString(R.string.view_and_like)));
                    pbState.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    tvSourceId.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    LinearLayout.LayoutParams ivThumbParams = (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
                    // The height is written into the view's existing layout params object. dpToPx
                    // turns 54 dp into pixels for this context.
                    ivThumbParams.height = AppUtils.dpToPx(context, 54);

                } else if (item.getCampaignType().equals(AppConstant.CampaignType.VIEW.value)
                        || item.getCampaignType().equals(AppConstant.CampaignType.SHORT_VIDEO.value)) {

                    // VIEW and SHORT_VIDEO share the views label and take the same primary colour
                    // and 54 dp thumbnail.
                    tvState.setText(String.format(Locale.getDefault(), "%d/%d %s", progress, total,
                            context.getString(R.string.views)));
                    pbState.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    tvSourceId.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    LinearLayout.LayoutParams ivThumbParams = (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
                    ivThumbParams.height = AppUtils.dpToPx(context, 54);

                } else if (item.getCampaignType().equals(AppConstant.CampaignType.SUBSCRIBE.value)) {

                    tvState.setText(String.format(Locale.getDefault(), "%d/%d %s", progress, total,
                            context.getString(R.string.subscribes)));
                    pbState.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    tvSourceId.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    LinearLayout.LayoutParams ivThumbParams = (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
                    // Subscribe rows differ from the other types in two ways: they use the accent
                    // colour instead of the primary one, and a 97 dp thumbnail instead of 54 dp.
                    ivThumbParams.height = AppUtils.dpToPx(context, 97);

                } else if (item.getCampaignType().equals(AppConstant.CampaignType.COMMENT.value)) {
                    tvState.setText(String.format(Locale.getDefault(), "%d/%d %s", progress, total,
                            context.getString(R.string.comments)));
                    pbState.getProgressDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    tvSourceId.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    LinearLayout.LayoutParams ivThumbParams = (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
                    ivThumbParams.height = AppUtils.dpToPx(context, 54);
                }
            } else {
                // Only the bar is hidden here; this branch does not reset the state icon or the
                // state text.
                pbState.setVisibility(View.GONE);
            }


            // The listeners are replaced on every bind. The row listener holds only the holder, so
            // it resolves the position when clicked.
            itemView.setOnClickListener(new ItemClickListener(this));
            // The options listener keeps the position and item from this bind and later passes
            // them unchanged to onDeleteRequested.
            ivOptions.setOnClickListener(new OptionsClickListener(this, position, item));
        }
    }

}
