/*
 * Feeds the campaign detail list. Position 0 is a header that describes the campaign, and every
 * later position is one entry from viewers. getItemViewType, onCreateViewHolder and
 * onBindViewHolder agree on view types 1 and 2, and each holder's bind reads the adapter's
 * campaignInfo, campaignType, context and viewers. CpDetailActivity appends pages to viewers and
 * calls notifyDataSetChanged. Viewer rows attach an OptionsClickListener, which leads to a report
 * dialog through the callback field.
 */
package dev.brasano.sub4subpaid.my_account.detail;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.app_utils.AppConstant;
import dev.brasano.sub4subpaid.base_model.CampaignInfo;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.Formatters;
import unnamed.InitialsDrawable;
import unnamed.Viewer;

public final class CpDetailAdapter extends RecyclerView.Adapter {
    public final CampaignInfo campaignInfo;
    public final Context context;
    /**
     * Set by CpDetailActivity after construction; ReportClickListener reads it to find the
     * activity.
     */
    public OnOptionsListener callback;
    public final AppConstant.CampaignType campaignType;
    /**
     * Holds viewers only; adapter positions are one higher because of the header.
     */
    public ArrayList<Viewer> viewers;

    public CpDetailAdapter(ArrayList<Viewer> viewers, CampaignInfo campaignInfo, Context context, AppConstant.CampaignType type) {

        // Inside the constructor the field is still null here, so a new list is created and the
        // given viewers are copied into it rather than the given list being kept.
        if (this.viewers == null) {
            this.viewers = new ArrayList();
        } else {
            int size = this.viewers.size();
            this.viewers.clear();
            notifyItemRangeRemoved(0, size);
        }

        this.viewers.addAll(viewers);
        notifyDataSetChanged();

        this.campaignInfo = campaignInfo;
        this.context = context;
        this.campaignType = type;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so an empty viewer list still yields a count of 1.
        return viewers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 a viewer row; onCreateViewHolder relies on these same
        // numbers.
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Inflates the header layout for type 1 and the viewer row layout for any other type.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_campaign_detail, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_viewer, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }



    /**
     * Both holder types extend BaseViewHolder, so binding dispatches to the holder's own bind with
     * the raw adapter position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }

    /**
     * Marker type with no methods; ReportClickListener expects the instance to be an
     * ActivityCallback.
     */
    public interface OnOptionsListener {

    }

