/*
 * Connects CreateCpActivity's view fields to the views of its inflated layout, ButterKnife style.
 * The constructor looks up each required view by id with an expected type and writes it straight
 * into the activity's field, so every field is set before the activity uses it. unbind reverses
 * this by clearing the activity reference and every bound field, and it refuses a second call.
 */
package dev.brasano.sub4subpaid.my_account.newcampaign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class CreateCpActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binder fills; null after unbind, which is how a repeated unbind
     * is detected.
     */
    public CreateCpActivity activity;

    /**
     * findRequiredViewAsType throws if a view with the id is absent or is not of the given class,
     * so a layout missing any of these ids fails here instead of later.
     */
    public CreateCpActivity_ViewBinding(CreateCpActivity createCpActivity, View view) {
        this.activity = createCpActivity;
        createCpActivity.btnSave = Utils.findRequiredViewAsType(view, R.id.btnSave, "field 'btnSave'", Button.class);
        createCpActivity.edValue = Utils.findRequiredViewAsType(view, R.id.edValue, "field 'edValue'", EditText.class);
        createCpActivity.ivThumb = Utils.findRequiredViewAsType(view, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        createCpActivity.tvSourceName = Utils.findRequiredViewAsType(view, R.id.tvSourceName, "field 'tvSourceName'", TextView.class);
        createCpActivity.tvSourceId = Utils.findRequiredViewAsType(view, R.id.tvSourceId, "field 'tvSourceId'", TextView.class);
        createCpActivity.tvInputEstimate = Utils.findRequiredViewAsType(view, R.id.tvInputEstimate, "field 'tvInputEstimate'", TextView.class);
        createCpActivity.tvCoinConverted = Utils.findRequiredViewAsType(view, R.id.tvCoinConverted, "field 'tvCoinConverted'", TextView.class);
        // The tvCoin field is bound to the view with id coin, not to an id matching the field
        // name.
        createCpActivity.tvCoin = Utils.findRequiredViewAsType(view, R.id.coin, "field 'tvCoin'", TextView.class);
        createCpActivity.tvMaxMin = Utils.findRequiredViewAsType(view, R.id.tvMaxMin, "field 'tvMaxMin'", TextView.class);
        createCpActivity.rlSpecialInfo = Utils.findRequiredViewAsType(view, R.id.rlSpecialInfo, "field 'rlSpecialInfo'", RelativeLayout.class);
        createCpActivity.tvSpecialCoin = Utils.findRequiredViewAsType(view, R.id.tvSpecialCoin, "field 'tvSpecialCoin'", TextView.class);
        createCpActivity.originCoin = Utils.findRequiredViewAsType(view, R.id.originCoin, "field 'originCoin'", TextView.class);
        createCpActivity.tvCountdown = Utils.findRequiredViewAsType(view, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
        createCpActivity.lrNotice = Utils.findRequiredViewAsType(view, R.id.lrNotice, "field 'lrNotice'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        CreateCpActivity createCpActivity = this.activity;
        // A second unbind finds the reference already cleared and throws instead of silently doing
        // nothing.
        if (createCpActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            createCpActivity.btnSave = null;
            createCpActivity.edValue = null;
            createCpActivity.ivThumb = null;
            createCpActivity.tvSourceName = null;
            createCpActivity.tvSourceId = null;
            createCpActivity.tvInputEstimate = null;
            createCpActivity.tvCoinConverted = null;
            createCpActivity.tvCoin = null;
            createCpActivity.tvMaxMin = null;
            createCpActivity.rlSpecialInfo = null;
            createCpActivity.tvSpecialCoin = null;
            createCpActivity.originCoin = null;
            createCpActivity.tvCountdown = null;
            createCpActivity.lrNotice = null;
        }
    }
}
