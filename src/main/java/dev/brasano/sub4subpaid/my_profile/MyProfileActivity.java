/*
 * Shows the signed-in user's profile screen. After the layout is bound, it sends one profile
 * request. The callback then either fills every text and image view from the returned data, or
 * shows the error message as a toast. A progress dialog covers the screen from the request until
 * either callback runs, and both paths dismiss it. Tapping the payment-history icon opens
 * PayHistoryActivity.
 */
package dev.brasano.sub4subpaid.my_profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.views.CircleImageView;

import java.util.HashMap;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiObserver;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.Formatters;
import unnamed.InitialsDrawable;
import unnamed.PrefUtils;
import unnamed.ProfileData;
import unnamed.ProfileResponse;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvChannelName)
    TextView tvChannelName;

    @BindView(R.id.tvJointAt)
    TextView tvJointAt;

    @BindView(R.id.tvCoin)
    TextView tvCoin;

    @BindView(R.id.ivThumb)
    CircleImageView ivThumb;

    @BindView(R.id.ivPaymentHistory)
    ImageView ivPaymentHistory;

    @BindView(R.id.tvSubThisMonth)
    TextView tvSubThisMonth;

    @BindView(R.id.tvRankSubThisMonth)
    TextView tvRankSubThisMonth;

    @BindView(R.id.tvViewThisMonth)
    TextView tvViewThisMonth;

    @BindView(R.id.tvRankViewThisMonth)
    TextView tvRankViewThisMonth;

    @BindView(R.id.tvCompletedCampaigns)
    TextView tvCompletedCampaigns;


    @BindView(R.id.tvInCompletedCampaigns)
    TextView tvInCompletedCampaigns;

    @BindView(R.id.tvTotalSub)
    TextView tvTotalSubs;

    @BindView(R.id.tvTotalView)
    TextView tvTotalViews;

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }

    /**
     * Only the payment-history icon is registered with this listener (in onCreate), so every other
     * id falls through to the default branch and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPaymentHistory:
                startActivity(new Intent(this, PayHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before the callback or the click listener touch any view field,
        // since the fields are null until this call fills them.
        ButterKnife.bind(this);

        showProgressDialog(getString(R.string.loading));

        // The callback handles the profile response. onSuccess assumes the response is a
        // ProfileResponse and casts it, so any other response type would throw ClassCastException.
        ApiCallback callback = new ApiCallback() {
            @Override
            public final void onSuccess(BaseResponse response) {
                ProfileResponse profileResponse = (ProfileResponse) response;

                dismissProgressDialog();

                ProfileData data = profileResponse.data;

                tvChannelName.setText(data.channelName);
                // jointTimestamp is a string of seconds, parsed and multiplied by 1000 to get
                // milliseconds for the formatter; for example "90" becomes 90000. A non-numeric
                // value throws NumberFormatException from Long.parseLong.
                tvJointAt.setText(String.format("%s: %s", getString(R.string.string_joint_at),
                        Formatters.formatDate(Long.parseLong(data.jointTimestamp) * 1000)));

                // The stored thumbnail URL takes priority. If it is not a valid URL, the image
                // falls back to a drawable built from the email. With no valid URL and an empty
                // email, the image keeps whatever the layout set.
                String thumbUrl = PrefUtils.getString("pref_thumb_url");
                if (URLUtil.isValidUrl(thumbUrl)) {
                    Picasso.get()
                            .load(thumbUrl)
                            .into(ivThumb);
                } else if (data.email.length() > 0) {
                    ivThumb.setImageDrawable(new InitialsDrawable(data.email));
                }
                tvEmail.setText(data.email);

                tvSubThisMonth.setText(data.subThisMonth);
                tvRankSubThisMonth.setText(data.rankSubThisMonth);
                tvViewThisMonth.setText(data.viewThisMonth);
                tvRankViewThisMonth.setText(data.rankViewThisMonth);
                tvCoin.setText(data.coin);

                // Completed and incomplete campaign counts each arrive as two string parts that
                // are parsed and added before display; for example "3" and "4" show as 7.
                tvCompletedCampaigns.setText(String.format("%d", AppUtils.parseIntOrDefault(0, data.completedCampaignsFirst) +
                        AppUtils.parseIntOrDefault(0, data.completedCampaignsSecond)));

                tvInCompletedCampaigns.setText(String.format("%d", AppUtils.parseIntOrDefault(0, data.incompleteCampaignsFirst) +
                        AppUtils.parseIntOrDefault(0, data.incompleteCampaignsSecond)));

                tvTotalSubs.setText(data.totalSubs);
                tvTotalViews.setText(data.totalViews);
            }

            @Override
            public final void onError(int errorCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }
        };

        HashMap params = ApiClient.defaultParams();
        // Subscribing is what sends the request; the observer passes the result to the callback
        // above, which runs either onSuccess or onError.
        ApiClient.service.getProfile(params).subscribe(new ApiObserver<>(callback));

        ivPaymentHistory.setOnClickListener(this);
    }
}
