/*
 * Connects NotiActivity's five annotated view fields to views in a layout and clears them again.
 * The constructor looks up each id in the source view with a type check; unbind nulls the same
 * five fields.
 */
package dev.brasano.sub4subpaid.noti;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class NotiActivity_ViewBinding implements Unbinder {
    public NotiActivity target;

    /**
     * findRequiredViewAsType throws if an id is missing from the source or the view has another
     * type.
     */
    public NotiActivity_ViewBinding(NotiActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvExtraContent = Utils.findRequiredViewAsType(source, R.id.tvExtraContent, "field 'tvExtraContent'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
        target.btnLater = Utils.findRequiredViewAsType(source, R.id.btnLater, "field 'btnLater'", Button.class);
    }

    @Override
    public final void unbind() {
        NotiActivity target = this.target;
        // A second unbind throws, since the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvExtraContent = null;
        target.btnOk = null;
        target.btnLater = null;
    }
}
