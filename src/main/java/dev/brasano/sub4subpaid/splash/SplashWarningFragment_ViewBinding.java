/*
 * Sets and clears the guide text field of a SplashWarningFragment. The constructor finds the view
 * in the source view and throws if it is missing.
 */
package dev.brasano.sub4subpaid.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class SplashWarningFragment_ViewBinding implements Unbinder {
    public SplashWarningFragment target;

    public SplashWarningFragment_ViewBinding(SplashWarningFragment target, View source) {
        this.target = target;

        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    }

    @Override
    public final void unbind() {
        SplashWarningFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail on the check above.
        this.target = null;

        target.tvGuide = null;
    }
}
