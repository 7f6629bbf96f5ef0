/*
 * Connects MyProfileActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each view by id under the given root view and casts it to the requested
 * class. unbind sets every one of those fields back to null and drops the activity reference. A
 * binding can be released only once; calling unbind again throws IllegalStateException.
 */
package dev.brasano.sub4subpaid.my_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.views.CircleImageView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  public MyProfileActivity target;

  /**
   * findRequiredViewAsType fails when an id is absent from source or the view has another class,
   * so the layout must contain all fourteen views with these types.
   */
  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.tvJointAt = Utils.findRequiredViewAsType(source, R.id.tvJointAt, "field 'tvJointAt'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", CircleImageView.class);
    target.ivPaymentHistory = Utils.findRequiredViewAsType(source, R.id.ivPaymentHistory, "field 'ivPaymentHistory'", ImageView.class);
    target.tvSubThisMonth = Utils.findRequiredViewAsType(source, R.id.tvSubThisMonth, "field 'tvSubThisMonth'", TextView.class);
    target.tvRankSubThisMonth = Utils.findRequiredViewAsType(source, R.id.tvRankSubThisMonth, "field 'tvRankSubThisMonth'", TextView.class);
    target.tvViewThisMonth = Utils.findRequiredViewAsType(source, R.id.tvViewThisMonth, "field 'tvViewThisMonth'", TextView.class);
    target.tvRankViewThisMonth = Utils.findRequiredViewAsType(source, R.id.tvRankViewThisMonth, "field 'tvRankViewThisMonth'", TextView.class);
    target.tvCompletedCampaigns = Utils.findRequiredViewAsType(source, R.id.tvCompletedCampaigns, "field 'tvCompletedCampaigns'", TextView.class);
    target.tvInCompletedCampaigns = Utils.findRequiredViewAsType(source, R.id.tvInCompletedCampaigns, "field 'tvInCompletedCampaigns'", TextView.class);
    // Field name and id differ here: tvTotalSubs is filled from R.id.tvTotalSub, and tvTotalViews
    // below is filled from R.id.tvTotalView.
    target.tvTotalSubs = Utils.findRequiredViewAsType(source, R.id.tvTotalSub, "field 'tvTotalSubs'", TextView.class);
    target.tvTotalViews = Utils.findRequiredViewAsType(source, R.id.tvTotalView, "field 'tvTotalViews'", TextView.class);
  }

  @Override
  public final void unbind() {
    MyProfileActivity target = this.target;
    // target serves as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.tvChannelName = null;
    target.tvJointAt = null;
    target.tvCoin = null;
    target.ivThumb = null;
    target.ivPaymentHistory = null;
    target.tvSubThisMonth = null;
    target.tvRankSubThisMonth = null;
    target.tvViewThisMonth = null;
    target.tvRankViewThisMonth = null;
    target.tvCompletedCampaigns = null;
    target.tvInCompletedCampaigns = null;
    target.tvTotalSubs = null;
    target.tvTotalViews = null;
  }
}
