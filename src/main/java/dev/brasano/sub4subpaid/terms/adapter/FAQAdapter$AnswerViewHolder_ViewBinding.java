/*
 * ButterKnife binding that sets an AnswerViewHolder's tvAnswer field from its inflated row view
 * and clears that field again on unbind.
 */
package dev.brasano.sub4subpaid.terms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class FAQAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
    public FAQAdapter.AnswerViewHolder target;

    public FAQAdapter$AnswerViewHolder_ViewBinding(FAQAdapter.AnswerViewHolder target, View source) {
        this.target = target;

        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    }

    @Override
    public final void unbind() {
        FAQAdapter.AnswerViewHolder target = this.target;
        // Unbinding works only once: the target reference is nulled before the field is cleared,
        // so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAnswer = null;
    }
}