    /**
     * Common base that lets onBindViewHolder call bind without checking the view type.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }

    public class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.tvSourceName)
        TextView tvSourceName;
        @BindView(R.id.tvSourceId)
        TextView tvSourceId;
        @BindView(R.id.tvCreatedAt)
        TextView tvCreatedAt;
        @BindView(R.id.tvFinishedAt)
        TextView tvFinishedAt;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.ivState)
        ImageView ivState;
        @BindView(R.id.tvProgress)
        TextView tvProgress;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.pbState)
        ProgressBar pbState;
        @BindView(R.id.tvViewers)
        TextView tvViewers;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            // Fills the header from campaignInfo alone; the position is not used.
            Picasso.get().load(campaignInfo.getThumb()).into(ivThumb);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
            // Subscribe campaigns get a taller thumbnail, 97 dp against 54 dp, and an
            // accent-coloured source id.
            if (campaignType == AppConstant.CampaignType.SUBSCRIBE) {
                lp.height = AppUtils.dpToPx(context, 97);
                tvSourceId.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                lp.height = AppUtils.dpToPx(context, 54);
                tvSourceId.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
            tvSourceName.setText(Html.fromHtml(campaignInfo.getSourceName()));
            tvSourceId.setText(campaignInfo.getSourceId());
            // Stored times are seconds in a string; multiplying by 1000 gives milliseconds, so
            // 1000 becomes 1000000. A non-numeric value throws NumberFormatException.
            String createdAt = Formatters.formatDate(Long.parseLong(campaignInfo.getTimeCreate()) * 1000);
            tvCreatedAt.setText(createdAt);
            // An empty or null finish time means the campaign is still running.
            if (TextUtils.isEmpty(campaignInfo.getTimeFinish())) {
                tvFinishedAt.setText(context.getString(R.string.inprogress));
            } else {
                String finishedAt = Formatters.formatDate(Long.parseLong(campaignInfo.getTimeFinish()) * 1000);
                tvFinishedAt.setText(finishedAt);
            }
            // Unparsable counts become 0.
            int total = AppUtils.parseIntOrDefault(0, campaignInfo.getTotal());
            int progress = AppUtils.parseIntOrDefault(0, campaignInfo.getProgress());
            // Compares the parsed numbers: a total of 0 with progress 0 shows as finished, and
            // progress 40 of a total of 50 shows as in progress.
            if (progress >= total) {
                ivState.setImageResource(R.mipmap.ic_completed);
                tvState.setText(context.getString(R.string.finished));
            } else {
                ivState.setImageResource(R.mipmap.ic_working);
                tvState.setText(context.getString(R.string.inprogress));
            }
            // The text views show the raw strings, while the progress bar uses the parsed values.
            tvProgress.setText(campaignInfo.getProgress());
            pbState.setMax(AppUtils.parseIntOrDefault(0, campaignInfo.getTotal()));
            pbState.setProgress(AppUtils.parseIntOrDefault(0, campaignInfo.getProgress()));
            tvTotal.setText(campaignInfo.getTotal());
            // This compares the raw type string rather than campaignType, so only an exact
            // SUBSCRIBE value gets the subscribers label.
            if (!campaignInfo.getCampaignType().equals(AppConstant.CampaignType.SUBSCRIBE.value)) {
                tvViewers.setText(context.getString(R.string.Viewers));
            } else {
                tvViewers.setText(context.getString(R.string.Subscribers));
            }
        }
    }

    public class ViewHolder extends BaseViewHolder {
        // Enclosing adapter, read by the option popup listeners
        final CpDetailAdapter adapter = CpDetailAdapter.this;
        @BindView(R.id.tvChannelName)
        TextView tvChannelName;
        @BindView(R.id.tvViewAt)
        TextView tvViewAt;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.ivOptions)
        ImageView ivOptions;
        @BindView(R.id.lrVip)
        LinearLayout lrVip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            // Subtracting 1 skips the header, so adapter position 1 reads viewers index 0.
            Viewer info = viewers.get(position - 1);
            // Mask the middle of the e-mail name, keeping its first and last characters
            String name = info.email.replaceAll("@gmail.com", "");
            StringBuilder sb = new StringBuilder();
            // Names of 6 characters or fewer are shown unmasked; a 10-character name keeps 3
            // characters at each end with 4 asterisks between.
            if (name.length() > 6) {
                sb.append(name.substring(0, 3));
                // Writes one asterisk for each hidden middle character, which is length minus 6; a
                // 7-character name gets a single asterisk.
                for (int i = 3; i < name.length() - 3; i++) {
                    sb.append("*");
                }
                sb.append(name.substring(name.length() - 3, name.length()));
                name = sb.toString();
            }
            tvChannelName.setText(name);
            // Subscribe campaigns keep the subscribed_at text; the three view-type campaigns
            // switch to viewed_at.
            int resId = R.string.subscribed_at;
            if (campaignType == AppConstant.CampaignType.VIEW_AND_LIKE
                    || campaignType == AppConstant.CampaignType.VIEW
                    || campaignType == AppConstant.CampaignType.SHORT_VIDEO) {
                resId = R.string.viewed_at;
            }
            String text = context.getString(resId);
            // The string resource supplies a format pattern, and the date is filled into it;
            // viewedAt is in seconds, and a non-numeric value throws NumberFormatException.
            tvViewAt.setText(String.format(text, Formatters.formatDate(Long.parseLong(info.viewedAt) * 1000)));
            // Only the exact string "1" shows the VIP badge; null or any other value hides it.
            if (info.vipFlag != null && info.vipFlag.equals("1")) {
                lrVip.setVisibility(View.VISIBLE);
            } else {
                lrVip.setVisibility(View.GONE);
            }
            // Without a thumbnail URL, an initials tile built from the e-mail is drawn; if the
            // e-mail is empty as well, ivThumb keeps whatever image it already had.
            if (info.thumbUrl != null && info.thumbUrl.length() > 0) {
                Picasso.get().load(info.thumbUrl).into(ivThumb);
            } else if(info.email.length() > 0) {
                InitialsDrawable letterTile = new InitialsDrawable(info.email);
                ivThumb.setImageDrawable(letterTile);
            }
            // A new listener captures this bind's position, which the report flow later uses to
            // find the viewer.
            ivOptions.setOnClickListener(new OptionsClickListener(this, position));
        }
    }
}
