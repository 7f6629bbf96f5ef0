/*
 * Connects a ViewLikeActivity to the views of its inflated layout through ButterKnife and later
 * releases them. The constructor looks up each view by resource id and assigns it to the matching
 * activity field. unbind clears the same fields and drops the reference to the activity.
 */
package dev.brasano.sub4subpaid.earn_point;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class ViewLikeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  public ViewLikeActivity target;

  /**
   * Each lookup is required: ButterKnife throws if the id is absent from source or the view is not
   * of the given class. The quoted text names the field in that error. Field names need not match
   * ids, for example ivThumb reads R.id.ivVideoThumb.
   */
  public ViewLikeActivity_ViewBinding(ViewLikeActivity target, View source) {
    this.target = target;

    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivThumb'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tvVideoName, "field 'tvVideoName'", TextView.class);
    target.tvVideoId = Utils.findRequiredViewAsType(source, R.id.tvVideoId, "field 'tvVideoId'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.btnTutorial = Utils.findRequiredViewAsType(source, R.id.btnTutorial, "field 'btnTutorial'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
    target.btnGoto = Utils.findRequiredViewAsType(source, R.id.btnGoto, "field 'btnGoto'", Button.class);
    target.webViewCheck = Utils.findRequiredViewAsType(source, R.id.webViewCheck, "field 'webViewCheck'", WebView.class);
    target.lnrAccount = Utils.findRequiredViewAsType(source, R.id.lnrAccount, "field 'lnrAccount'", LinearLayout.class);
    target.ivAccountThumb = Utils.findRequiredViewAsType(source, R.id.ivAccountThumb, "field 'ivAccountThumb'", ImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.ivSwitchAccount = Utils.findRequiredViewAsType(source, R.id.ivSwitchAccount, "field 'ivSwitchAccount'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.countryEmo = Utils.findRequiredViewAsType(source, R.id.countryEmo, "field 'countryEmo'", TextView.class);
  }

  @Override
  public final void unbind() {
    ViewLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.ivThumb = null;
    target.ivPlay = null;
    target.tvVideoName = null;
    target.tvVideoId = null;
    target.tvNote = null;
    target.btnTutorial = null;
    target.btnSkip = null;
    target.btnGoto = null;
    target.webViewCheck = null;
    target.lnrAccount = null;
    target.ivAccountThumb = null;
    target.tvAccountName = null;
    target.ivSwitchAccount = null;
    target.container = null;
    target.countryEmo = null;
  }
}
