/*
 * Fills and clears the four view fields of a BaseDialog by looking each id up in a source view.
 * The constructor does the lookups, and unbind nulls the fields and can succeed only once.
 */
package dev.brasano.sub4subpaid.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class BaseDialog_ViewBinding implements Unbinder {
    public BaseDialog target;

    public BaseDialog_ViewBinding(BaseDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, "field 'btnAgree'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    }

    @Override
    public final void unbind() {
        BaseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind hits the check above and throws.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.btnAgree = null;
        target.btnCancel = null;
    }
}
