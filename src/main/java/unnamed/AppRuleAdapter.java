/*
 * Keeps the rule texts in its own list, inflates item_app_rule for each row, and binds the text at
 * the row's position into tvRule.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.sub4subpaid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the app rules screen, one rule text per row, in the order they were added.
 */
public final class AppRuleAdapter extends RecyclerView.Adapter<AppRuleAdapter.RuleHolder> {
    public final List<String> rules = new ArrayList<>();

    public final void addItem(String rule) {
        rules.add(rule);
        // Only the new last position is notified, so existing rows are not rebound; like any
        // adapter change, this must run on the main thread.
        notifyItemInserted(rules.size() - 1);
    }

    @Override
    public final int getItemCount() {
        return rules.size();
    }

    @Override
    public final RuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_rule, parent, false);
        return new RuleHolder(view);
    }

    @Override
    public final void onBindViewHolder(RuleHolder holder, int position) {
        holder.tvRule.setText(rules.get(position));
    }

    public static final class RuleHolder extends RecyclerView.ViewHolder {
        public final TextView tvRule;

        public RuleHolder(View view) {
            super(view);
            // The view is looked up once per holder, so binding a recycled row only sets its text.
            tvRule = view.findViewById(R.id.tvRule);
        }
    }
}
