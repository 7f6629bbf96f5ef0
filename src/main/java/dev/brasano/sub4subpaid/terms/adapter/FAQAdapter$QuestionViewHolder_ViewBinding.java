/*
 * ButterKnife binding that looks up tvQuestion in a question row view, assigns it to the
 * QuestionViewHolder, and releases it again on unbind.
 */
package dev.brasano.sub4subpaid.terms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.sub4subpaid.R;

public class FAQAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
    public FAQAdapter.QuestionViewHolder target;

    public FAQAdapter$QuestionViewHolder_ViewBinding(FAQAdapter.QuestionViewHolder target, View source) {
        this.target = target;

        // Throws if the inflated layout has no TextView with the tvQuestion id.
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    }

    @Override
    public final void unbind() {
        FAQAdapter.QuestionViewHolder target = this.target;
        // A repeated unbind call throws, because the stored target was already set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestion = null;
    }
}
