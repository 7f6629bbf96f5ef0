/*
 * Connects WizardActivity's view fields to the inflated layout. The constructor looks up each id
 * in the source view and assigns the result to the matching field. Later, unbind sets the same
 * fields back to null so the activity stops holding its views.
 */
package dev.brasano.sub4subpaid.wizard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class WizardActivity_ViewBinding implements Unbinder {
    public WizardActivity target;

    public WizardActivity_ViewBinding(WizardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ivIndicatorOne = Utils.findRequiredViewAsType(source, R.id.ivIndicatorOne, "field 'ivIndicatorOne'", ImageView.class);
        target.ivIndicatorTwo = Utils.findRequiredViewAsType(source, R.id.ivIndicatorTwo, "field 'ivIndicatorTwo'", ImageView.class);
        target.ivIndicatorThree = Utils.findRequiredViewAsType(source, R.id.ivIndicatorThree, "field 'ivIndicatorThree'", ImageView.class);
        target.ivIndicatorFour = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFour, "field 'ivIndicatorFour'", ImageView.class);
        target.ivIndicatorFive = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFive, "field 'ivIndicatorFive'", ImageView.class);
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", Button.class);
    }

    @Override
    public final void unbind() {
        WizardActivity target = this.target;
        // A second unbind is refused rather than silently repeated, because the first call clears
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.ivIndicatorOne = null;
        target.ivIndicatorTwo = null;
        target.ivIndicatorThree = null;
        target.ivIndicatorFour = null;
        target.ivIndicatorFive = null;
        target.btnFinish = null;
    }
}
