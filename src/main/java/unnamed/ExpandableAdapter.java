package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter of groups that expand to show their items. All groups start collapsed;
 * tapping a group's row shows its items below it, tapping it again hides them.
 */
public abstract class ExpandableAdapter<G extends GroupHolder, C extends ChildHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    public final List<? extends ItemGroup> groups;
    public final boolean[] expanded;

    public ExpandableAdapter(List<? extends ItemGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract G onCreateGroupHolder(ViewGroup parent);

    public abstract C onCreateChildHolder(ViewGroup parent);

    public abstract void onBindGroupHolder(GroupHolder holder, ItemGroup group);

    public abstract void onBindChildHolder(ChildHolder holder, ItemGroup group, int childIndex);

    /** Group index and child index (-1 for the group's own row) of a flat list position. */
    public final int[] locate(int position) {
        int flat = 0;
        for (int g = 0; g < groups.size(); g++) {
            if (position == flat) return new int[]{g, -1};
            flat++;
            if (expanded[g]) {
                int size = groups.get(g).items.size();
                if (position < flat + size) return new int[]{g, position - flat};
                flat += size;
            }
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    /** Expands the group whose row is at this flat position, or collapses it when expanded. */
    public final void toggleGroup(int position) {
        int g = locate(position)[0];
        int size = groups.get(g).items.size();
        expanded[g] = !expanded[g];
        if (expanded[g]) notifyItemRangeInserted(position + 1, size);
        else notifyItemRangeRemoved(position + 1, size);
    }

    @Override
    public final int getItemCount() {
        int count = groups.size();
        for (int g = 0; g < groups.size(); g++) {
            if (expanded[g]) count += groups.get(g).items.size();
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            G holder = onCreateGroupHolder(parent);
            holder.adapter = this;
            return holder;
        }
        return onCreateChildHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) onBindGroupHolder((GroupHolder) holder, groups.get(at[0]));
        else onBindChildHolder((ChildHolder) holder, groups.get(at[0]), at[1]);
    }
}
