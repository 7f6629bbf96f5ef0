package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a group's title. A tap on the row expands or collapses the group in its adapter.
 */
public class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ExpandableAdapter<?, ?> adapter;

    public GroupHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.toggleGroup(getAdapterPosition());
        }
    }
}
