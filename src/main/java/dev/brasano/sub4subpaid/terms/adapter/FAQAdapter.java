/*
 * Expandable FAQ list adapter: each ItemGroup shows as a question row, with its items as answer
 * rows beneath it. The ExpandableAdapter base decides which holder to create and bind, and these
 * overrides only inflate the two row layouts and fill in their text.
 */
package dev.brasano.sub4subpaid.terms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;

import java.util.List;

import unnamed.ChildHolder;
import unnamed.GroupHolder;
import unnamed.ExpandableAdapter;
import unnamed.ItemGroup;

public final class FAQAdapter extends ExpandableAdapter<FAQAdapter.QuestionViewHolder, FAQAdapter.AnswerViewHolder> {

    public FAQAdapter(List<? extends ItemGroup> groups) {
        super(groups);
    }

    @Override
    public final QuestionViewHolder onCreateGroupHolder(ViewGroup parent) {
        // The parent is passed so the row's layout params are applied, and attachToRoot is false
        // because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public final AnswerViewHolder onCreateChildHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_answer, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public final void onBindGroupHolder(GroupHolder holder, ItemGroup group) {
        final QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        viewHolder.tvQuestion.setText(group.title);
    }

    @Override
    public final void onBindChildHolder(ChildHolder holder, ItemGroup group, int childIndex) {
        final AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
        // Items are cast to String, so every group given to this adapter must hold strings, as
        // FAQActivity's single-answer lists do.
        final String answer = (String) group.items.get(childIndex);
        viewHolder.tvAnswer.setText(answer);
    }

    public class QuestionViewHolder extends GroupHolder {

        @BindView(R.id.tvQuestion)
        public TextView tvQuestion;

        public QuestionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class AnswerViewHolder extends ChildHolder {

        @BindView(R.id.tvAnswer)
        public TextView tvAnswer;

        public AnswerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
